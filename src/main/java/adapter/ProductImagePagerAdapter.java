/*
 * Feeds a ViewPager with product images, one inflated page per list item. instantiateItem inflates
 * a page, fills a holder, starts a Glide load through loadImage and adds the page to the
 * container. It returns the page view itself as the key, which isViewFromObject and destroyItem
 * rely on. loadImage picks the URL based on UserSession.blobStorageEnabled and logs any exception
 * instead of throwing. The inflater and placeholder options are set up once in the constructor and
 * shared by all pages.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfabImages;

import app.network.ApiClient;
import path.PathUtils;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {

    Context context;
    private List<ModelProfabImages> images;
    LayoutInflater inflater;
    private RequestOptions placeholderOptions;

    public ProductImagePagerAdapter(List<ModelProfabImages> images, Context context) {
        this.images = images;
        this.context = context;
        // Fetched once from the context's system service, so instantiateItem does not look it up
        // for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placeholderOptions = new RequestOptions()
                .placeholder(R.mipmap.swayam_placeholder)
                .error(R.mipmap.swayam_placeholder);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view returned by instantiateItem, because that view is its own
        // key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.list_item_product_image, container, false);

        // The shared holder field is overwritten for each page, and each page's own holder is also
        // kept in its tag.
        holder = new ProductImageHolder();
        holder.imageView = (AppCompatImageView) itemView.findViewById(R.id.img_profab_product);
        itemView.setTag(holder);

        final ModelProfabImages item = images.get(position);

        // A null item still gets a page, just without an image, so the pages stay in step with
        // getCount.
        if (item != null) {
            loadImage(item, holder);
        }

        // The pager expects instantiateItem to add its page to the container itself.
        container.addView(itemView);
        return itemView;
    }

    /**
     * The container is cast to ViewPager, so this adapter must be used with one; object is the
     * view returned by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Holds the holder of the page most recently built by instantiateItem.
     */
    ProductImageHolder holder;
    public class ProductImageHolder {
        AppCompatImageView imageView;
    }

    private void loadImage(ModelProfabImages item, ProductImageHolder holder) {
        try{
            // Paths of length 0 or 1 and the literal text "null" are skipped, so no load starts
            // and the page shows no image.
            if (item.getImagePath() != null && item.getImagePath().length() > 1 && !item.getImagePath().equalsIgnoreCase("null")) {
                if(!UserSession.blobStorageEnabled){
                    // Without prod content, the URL is baseUrl plus prodContentPathSlash plus
                    // PathUtils.lastSegment of the path, split on a backslash.
                    Glide.with(context)
                            .load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.lastSegment(item.getImagePath(), "\\"))
                            .apply(placeholderOptions)
                            .into(holder.imageView);
                }else{
                    // Re-root the image path on the content host
                    String startPath = item.getImagePath();
                    String lastPart = item.getImagePath().split("://")[item.getImagePath().split("://").length - 1];
                    String subEnd = item.getImagePath().substring(0, (item.getImagePath().length() - lastPart.length()));
                    if (subEnd.matches("https://")) {
                        String last = item.getImagePath().split(UserSession.contentFolder)[item.getImagePath().split(UserSession.contentFolder).length - 1];
                        startPath = ApiClient.contentUrlFallback + UserSession.contentFolder + last;
                    } else {
                        startPath = ApiClient.contentUrlFallback + startPath;
                    }
                    Glide.with(context)
                            .load(startPath)
                            .apply(placeholderOptions)
                            .into(holder.imageView);
                }

            }
        }catch(Exception e){
            // Any exception while building the URL is logged, and the page stays without an image.
            AppLogger.logError(e);
        }

    }
}
