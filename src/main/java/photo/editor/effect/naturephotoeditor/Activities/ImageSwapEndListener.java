package photo.editor.effect.naturephotoeditor.Activities;

import android.view.animation.Animation;

/**
 * Ends the image swap: once the new image has faded in, its animation is taken off the view.
 */
final class ImageSwapEndListener implements Animation.AnimationListener {
    final ImageSwapAnimationListener swap;

    ImageSwapEndListener(ImageSwapAnimationListener swap) {
        this.swap = swap;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        swap.imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
