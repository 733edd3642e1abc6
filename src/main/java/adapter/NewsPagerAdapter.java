/*
 * Renders news updates as ViewPager pages, each with a headline, a scrollable description, an
 * optional source link and an optional image and video thumbnail. instantiateItem inflates a page,
 * fills a fresh ViewHolder and hands the media part to loadMedia. It then adds the page to the
 * container, attaches click handlers and returns the page view itself as the page key, which
 * isViewFromObject and destroyItem rely on. Image and video URLs depend on
 * UserSession.blobStorageEnabled: when it is off, the stored path is appended to the production
 * content URL; when it is on, the path is rebased onto ApiClient.contentUrlFallback. Taps on the
 * play icon and the image go to the listeners given to setItemListener and setImageListener.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.network.ApiClient;
import app.util.UserSession;
import app.util.AppLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelNewsUpdate;
import path.PathUtils;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {
    /**
     * Set by loadMedia for the page being built and read at the end of that same call to decide
     * whether the media area is shown; each call overwrites it before reading, so no state carries
     * between pages.
     */
    private boolean hasImage = false;
    private RequestOptions requestOptions;
    private boolean hasVideo = false;
    Context context;
    List items;
    LayoutInflater inflater;
    OnVideoPlayClickListener itemListener;
    OnImageClickListener imageListener;
    /**
     * Replaced by a new holder on every instantiateItem call, so afterwards it refers only to the
     * most recently created page.
     */
    ViewHolder holder;

    public NewsPagerAdapter(List items, Context context) {

        this.items = items;
        this.context = context;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One options object serves every image and thumbnail load: category_placeholder shows
        // while loading and takes the place of any image that fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.category_placeholder);
        requestOptions.error(R.mipmap.category_placeholder);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key, so a view matches a key only
        // when they are the same object.
        return view.equals(object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.item_news_pager, container, false);

        //get views
        holder = new ViewHolder();

        holder.title = (AppCompatTextView) itemView.findViewById(R.id.newsTitle);
        holder.description = (AppCompatTextView) itemView.findViewById(R.id.newsDescription);
        holder.mediaLayout = (ConstraintLayout) itemView.findViewById(R.id.contentMediaLayout);
        holder.imageView = (AppCompatImageView) itemView.findViewById(R.id.newsImageView);
        holder.videoThumbnail = (AppCompatImageView) itemView.findViewById(R.id.newsVideoThumbnail);
        holder.videoPlayImage = (AppCompatImageView) itemView.findViewById(R.id.videoPlayImage);
        holder.source = (AppCompatTextView) itemView.findViewById(R.id.sourceURL);
        holder.sourceLayout = (LinearLayout) itemView.findViewById(R.id.sourceLayout);
        itemView.setTag(holder);
        // Extract the entity at the current position we need to render
        final ModelNewsUpdate news = (ModelNewsUpdate) items.get(position);

        if (news != null) {
            // load the data into the holder
            holder.title.setText(news.getHeadline());
            holder.description.setText(news.getDetailDescription());
            holder.description.setMovementMethod(new ScrollingMovementMethod());
            // An empty source or the literal text "null" hides the source row. A null source
            // hides it too.
            if (news.getSource() == null || news.getSource().isEmpty() || news.getSource().matches("") || "null".equals(news.getSource())){
                holder.sourceLayout.setVisibility(View.GONE);
            }else{
                holder.source.setText(news.getSource());
            }

            loadMedia(news, holder);
        }

        container.addView(itemView);

        holder.source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw source text is parsed as a URI and handed to whatever app handles
                // ACTION_VIEW; when none is installed, startActivity throws
                // ActivityNotFoundException, which is logged, and the tap has no other effect.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getSource()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppLogger.logException(e);
                }
            }
        });

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position >= 0) {
                    if (itemListener != null) {
                    }
                }
            }
        });
        holder.videoPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onVideoPlayClick(news, position);
                }
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageListener.onImageClick(news, position);
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across save and restore; pages are
        // rebuilt from items.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }


    /**
     * Shows or hides the image, the video thumbnail with its play icon, and their shared
     * container, depending on which paths are null, and starts Glide loads for the paths that are
     * present. The video part has its own catch, so a failure there is printed and the container's
     * visibility is still set. Any other exception, such as one thrown while building the image
     * URL, is logged by the outer catch and skips that last step.
     */
    private void loadMedia(ModelNewsUpdate news, ViewHolder holder) {
        try {
            //check for image availability
            if (news.getImagePath() == null) {
                hasImage = false;
                holder.imageView.setVisibility(View.GONE);
            }else {
                hasImage = true;
                holder.imageView.setVisibility(View.VISIBLE);

                //load image to image view
                if (!UserSession.blobStorageEnabled){
                    //load image
                    Glide.with(context)
                            .load(PathUtils.joinPath(ApiClient.prodContentUrl, "/") + news.getImagePath())
                            .apply(requestOptions)
                            .into(holder.imageView);
                }else{
                    String imagePath;
                    if (!news.getImagePath().substring(0,news.getImagePath().length() - news.getImagePath().split("://")[news.getImagePath().split("://").length - 1].length()).matches("https://")){
                        imagePath = ApiClient.contentUrlFallback + news.getImagePath();
                    }else{
                        String[] realpath = news.getImagePath().split(UserSession.contentFolder);
                        String pathAfterSlash = realpath[realpath.length - 1];
                        imagePath = ApiClient.contentUrlFallback + UserSession.contentFolder + pathAfterSlash;
                    }

                    Glide.with(context)
                            .load(imagePath)
                            .apply(requestOptions)
                            .into(holder.imageView);
                }
            }

            //check for video availability
            if (news.getVideoPath() == null) {
                hasVideo = false;
                holder.videoThumbnail.setVisibility(View.GONE);
                holder.videoPlayImage.setVisibility(View.GONE);
            }else {
                hasVideo = true;
                holder.videoThumbnail.setVisibility(View.VISIBLE);
                holder.videoPlayImage.setVisibility(View.VISIBLE);
                try {


                    if (!UserSession.blobStorageEnabled){

                        Glide.with(context)
                                .load(PathUtils.joinPath(ApiClient.prodContentUrl, "/") + news.getVideoPath())
                                .apply(requestOptions)
                                .into(holder.videoThumbnail);
                    }else{

                        String videoPath;
                        if (!news.getVideoPath().substring(0,news.getVideoPath().length() - news.getVideoPath().split("://")[news.getVideoPath().split("://").length - 1].length()).matches("https://")){
                            videoPath = ApiClient.contentUrlFallback + news.getVideoPath();
                        }else{
                            String[] realpath = news.getVideoPath().split(UserSession.contentFolder);
                            String pathAfterSlash = realpath[realpath.length - 1];
                            videoPath = ApiClient.contentUrlFallback + UserSession.contentFolder + pathAfterSlash;
                        }

                        Glide.with(context)
                                .load(videoPath)
                                .apply(requestOptions)
                                .into(holder.videoThumbnail);
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            // The container is hidden only when both paths were null, so a page with just an image
            // or just a video still shows it.
            if (!hasVideo && !hasImage) {
                holder.mediaLayout.setVisibility(View.GONE);
            } else {
                holder.mediaLayout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
    /**
     * Receives taps on the video play icon; until it is set, those taps do nothing.
     */
    public void setItemListener(OnVideoPlayClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setImageListener(OnImageClickListener imageListener) {
        this.imageListener = imageListener;
    }


    //click listeners
    public interface OnVideoPlayClickListener {
        void onVideoPlayClick(ModelNewsUpdate news, int position);
    }

    public interface OnImageClickListener {
        void onImageClick(ModelNewsUpdate modelNewsUpdate, int position);
    }


    public class ViewHolder {
        LinearLayout sourceLayout;
        AppCompatTextView title;
        AppCompatTextView description;
        AppCompatImageView imageView;
        AppCompatImageView videoThumbnail;
        AppCompatImageView videoPlayImage;
        ConstraintLayout mediaLayout;
        AppCompatTextView source;

    }
}
