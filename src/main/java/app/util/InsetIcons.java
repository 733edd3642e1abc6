/*
 * Wraps one fixed drawable resource in an InsetDrawable with 100-pixel left and right insets and
 * no top or bottom inset, giving a padded icon.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.core.content.ContextCompat;

import com.zennenor.compasslearningacademy.R;

public abstract class InsetIcons
{
    public static Drawable createIcon(Context context) {
        int drawable = R.drawable.sample_three_icons;
        Drawable d = ContextCompat.getDrawable(context, drawable);
        return new InsetDrawable(d, 100, 0, 100, 0);
    }
}
