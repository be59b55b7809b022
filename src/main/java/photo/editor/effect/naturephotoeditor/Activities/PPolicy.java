package photo.editor.effect.naturephotoeditor.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import photo.editor.effect.naturephotoeditor.R;

/**
 * Shows the app's privacy policy.
 */
public class PPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_ppolicy);
        findViewById(R.id.close).setOnClickListener(new ClosePolicyListener(this));
    }
}
