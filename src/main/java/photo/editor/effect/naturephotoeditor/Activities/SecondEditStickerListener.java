package photo.editor.effect.naturephotoeditor.Activities;

import photo.editor.effect.naturephotoeditor.Utilities.StickerView;

/**
 * Keeps the activity's sticker list and layout in step for one sticker.
 */
class SecondEditStickerListener implements StickerView.StickerListener {
    private final SecondEditActivity activity;
    private final StickerView sticker;

    SecondEditStickerListener(SecondEditActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        // The sticker is removed from both the list and the layout, so neither keeps a stale
        // entry.
        activity.stickerViews.remove(sticker);
        activity.editorLayout.removeView(sticker);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int currentIndex = activity.stickerViews.indexOf(stickerView);
        // A sticker that is already last is left where it is.
        if (currentIndex == activity.stickerViews.size() - 1) {
            return;
        }

        StickerView last = activity.stickerViews.remove(currentIndex);
        // Adding at size() appends, so the sticker moves to the end of the list. It also becomes
        // the layout's top child, so it is drawn and touched above the other stickers.
        activity.stickerViews.add(activity.stickerViews.size(), last);
        activity.editorLayout.bringChildToFront(last);
    }

    @Override
    public void onSelect(StickerView stickerView) {
        // Clears edit mode on the old sticker first, so only one sticker is in edit at a time.
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = stickerView;
        activity.currentSticker.setInEdit(true);
    }
}
