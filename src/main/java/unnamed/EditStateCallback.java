package unnamed;

/**
 * Told when the user picks another tool in the editor.
 */
public interface EditStateCallback {
    void onToolSelected();
}
