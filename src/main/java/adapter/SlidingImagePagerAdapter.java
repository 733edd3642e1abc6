/*
 * Builds full-screen ViewPager slides for media library entries. The file type picks a zoomable
 * image (png, jpg, jpeg), an audio play button (mp3), or, for every other type, a video thumbnail
 * with a play button. instantiateItem inflates the slide, shows only the views for its type, and
 * starts a Glide load when there is something to display. It then inserts the slide into the pager
 * and returns it as the page key. Media URLs follow UserSession.blobStorageEnabled: when off, they
 * are built from ApiClient.baseUrl and prodContentPathSlash; when on, they are rebased onto
 * ApiClient.contentUrlFallback. Audio and video taps go to the listener given to setListener.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import app.network.ApiClient;
import app.util.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMediaLibraryImage;
import com.ortiz.touchview.TouchImageView;
import path.PathUtils;

import java.util.List;

public class SlidingImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List items;
    private LayoutInflater inflater;



    /**
     * Reassigned at the start of each instantiateItem call and used by the image branch; the video
     * branch builds its own local options.
     */
    private RequestOptions requestOptions;

    public SlidingImagePagerAdapter(Context context, List items){
        this.context=context;
        this.items=items;

        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup parent,  int position) {
        View itemView = inflater.inflate(R.layout.slidingimages_layout, parent, false);

        // Extract the entity at the current position we need to render
        final ModelMediaLibraryImage media = (ModelMediaLibraryImage) items.get(position);


        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);

        TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.image);

        AppCompatImageView videoThumbnail = (AppCompatImageView) itemView.findViewById(R.id.mediaVideo);

        RelativeLayout audioPlayLayout =  (RelativeLayout)  itemView.findViewById(R.id.audioLayout);
        AppCompatImageView videoPlayImage = (AppCompatImageView) itemView.findViewById(R.id.img_play_video);
        AppCompatImageView audioPlayImage = (AppCompatImageView) itemView.findViewById(R.id.img_play_audio);

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.category_placeholder);
        requestOptions.error(R.mipmap.category_placeholder);

        String fileType = media.getFileType();
        // The match ignores case, so "PNG" counts as an image; any type that is neither an image
        // nor "mp3" is handled as a video.
        if (fileType.equalsIgnoreCase("png")|| fileType.equalsIgnoreCase("jpg")||fileType.equalsIgnoreCase("jpeg")) {
            videoThumbnail.setVisibility(View.GONE);
            audioPlayLayout.setVisibility(View.GONE);
            videoPlayImage.setVisibility(View.GONE);
            audioPlayImage.setVisibility(View.GONE);

            imageView.setVisibility(View.VISIBLE);
            // The progress bar stays visible until one of the Glide callbacks below hides it.
            progressBar.setVisibility(View.VISIBLE);

            // load image
            String fileURL = media.getFilePath();
            // One leading slash is removed and the result is written back into the model, so the
            // stored path changes for every later use of this entry: "/img/a.png" becomes
            // "img/a.png".
            String filePath = fileURL.substring(0, 1).equals("/") ? fileURL.substring(1) : fileURL;
            media.setFilePath(filePath);
            if (!UserSession.blobStorageEnabled){
                Glide.with(context)
                        .load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(media.getFilePath(), "/"))
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide go on to put the image, or the error
                                // placeholder, into the view after the bar is hidden.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }else{
                String videoPath;
                if (!media.getFilePath().substring(0, media.getFilePath().length() - media.getFilePath().split("://")[media.getFilePath().split("://").length - 1].length()).matches("https?://")){
                    videoPath = ApiClient.contentUrlFallback + media.getFilePath();
                }else{
                    // The URL is split on UserSession.contentFolder, taken as a regular
                    // expression. Only what follows its last occurrence is kept and placed after
                    // the fallback URL and the folder; if the folder is absent, the whole URL is
                    // kept.
                    String[] realpath = media.getFilePath().split(UserSession.contentFolder);
                    String pathAfterSlash = realpath[realpath.length - 1];
                    videoPath = ApiClient.contentUrlFallback + UserSession.contentFolder + pathAfterSlash;
                }

                Glide.with(context)
                        .load(videoPath)
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        } else if (fileType.equalsIgnoreCase("mp3")) {
            imageView.setVisibility(View.GONE);
            videoThumbnail.setVisibility(View.GONE);
            videoPlayImage.setVisibility(View.GONE);
            audioPlayLayout.setVisibility(View.VISIBLE);
            audioPlayImage.setVisibility(View.VISIBLE);
            // The listener is read when the button is tapped, so setListener must have been called
            // before the first audio tap.
            audioPlayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAudioClick(media);
                }
            });
        }else{
            imageView.setVisibility(View.GONE);
            audioPlayLayout.setVisibility(View.GONE);
            audioPlayImage.setVisibility(View.GONE);
            videoThumbnail.setVisibility(View.VISIBLE);
            videoPlayImage.setVisibility(View.VISIBLE);


            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.category_placeholder);
            requestOptions.error(R.mipmap.category_placeholder);

            // load video thumbnail
            String fileURL = media.getFilePath();
            String filePath = fileURL.substring(0, 1).equals("/") ? fileURL.substring(1) : fileURL;
            media.setFilePath(filePath);
            if (!UserSession.blobStorageEnabled){
                Glide.with(context)
                        .load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(media.getFilePath(),"/"))
                        .apply(requestOptions)
                        .into(videoThumbnail);
            }else{
                String videoPath;
                // Same absolute-URL test and rebasing as in the image branch; the resulting URL is
                // loaded into the video thumbnail view.
                if (!media.getFilePath().substring(0, media.getFilePath().length() - media.getFilePath().split("://")[media.getFilePath().split("://").length - 1].length()).matches("https?://")){
                    videoPath = ApiClient.contentUrlFallback + media.getFilePath();
                }else{
                    String[] realpath = media.getFilePath().split(UserSession.contentFolder);
                    String pathAfterSlash = realpath[realpath.length - 1];
                    videoPath = ApiClient.contentUrlFallback + UserSession.contentFolder + pathAfterSlash;
                }
                Glide.with(context)
                        .load(videoPath)
                        .apply(requestOptions)
                        .into(videoThumbnail);
            }

            // click video to play it
            videoPlayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onVideoClick(media);
                }
            });
        }

        // Index 0 inserts the new slide before the container's existing children.
        parent.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key, which isViewFromObject
        // matches by object equality.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Null means the pager saves no adapter state; slides are rebuilt from items.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    //Click listener interface
    public interface SlideActionListener {
        void onVideoClick(ModelMediaLibraryImage video);
        void onAudioClick(ModelMediaLibraryImage audio);
    }
    /**
     * Shared by all slides; audio and video taps call it with the tapped entry at the moment of
     * the tap.
     */
    SlideActionListener listener;

    public void setListener(SlideActionListener listener) {
        this.listener = listener;
    }
}
