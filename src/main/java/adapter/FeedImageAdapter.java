/*
 * Loads one Glide image per list string into list_item_feed_image rows, with a cross-fade and a
 * placeholder shown both while loading and on failure. bindFeedImage turns each string into a full
 * URL and starts the load. Any exception while building the URL or starting the request is logged
 * through AppLogger rather than thrown out of the bind. Every position has its own view type, so
 * holders are never shared between positions.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;

import app.network.ApiClient;
import path.PathUtils;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

/**
 * Shows one image per location string, built either by the legacy rebuild or from the content base
 * URL, depending on UserSession.blobStorageEnabled.
 */
public class FeedImageAdapter extends RecyclerView.Adapter<FeedImageAdapter.FeedImageViewHolder> {
    private Context context;
    /**
     * Elements are cast to String in bindFeedImage; any other element type throws a
     * ClassCastException, which the catch there logs.
     */
    private List items;

    public FeedImageAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public FeedImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeedImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_feed_image, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // RecyclerView pools holders by view type, so returning the position means a holder is
        // reused only for the same position, and onCreateViewHolder runs for each new position
        // shown.
        return i;
    }

    @Override
    public void onBindViewHolder(FeedImageViewHolder feedImageViewHolder, int i) {
        bindFeedImage(feedImageViewHolder, i);
    }

    public void bindFeedImage(FeedImageViewHolder feedImageViewHolder, int i) {
        try {
            String location = (String) this.items.get(i);
            com.bumptech.glide.request.RequestOptions imageRequestOptions = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);
            if (UserSession.blobStorageEnabled) {
                // Rebuild the location against the configured content host
                String[] schemeParts = location.split("://");
                // This is the text after the last "://". When the string has no scheme, the split
                // yields the whole string, so the prefix computed on the next line is empty.
                String afterScheme = schemeParts[schemeParts.length - 1];
                if (location.substring(0, location.length() - afterScheme.length()).matches("https://")) {
                    // split treats contentFolder as a regex, and the text after its last
                    // occurrence is kept. With contentFolder "media", the example keeps "/x.png",
                    // and the next line builds contentUrlFallback + "media/x.png".
                    String[] folderParts = location.split(UserSession.contentFolder);
                    location = folderParts[folderParts.length - 1];
                    location = ApiClient.contentUrlFallback + UserSession.contentFolder + location;
                } else {
                    location = ApiClient.contentUrlFallback + location;
                }
                // Returning here keeps the non-blob load below from also targeting this view.
                Glide.with(this.context).load(location).apply(imageRequestOptions).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(feedImageViewHolder.imageView);
                return;
            }
            // The result of PathUtils.joinPath(location, "/") is appended to the string form of
            // the content Retrofit instance's base URL.
            Glide.with(this.context).load(ApiClient.contentRetrofit().baseUrl() + PathUtils.joinPath(location, "/")).apply(imageRequestOptions).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(feedImageViewHolder.imageView);
        } catch (Exception e) {
            // The holder keeps whatever its image view already showed when the failure happened
            // before into() was reached.
            AppLogger.logException(e);
        }
    }

    public class FeedImageViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;

        public FeedImageViewHolder(View view) {
            super(view);
            this.imageView = (AppCompatImageView) view.findViewById(R.id.image_feed);
        }
    }
}
