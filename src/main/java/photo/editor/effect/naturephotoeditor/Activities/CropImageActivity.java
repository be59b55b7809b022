/*
 * Crop screen: initViews loads the shared bitmap into a CropImageView locked to a square crop mode
 * and routes the four buttons to onClick. The rotate buttons turn the image 90 degrees either way,
 * close goes back, and Done stores the crop and leaves. A new interstitial is requested on every
 * onResume, and Done shows it only if it has finished loading.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import photo.editor.effect.naturephotoeditor.R;
import photo.editor.effect.naturephotoeditor.Utilities.AdConstants;
import photo.editor.effect.naturephotoeditor.Utilities.EditDefaults;

/**
 * Square crop screen. It reads its input from EditDefaults.selectedBitmap and, on Done, writes the
 * result back to the same static field.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    private CropImageView cropView;
    private InterstitialAd interstitialAd;

    private void initViews() {
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        // EditDefaults.selectedBitmap must be set before this activity starts.
        cropView.setImageBitmap(EditDefaults.selectedBitmap);
        cropView.setCropMode(CropImageView.CropMode.SQUARE);
        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.buttonclose:
                onBackPressed();
                break;

            // The crop is written to EditDefaults.selectedBitmap. When
            // ImageEditingActivity.pickedNewImage is false, a new editor is started; otherwise,
            // the flag is reset to false and no editor is started. In both cases, this screen
            // finishes before the interstitial is shown.
            case R.id.buttonDone:
                try {
                    EditDefaults.selectedBitmap = cropView.getCroppedBitmap();
                    if (!ImageEditingActivity.pickedNewImage) {
                        startActivity(new Intent(CropImageActivity.this, ImageEditingActivity.class));
                    } else {
                        ImageEditingActivity.pickedNewImage = false;
                    }
                    finish();
                    showInterstitialAd();
                } catch (Exception e) {
                    Toast.makeText(this, "The picture could not be cropped", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns the image 90 degrees one way and ROTATE_90D, below, turns it
                // the other way.
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;

            case R.id.buttonRotateRight:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Builds a fresh InterstitialAd on each call, replacing the previous one, and requests an ad
     * for AdConstants.admobInterstitialId with a default request.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConstants.admobInterstitialId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new CropImageAdListener(this));
    }

    /**
     * Shows the ad only once it has loaded; otherwise it just logs, so a Done tap that comes
     * before the ad arrives shows no ad.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }


}
