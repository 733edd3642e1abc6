/*
 * Pager adapter that shows one Glide-loaded preview per media item. instantiateItem inflates a
 * page, starts the image load into it, adds it to the container and returns the page view itself
 * as the key. isViewFromObject compares that key by identity, and destroyItem removes it. The
 * adapter holds the caller's list reference and takes the page count from its size.
 */
package app.mediapicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class PreviewPagerAdapter extends PagerAdapter {
    private String caption = "Cropp";

    private Context context;
    private List items = new ArrayList();

    public PreviewPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the page is added to the container explicitly below; the
        // layout root must be a ConstraintLayout, since destroyItem and isViewFromObject cast the
        // key to it.
        View layout = inflater.inflate(R.layout.item_selected_image, collection, false);

        AppCompatImageView selectedImage = layout.findViewById(R.id.selectedImage);

        FileMediaDetails media = (FileMediaDetails) items.get(position);

        RequestOptions options = new RequestOptions();
        RequestBuilder builder = Glide.with(context)
                .load(media.getUri())
                .apply(options)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.wall_placeholder_image)
                .error(R.mipmap.wall_placeholder_image);


        // As in the grid, a same-uri thumbnail request fills the view first, and
        // DiskCacheStrategy.ALL caches both the source data and the decoded result for reuse.
        builder.thumbnail(Glide.with(context).load(media.getUri())).into(selectedImage);

        collection.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((ConstraintLayout) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, so identity comparison is enough.
        return view == ((ConstraintLayout) object);
    }
}
