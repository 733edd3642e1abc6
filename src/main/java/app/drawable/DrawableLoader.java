/*
 * Loads a drawable resource, first through AppCompatResources (themed when a theme is given), then
 * through ResourcesCompat with the given theme or the theme context's own theme. A process-wide
 * volatile flag turns the AppCompat attempt off for good once its classes turn out to be missing.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class DrawableLoader {

    // Enabled by default
    private static volatile boolean useAppCompatResources = true;

    public static Drawable getDrawable(Context context,
                                       @DrawableRes int id,
                                       Resources.Theme theme) {

        return loadDrawable(context, context, id, theme);
    }

    /**
     * Passes no theme, so the AppCompat path uses themeContext as is and the fallback uses
     * themeContext's theme.
     */
    public static Drawable getDrawable(Context context,
                                       Context themeContext,
                                       @DrawableRes int id) {

        return loadDrawable(context, themeContext, id, null);
    }

    /**
     * context only decides whether an IllegalStateException is rethrown; every load reads from
     * themeContext.
     */
    private static Drawable loadDrawable(Context context,
                                         Context themeContext,
                                         @DrawableRes int id,
                                         Resources.Theme theme) {
        try {
            if (useAppCompatResources) { // Try AppCompat resources
                return loadAppCompatDrawable(themeContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is not available, stop trying it
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // Resources are from the same app package
            if (context.getPackageName().equals(themeContext.getPackageName())) {
                // For the same package the error goes to the caller; for another package the
                // drawable is read through ContextCompat, without the theme.
                throw e;
            }
            return ContextCompat.getDrawable(themeContext, id);
        } catch (Resources.NotFoundException e) {
            // Fall back to resources below
        }
        // Reached when the flag is off, when it was just cleared, or when AppCompat could not find
        // the resource.
        return loadResourcesDrawable(themeContext, id, theme == null ? themeContext.getTheme() : theme);
    }

    private static Drawable loadResourcesDrawable(Context context, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

    private static Drawable loadAppCompatDrawable(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            // The wrapper makes AppCompat resolve theme attributes against the given theme, not
            // the context's own.
            context = new ContextThemeWrapper(context, theme);
        }
        return AppCompatResources.getDrawable(context, id);
    }
}
