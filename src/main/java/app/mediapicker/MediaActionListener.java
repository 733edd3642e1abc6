/*
 * Host callbacks for chosen files and for gallery and camera taps.
 */
package app.mediapicker;

import java.util.ArrayList;

public interface MediaActionListener {

    void onFilesChosen(ArrayList files);

    void onGalleryClick();

    void onCameraClick();
}
