/*
 * Chains two animations on one image view. When the first ends, the stored bitmap is placed in the
 * view and the stored animation starts, with an ImageSwapEndListener built from this listener
 * attached to it.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

final class ImageSwapAnimationListener implements Animation.AnimationListener {
    final ImageView imageView;
    final Bitmap bitmap;
    final Animation animation;

    ImageSwapAnimationListener(ImageView imageView, Bitmap bitmap, Animation animation) {
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setImageBitmap(bitmap);
        this.animation.setAnimationListener(new ImageSwapEndListener(this));
        imageView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
