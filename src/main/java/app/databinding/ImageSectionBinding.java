package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the image section of a feed item (wall_content_image_view_pager): the pager of the
 * item's images and the "n/total" page counter above it.
 */
public abstract class ImageSectionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pageCounter;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView pageCounter
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageCounter = pageCounter;
        this.viewPager = viewPager;
    }
}
