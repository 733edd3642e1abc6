package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Each with method ends in transition(), which sets the factory on this object and returns it, so
 * calls can be chained.
 */
public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {

    /**
     * Creates a new options object and applies the default transition to it.
     *
     * @see #withCrossFade()
     */
    @NonNull
    public static DrawableTransitionOptions createDefault() {
        // The default is a cross fade built from a builder with default parameters.
        return new DrawableTransitionOptions().withCrossFade();
    }

    /**
     * Creates a {@link DrawableTransitionFactory.Builder} with default parameters and
     * then applies it using {@link #withTransitionBuilder(DrawableTransitionFactory.Builder)}.
     *
     * @see #withCrossFade()
     */
    @NonNull
    public DrawableTransitionOptions withCrossFade() {
        return withTransitionBuilder(new DrawableCrossFadeFactory.Builder());
    }

    /**
     * Builds a {@link DrawableTransitionFactory} and then applies it using
     * {@link #withTransitionFactory(DrawableTransitionFactory)}.
     */
    @NonNull
    public DrawableTransitionOptions withTransitionBuilder(
            @NonNull DrawableCrossFadeFactory.Builder builder) {
        return withTransitionFactory(builder.build());
    }

    /**
     * Sets the given {@link DrawableTransitionFactory} on the options object.
     */
    @NonNull
    public DrawableTransitionOptions withTransitionFactory(
            @NonNull DrawableCrossFadeFactory transitionFactory) {
        // Replaces any transition set earlier on this options object.
        return transition(transitionFactory);
    }
}
