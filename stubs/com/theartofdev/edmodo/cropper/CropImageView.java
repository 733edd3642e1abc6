// Stand-in for the edmodo Android Image Cropper's CropImageView (not served): an image view that
// loads its image from a URI off the main thread, shows a crop rectangle (the largest centred one
// of the fixed aspect ratio, or the whole image, moved by dragging) and crops its bitmap to that
// rectangle.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class CropImageView extends AppCompatImageView {
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private Rect cropRect;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private CropShape cropShape = CropShape.RECTANGLE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFFFFFFF);
    }

    public void setImageUriAsync(final Uri uri) {
        bitmap = null;
        cropRect = null;
        setImageBitmap(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // the image stays empty, as when the URI cannot be read
                }
                final Bitmap loaded = decoded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = loaded;
                        setImageBitmap(loaded);
                        cropRect = null;
                    }
                });
            }
        }).start();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        cropRect = null;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        cropRect = null;
        invalidate();
    }

    /** The crop rectangle in the bitmap's pixels, or null while there is no image. */
    private Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        if (cropRect == null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
                if ((long) w * aspectY > (long) h * aspectX) {
                    w = h * aspectX / aspectY;
                } else {
                    h = w * aspectY / aspectX;
                }
            }
            int left = (bitmap.getWidth() - w) / 2;
            int top = (bitmap.getHeight() - h) / 2;
            cropRect = new Rect(left, top, left + w, top + h);
        }
        Rect rect = new Rect(cropRect);
        return rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) ? rect : null;
    }

    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null || rect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getCropRect();
        if (rect != null) {
            RectF shown = new RectF(rect);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, paint);
        }
    }

    /** Dragging moves the crop rectangle over the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = getCropRect();
        if (rect == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float[] scale = new float[9];
            getImageMatrix().getValues(scale);
            int dx = Math.round((event.getX() - lastX) / scale[Matrix.MSCALE_X]);
            int dy = Math.round((event.getY() - lastY) / scale[Matrix.MSCALE_Y]);
            dx = Math.max(-rect.left, Math.min(bitmap.getWidth() - rect.right, dx));
            dy = Math.max(-rect.top, Math.min(bitmap.getHeight() - rect.bottom, dy));
            cropRect = new Rect(rect);
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public enum CropShape {
        RECTANGLE
    }
}
