package app.view;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes a feed image zoomable in place: a pinch scales it between 1x and 4x, a double tap
 * returns it to 1x. While the image is enlarged it keeps the touch from the pager around it.
 */
public final class ImageViewHelper {

    public static final ImageViewHelper instance = new ImageViewHelper();

    static final float MAX_SCALE = 4f;

    private ImageViewHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setUp(final ImageView imageView) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = Math.max(1f, Math.min(MAX_SCALE, imageView.getScaleX() * detector.getScaleFactor()));
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        return true;
                    }
                });
        final GestureDetector tapDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        imageView.setScaleX(1f);
                        imageView.setScaleY(1f);
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                tapDetector.onTouchEvent(event);
                boolean zoomed = imageView.getScaleX() > 1f || event.getPointerCount() > 1;
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(zoomed);
                }
                return zoomed || event.getActionMasked() == MotionEvent.ACTION_DOWN;
            }
        });
    }
}
