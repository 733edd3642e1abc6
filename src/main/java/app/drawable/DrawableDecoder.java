package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import engine.Resource;

import load.DecodeOptions;
import load.Decoder;

/**
 * A {@link Drawable} decoder that accepts any {@link Drawable} and wraps it as it is.
 */
public class DrawableDecoder implements Decoder<Object, Drawable> {

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        // The source must be a Drawable; anything else throws ClassCastException here.
        return canDecodeDrawable((Drawable) source, options);
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(Object source, int outWidth, int outHeight, DecodeOptions options) {
        return decodeDrawable((Drawable) source, outWidth, outHeight, options);
    }

    public boolean canDecodeDrawable(Drawable drawable, DecodeOptions options) {
        // Accepts every drawable, including null.
        return true;
    }

    public Resource<Drawable> decodeDrawable(Drawable drawable, int outWidth, int outHeight, DecodeOptions options) {
        // The output sizes are ignored, and a null drawable gives a null resource.
        return GenericDrawableResource.wrap(drawable);
    }
}
