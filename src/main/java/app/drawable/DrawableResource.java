/*
 * Base Glide resource holding one non-null drawable; get hands out per-caller instances and
 * initialize warms bitmaps before drawing.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A base {@link Resource} implementation for {@link Drawable}s.
 *
 * @param <T> The type of {@link Drawable} that will be returned.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable is rejected here with an exception.
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // Drawables with a constant state yield a new instance on each call, so callers do not
        // share one object's bounds or state; others return the stored drawable itself.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initialize() {
        // Bitmap drawables and a GIF's first frame get prepareToDraw ahead of use; other drawables
        // are left alone.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
