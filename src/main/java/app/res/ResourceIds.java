package app.res;

/**
 * An helper to use resource ids.
 */
public abstract class ResourceIds {

    /**
     * A compile-time constant, so code using it inlines this value and needs recompiling if it
     * changes.
     */
    public static final int resourceId = 2131362328;

}
