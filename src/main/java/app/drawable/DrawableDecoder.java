/*
 * Glide decoder that takes an already built Drawable and wraps it in a resource as is, ignoring
 * outWidth, outHeight and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * A {@link Drawable} decoder that accepts any {@link Drawable} and wraps it as it is.
 */
public class DrawableDecoder implements ResourceDecoder<Object, Drawable> {

    @Override
    public boolean handles(Object source, Options options) {
        // The source is cast to Drawable, so any other source type throws ClassCastException;
        // canDecodeDrawable then accepts every drawable.
        return canDecodeDrawable((Drawable) source, options);
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(Object source, int outWidth, int outHeight, Options options) {
        return decodeDrawable((Drawable) source, outWidth, outHeight, options);
    }

    public boolean canDecodeDrawable(Drawable drawable, Options options) {
        return true;
    }

    public Resource<Drawable> decodeDrawable(Drawable drawable, int outWidth, int outHeight, Options options) {
        // A null drawable yields a null resource.
        return GenericDrawableResource.wrap(drawable);
    }
}
