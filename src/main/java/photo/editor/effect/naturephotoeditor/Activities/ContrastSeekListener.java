package photo.editor.effect.naturephotoeditor.Activities;

/**
 * The contrast slider recolours the photo from all four sliders, as the brightness one does.
 */
class ContrastSeekListener extends BrightnessSeekListener {

    ContrastSeekListener(ImageEditingActivity activity) {
        super(activity);
    }
}
