package unnamed;

/**
 * The gesture in progress on the editor's photo.
 */
public enum EditModeController {
    NONE, DRAG, ZOOM
}
