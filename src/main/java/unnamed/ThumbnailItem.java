package unnamed;

/**
 * One entry of the editor's effect or frame list: the picture the list shows and, for a frame,
 * the picture laid over the photo (0 for an effect).
 */
public class ThumbnailItem {
    public final int thumbnailId;
    public final int resourceId;

    public ThumbnailItem(int thumbnailId) {
        this(thumbnailId, 0);
    }

    public ThumbnailItem(int thumbnailId, int resourceId) {
        this.thumbnailId = thumbnailId;
        this.resourceId = resourceId;
    }
}
