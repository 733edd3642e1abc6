/*
 * Receives the folder string chosen from the folder list.
 */
package app.mediapicker;

public interface FolderSelectionListener {

    void onFolderSelected(String path);
}
