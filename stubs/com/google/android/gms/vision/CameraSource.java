// Stand-in for play-services-vision's CameraSource (not served; a device). This machine has no
// camera: a started source sees only the frames handed to deliverFrame (none by default), and
// passes each one to its detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraSource {
    private static final List<CameraSource> STARTED = new CopyOnWriteArrayList<>();
    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        return this;
    }

    public void stop() {
        STARTED.remove(this);
    }

    /** Stops the source and releases its detector. */
    public void release() {
        stop();
        detector.release();
    }

    /** Hands one image, as the camera would see it, to every started camera source. */
    public static void deliverFrame(Frame frame) {
        for (CameraSource source : STARTED) {
            source.detector.receiveFrame(frame);
        }
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
