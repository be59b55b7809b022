package photo.editor.effect.naturephotoeditor.Activities;

/**
 * The saturation slider recolours the photo from all four sliders, as the brightness one does.
 */
class SaturationSeekListener extends BrightnessSeekListener {

    SaturationSeekListener(ImageEditingActivity activity) {
        super(activity);
    }
}
