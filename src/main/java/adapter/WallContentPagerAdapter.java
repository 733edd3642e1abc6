/*
 * Supplies ViewPager pages that each show one wall feed image, loaded with Glide from a
 * ModelWallFeedContent location. instantiateItem inflates the page, starts the load, hands the
 * image view to ImageViewHelper.instance.setUp, adds the page to the container and returns the
 * page as its key object. isViewFromObject and destroyItem both rely on that key being the page's
 * root ConstraintLayout. UserSession.blobStorageEnabled picks how the location becomes a URL.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelWallFeedContent;

import app.network.ApiClient;
import path.PathUtils;
import app.util.UserSession;
import app.view.ImageViewHelper;

import java.util.List;

public class WallContentPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Elements are cast to ModelWallFeedContent in instantiateItem, so an element of any other
     * type throws ClassCastException there.
     */
    private List items;
    private LayoutInflater inflater;

    public WallContentPagerAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the
        // context's LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        // The object is the page returned by instantiateItem, so the cast throws if the layout's
        // root is not a ConstraintLayout.
        viewGroup.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check, true only for the exact page view created for that item.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the page is added to the container explicitly before it is
        // returned.
        View page = this.inflater.inflate(R.layout.wall_content_image, viewGroup, false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) page.findViewById(R.id.contentImage);
        String location = ((ModelWallFeedContent) this.items.get(i)).location;
        com.bumptech.glide.request.RequestOptions imageRequestOptions = new com.bumptech.glide.request.RequestOptions();
        if (UserSession.blobStorageEnabled) {
            // Rebuild the location against the configured content host
            String[] schemeParts = location.split("://");
            String afterScheme = schemeParts[schemeParts.length - 1];
            if (location.substring(0, location.length() - afterScheme.length()).matches("https://")) {
                String[] folderParts = location.split(UserSession.contentFolder);
                location = folderParts[folderParts.length - 1];
                location = ApiClient.contentUrlFallback + UserSession.contentFolder + location;
            } else {
                location = ApiClient.contentUrlFallback + location;
            }
            // Backslashes become forward slashes only on this branch, so a location ending in
            // media\x.png ends in media/x.png.
            String url = location.replace("\\", "/");
            // DiskCacheStrategy.DATA caches the fetched source data rather than decoded results.
            // The thumbnail request loads the same URL alongside the main one, and both
            // placeholder and error show wall_placeholder_image.
            Glide.with(this.context).load(url).apply(imageRequestOptions).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).placeholder(R.mipmap.wall_placeholder_image).error(R.mipmap.wall_placeholder_image).thumbnail(Glide.with(this.context).load(url)).into(appCompatImageView);
        } else {
            // Without blob storage, the result of PathUtils.joinPath(location, "\\") is appended
            // to the content Retrofit instance's base URL, and that URL feeds both the main and
            // the thumbnail request.
            Glide.with(this.context).load(ApiClient.contentRetrofit().baseUrl() + PathUtils.joinPath(location, "\\")).apply(imageRequestOptions).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).placeholder(R.mipmap.wall_placeholder_image).error(R.mipmap.wall_placeholder_image).thumbnail(Glide.with(this.context).load(ApiClient.contentRetrofit().baseUrl() + PathUtils.joinPath(location, "\\"))).into(appCompatImageView);
            new StringBuilder().append(ApiClient.contentRetrofit().baseUrl()).append(PathUtils.joinPath(location, "\\"));
        }
        ImageViewHelper.instance.setUp(appCompatImageView);
        // The page must be added before it is returned, because ViewPager matches the returned key
        // against its children through isViewFromObject.
        viewGroup.addView(page);
        return page;
    }
}
