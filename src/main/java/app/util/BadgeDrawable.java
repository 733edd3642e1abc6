package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zennenor.compasslearningacademy.R;

/**
 * This class is for drawing badge over menu items
 */
public class BadgeDrawable extends Drawable
{
    private Paint textPaint;
    private Paint circlePaint;
    private Rect textBounds = new Rect();
    private String count = "";
    private boolean visible;

    /**
     * Initialize color and text size based on resource
     * @param context Context
     */
    public BadgeDrawable(Context context)
    {
        float textSize = context.getResources().getDimension(R.dimen.badge_count_text_size);

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorNotificationBadge));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This method sets badge count text. If badge value is zero then no visibility otherwise visible
     * @param count Count
     */
    public void setCount(String count)
    {
        this.count = count;

        visible = !count.equalsIgnoreCase("0");

        invalidateSelf();
    }

    /**
     * Implementation of Drawable class
     * @param canvas Canvas
     */
    @Override
    public void draw(Canvas canvas)
    {
        if (!visible)
        {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
		/*Using Math.max rather than Math.min */
        float radius = ((Math.max(width, height) / 2)) / 2;
        float centerX = (width - radius - 1) + 5f;
        float centerY = radius - 5;
		if (count.length() <= 2)
		{
		    // Draw the badge circle with count inside
		    canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), circlePaint);
		}
		else
		{
		    // Draw a slightly larger badge circle for "99+"
		    canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), circlePaint);
		}

        // Draw count text.
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        float textY = centerY + (textHeight / 2f);
        String countText = count.length() > 2 ? "99+" : count;
        canvas.drawText(countText, centerX, textY, textPaint);
    }

    /**
     * Ignore alpha
     * @param alpha
     */
    @Override
    public void setAlpha(int alpha)
    {
    }

    /**
     * Ignore color filter
     * @param cf
     */
    @Override
    public void setColorFilter(ColorFilter cf)
    {
    }

    /**
     * Ignore opacity
     * @return opacity
     */
    @Override
    public int getOpacity()
    {
        return 0;
    }

}
