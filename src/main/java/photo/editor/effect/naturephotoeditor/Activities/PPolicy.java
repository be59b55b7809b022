/*
 * Shows the privacy policy layout with no title bar and a close control.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import photo.editor.effect.naturephotoeditor.R;

/**
 * Shows the app's privacy policy.
 */
public class PPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ppolicy);
        findViewById(R.id.close).setOnClickListener(new ClosePolicyListener(this));
    }
}
