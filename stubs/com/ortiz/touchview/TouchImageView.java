// Stand-in for TouchImageView (com.github.MikeOrtiz, not served): an image view; its callers only
// set a bitmap and show or hide it, so no pinch zoom is added.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
