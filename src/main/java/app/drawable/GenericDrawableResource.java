package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

final class GenericDrawableResource extends DrawableResource<Drawable> {
    private GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    /**
     * Returns a new {@link GenericDrawableResource} wrapping the given {@link
     * Drawable} or {@code null} if the given {@link Drawable} is {@code null}.
     */
    static Resource<Drawable> wrap(Drawable drawable) {
        return drawable != null ? new GenericDrawableResource(drawable) : null;
    }

    /**
     * Does nothing, so the wrapped drawable is unaffected by recycling.
     */
    @Override
    public void recycle() {
    }

    // Four bytes per pixel, at least 1.
    @Override
    public int getSize() {
        // A 100x50 drawable gives 20000. An unknown size is reported as -1, so -1 x 50 x 4 = -200
        // becomes 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // The runtime class of the wrapped drawable, cast without a check.
        return (Class<Drawable>) drawable.getClass();
    }
}
