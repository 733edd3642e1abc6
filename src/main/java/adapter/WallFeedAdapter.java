/*
 * Renders a wall feed in a RecyclerView, binding each post through data binding with a caption,
 * like and comment controls, and a video, image or pdf section chosen by the post type. Clicks and
 * double taps go to an optional WallFeedListener along with the adapter position, and the like
 * callback also receives the icon and counter views. Video and profile-image URLs are built in one
 * of two ways, switched by UserSession.blobStorageEnabled: the Retrofit base URL plus a joined
 * path, or a content-path prefix. The full-screen button opens an HLS playlist URL, while the play
 * button opens the plain file URL. Static binding adapters in the nested class supply relative
 * time text, the like icon and the profile image.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelWallFeedContent;
import com.zennenor.compasslearningacademy.model.ModelWallFeedDetails;
import com.zennenor.compasslearningacademy.view.ActivityWallVideoFullScreen;

import app.databinding.ImageSectionBinding;
import app.databinding.VideoSectionBinding;
import app.databinding.WallContentDocBinding;
import app.databinding.WallFeedBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.network.ApiClient;
import path.PathUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.OnDoubleClickListener;
import app.util.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class WallFeedAdapter extends RecyclerView.Adapter<WallFeedAdapter.WallFeedViewHolder> {

    private List items;
    private Context context;
    private WallFeedListener listener;

    /**
     * Computed once when the class loads: the external storage root followed by "/PDF".
     */
    public static final String pdfDirectory = Environment.getExternalStorageDirectory() + "/PDF";

    int lastVisibleIndex = 0;
    int itemSeed = 5;

    public WallFeedAdapter(Context context, List _items) {
        this.context = context;
        this.items = _items;
    }

    @Override
    public long getItemId(int position){
        // RecyclerView uses this id only when stable ids are enabled; every element must be a
        // ModelWallFeedDetails.
        return ((ModelWallFeedDetails)this.items.get(position)).id;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }


    @Override
    public WallFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WallFeedBinding binding = WallFeedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Random rand = new Random();
        // nextInt(1) can only return 0, so itemSeed is set to 6 on every holder creation.
        itemSeed = rand.nextInt(1) + 6;
        return new WallFeedViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(WallFeedViewHolder holder, int position) {
        // A failing bind is logged and the row is left as it was, so one bad post does not stop
        // the list.
        try {
            ModelWallFeedDetails feedDetails = (ModelWallFeedDetails) items.get(position);
            // Quotes are stripped in the model itself, so the change persists; "\"Hi\"" becomes
            // "Hi". A null caption throws and is logged.
            feedDetails.setCaption(feedDetails.getCaption().replace("\"",""));
            holder.bind(feedDetails);
        }catch (Exception e){
            AppLogger.logError(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull WallFeedViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull WallFeedViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setListener(WallFeedListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the rows; every one receives the adapter position of the row that was clicked.
     */
    public interface WallFeedListener {
        void onContentsClick(List contents, int position);

        void onLikeClick(ModelWallFeedDetails feedDetails, int position, AppCompatImageView likeIcon,
                         AppCompatTextView likeCounter);

        void onCommentClick(ModelWallFeedDetails feedDetails, int position);
    }


    /**
     * Holds the main binding and its three content-section bindings, plus the playback state saved
     * before full-screen video opens.
     */
    public class WallFeedViewHolder extends RecyclerView.ViewHolder {
        private WallFeedBinding binding;
        private ImageSectionBinding imageBinding;
        private VideoSectionBinding videoBinding;
        private WallContentDocBinding pdfBinding;
        private WallContentPagerAdapter pagerAdapter;

        /**
         * Both full-screen paths set this to true and store the playback point in videoPosition
         * before launching.
         */
        private boolean videoPaused = true;
        private int videoPosition = 0;

        public WallFeedViewHolder(WallFeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.pdfBinding = binding.docContent;
            this.imageBinding = binding.imageContent;
            this.videoBinding = binding.videoContent;

            // A double tap on the meta area likes a post only when it is not already liked: it
            // shows the heart overlay, then notifies the listener.
            binding.metaLayout.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick(View view) {
                    int position = getAdapterPosition();
                    ModelWallFeedDetails feedDetails = (ModelWallFeedDetails) items.get(position);
                    if (!feedDetails.selfLiked) {
                        showLikeProgress();
                        if (listener != null)
                            listener.onLikeClick(feedDetails, position, binding.likeButton,
                                    binding.likesCount);
                    }
                }
            });

            // The pdf title opens the contents list, the full-screen button opens the HLS URL and
            // the play button opens the file URL.
            pdfBinding.titleText.setOnClickListener(this::onContentsClicked);
            binding.likeButton.setOnClickListener(this::onLikeClicked);
            binding.commentButton.setOnClickListener(this::onCommentClicked);
            videoBinding.fullScreenButton.setOnClickListener(this::openVideoFullScreen);
            videoBinding.playButton.setOnClickListener(this::openVideoFullScreenFromFile);
        }

        /**
         * Passes the post's whole content list, not a single item.
         */
        private void onContentsClicked(View view) {
            int position = getAdapterPosition();
            if (listener != null)
                listener.onContentsClick(((ModelWallFeedDetails) items.get(position)).getWallFeedContents(),
                        position);
        }

        /**
         * Unlike the double tap, this forwards whether or not the post is already liked.
         */
        private void onLikeClicked(View view) {
            int position = getAdapterPosition();
            if (listener != null)
                listener.onLikeClick((ModelWallFeedDetails) items.get(position), position, binding.likeButton,
                        binding.likesCount);
        }

        private void onCommentClicked(View view) {
            int position = getAdapterPosition();
            if (listener != null)
                listener.onCommentClick((ModelWallFeedDetails) items.get(position), position);
        }

        /**
         * Pauses the inline player, keeps its playback point and opens the full-screen player on a
         * URL built from the first content item. With no contents the player is still paused but
         * nothing opens. Any failure while building the URL is logged.
         */
        private void openVideoFullScreen(View view) {
            videoPosition = videoBinding.videoView.getCurrentPosition();
            videoBinding.videoView.pause();
            videoBinding.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
            videoPaused = true;
            Intent intent = new Intent(context, ActivityWallVideoFullScreen.class);
            int position = getAdapterPosition();
            List<ModelWallFeedContent> contents = ((ModelWallFeedDetails) items.get(position)).getWallFeedContents();
            if (contents != null && contents.size() > 0) {
                try {
                    Bundle bundle = new Bundle();
                    String location = contents.get(0).location;
                    String url;
                    if (!UserSession.blobStorageEnabled) {
                        // Without blob storage, the Retrofit base URL is followed by the location
                        // run through joinPath with a backslash.
                        url = ApiClient.customGsonTimeoutRetrofit().baseUrl() + PathUtils.joinPath(location, "\\");
                    } else {
                        // Rewritten hosts serve the video as an HLS playlist
                        String normalized = location.replace("\\", "/");
                        String[] schemeParts = normalized.split("://");
                        String withoutScheme = schemeParts[schemeParts.length - 1];
                        StringBuilder builder;
                        if (normalized.substring(0, normalized.length() - withoutScheme.length()).matches("https://")) {
                            String[] segments = normalized.split("/");
                            String fileName = segments[segments.length - 1];
                            // Everything from the first dot on is dropped. A file name without a
                            // dot makes substring throw, the catch below logs it, and nothing
                            // is launched.
                            String[] nameParts = fileName.substring(0, fileName.indexOf(".")).replace("\\", "/").split("/");
                            String[] markerParts = normalized.split(UserSession.contentFolder);
                            String relativePath = markerParts[markerParts.length - 1];
                            String relativeBase = relativePath.substring(0, relativePath.indexOf("."));
                            // URLEncoder also encodes "/" as "%2F", so the whole path after
                            // contentUrlFallback becomes one encoded segment, for example
                            // "media%2Fv%2Fa%2Fhls%2Fa".
                            String encoded = URLEncoder.encode(UserSession.contentFolder + relativeBase + "/hls/"
                                    + nameParts[nameParts.length - 1], "utf-8");
                            builder = new StringBuilder();
                            builder.append(ApiClient.contentUrlFallback);
                            builder.append(encoded);
                        } else {
                            String[] segments = normalized.split("/");
                            String fileName = segments[segments.length - 1];
                            // For a location without https, "v/a.mp4" gives baseName "a" and the
                            // encoded text of "v/a/hls/a". The cut is at the first dot of the
                            // whole location.
                            String baseName = fileName.substring(0, fileName.indexOf("."));
                            String encoded = URLEncoder.encode(normalized.substring(0, normalized.indexOf(".")) + "/hls/"
                                    + baseName, "utf-8");
                            builder = new StringBuilder();
                            builder.append(ApiClient.contentUrlFallback);
                            builder.append(encoded);
                        }
                        // ".m3u8" is appended after encoding, so the extension stays unencoded.
                        url = builder.append(".m3u8").toString();
                    }
                    // The URL and the saved playback point go to the full-screen activity as
                    // extras.
                    bundle.putString("videoUri", url);
                    bundle.putInt("currentPosition", videoPosition);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        }

        /**
         * Opens full screen on the plain file URL instead of an HLS playlist, and also passes the
         * location. Here the try also covers pausing the player.
         */
        private void openVideoFullScreenFromFile(View view) {
            try {
                videoPosition = videoBinding.videoView.getCurrentPosition();
                videoBinding.videoView.pause();
                videoBinding.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
                videoPaused = true;
                Intent intent = new Intent(context, ActivityWallVideoFullScreen.class);
                int position = getAdapterPosition();
                List<ModelWallFeedContent> contents = ((ModelWallFeedDetails) items.get(position)).getWallFeedContents();
                if (contents != null && contents.size() > 0) {
                    Bundle bundle = new Bundle();
                    String fileLocation = contents.get(0).location;
                    // Backslashes become forward slashes before either URL form is built.
                    fileLocation = fileLocation.replace("\\", "/");
                    StringBuilder builder;
                    String path;
                    if (!UserSession.blobStorageEnabled) {
                        builder = new StringBuilder();
                        builder.append(ApiClient.customGsonTimeoutRetrofit().baseUrl());
                        path = PathUtils.joinPath(fileLocation, "\\");
                    } else {
                        path = fileLocation.replace("\\", "/");
                        // Drops one leading slash so that contentUrlFallback is followed directly
                        // by the path: "/media/a.mp4" becomes "media/a.mp4". An empty location
                        // throws at substring and is logged.
                        if (path.substring(0, 1).equals("/")) {
                            path = path.substring(1);
                        }
                        builder = new StringBuilder();
                        builder.append(ApiClient.contentUrlFallback);
                    }
                    bundle.putString("videoUri", builder.append(path).toString());
                    // "filepath" carries the normalized location, not the full URL.
                    bundle.putString("filepath", fileLocation);
                    bundle.putInt("currentPosition", videoPosition);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        private void showLikeProgress() {
            binding.heartPopup.setVisibility(View.VISIBLE);
            // Handler() uses the looper of the calling thread, which is the UI thread for these
            // click callbacks, and hides the heart after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.heartPopup.setVisibility(View.GONE);
                }
            }, 200);
        }

        /**
         * Sets the data-binding variable, then fills the section that matches the post type.
         */
        public void bind(ModelWallFeedDetails feedDetails) {
            binding.setFeed(feedDetails);
            String type = feedDetails.getType();
            List contents = feedDetails.getWallFeedContents();
            // Text posts always show the caption view, even when it is empty; other types hide it
            // when the caption is empty.
            if (TextUtils.isEmpty(feedDetails.getCaption()) &&
                    !feedDetails.getType().equalsIgnoreCase("text"))
                binding.caption.setVisibility(View.GONE);
            else
                binding.caption.setVisibility(View.VISIBLE);
            // Makes links inside the caption text respond to taps.
            binding.caption.setMovementMethod(LinkMovementMethod.getInstance());

            // A null type throws and is logged by onBindViewHolder. A type other than the three
            // cases leaves the sections untouched.
            switch (type) {
                case "video": {
                    if (contents != null && contents.size() > 0) {
                        String location = ((ModelWallFeedContent) contents.get(0)).location;
                        StringBuilder builder;
                        if (!UserSession.blobStorageEnabled) {
                            builder = new StringBuilder();
                            builder.append(ApiClient.customGsonTimeoutRetrofit().baseUrl());
                            location = PathUtils.joinPath(location, "\\");
                        } else {
                            String[] schemeParts = location.split("://");
                            String withoutScheme = schemeParts[schemeParts.length - 1];
                            String prefix;
                            if (location.substring(0, location.length() - withoutScheme.length()).matches("https://")) {
                                String[] markerParts = location.split(UserSession.contentFolder);
                                location = markerParts[markerParts.length - 1];
                                builder = new StringBuilder();
                                builder.append(ApiClient.prodContentPath);
                                prefix = UserSession.contentFolder;
                            } else {
                                builder = new StringBuilder();
                                prefix = ApiClient.prodContentPath;
                            }
                            builder.append(prefix);
                        }
                        String videoUrl = builder.append(location).toString();
                        videoBinding.videoView.setVideoPath(videoUrl);
                        videoBinding.playButton.setVisibility(View.VISIBLE);

                        // Glide loads the same video URL into the thumbnail view with no disk
                        // cache, a camera placeholder while loading and an error drawable on
                        // failure; a second request for the same URL serves as its thumbnail.
                        RequestOptions requestOptions = new RequestOptions();
                        Glide.with(context)
                                .load(videoUrl)
                                .apply(requestOptions)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.ic_videocam)
                                .error(R.drawable.ic_video_error)
                                .thumbnail(Glide.with(context).load(videoUrl))
                                .into(videoBinding.thumbnail);
                    }
                    break;
                }
                case "image": {
                    // The counter is hidden for zero or one item; three items start at "1/3".
                    if (contents.size() <= 1) {
                        imageBinding.pageCounter.setVisibility(View.GONE);
                    } else {
                        imageBinding.pageCounter.setText("1/" + contents.size());
                        imageBinding.pageCounter.setVisibility(View.VISIBLE);
                    }
                    pagerAdapter = new WallContentPagerAdapter(context, contents);
                    imageBinding.viewPager.setAdapter(pagerAdapter);
                    // onPageSelected is zero-based, so selecting page index 2 of 3 shows "3/3".
                    imageBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int position) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            imageBinding.pageCounter.setText((position + 1) + "/" + contents.size());
                        }
                    });
                    break;
                }
                case "pdf": {
                    String fileType = "";
                    if (contents != null && contents.size() > 0) {
                        String location = ((ModelWallFeedContent) contents.get(0)).location;
                        // The extension is the text after the last dot: "docs/a.pdf" gives "pdf",
                        // so the title reads "Open PDF". With no dot the whole location is used,
                        // and with no contents the title is "Open ".
                        fileType = location.substring(location.lastIndexOf(".") + 1);
                    }
                    pdfBinding.titleText.setText("Open " + fileType.toUpperCase(Locale.ROOT));
                    break;
                }
            }
        }
    }

    /**
     * Holds only static binding adapters, which data binding calls for the named layout
     * attributes.
     */
    public static abstract class WallFeedBindings {
        @BindingAdapter({"bind:setTextOrHide"})
        public static void setTextOrHide(AppCompatTextView textView, String input) {
            // A null or empty time hides the view; otherwise it shows the relative time that
            // AppUtils formats from the string.
            if (!TextUtils.isEmpty(input)) {
                textView.setText(AppUtils.getRelativeTimeString(input));
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        @BindingAdapter({"bind:setLikeIcon"})
        public static void setLikeIcon(AppCompatImageView imageView, boolean selfLiked) {
            if (selfLiked)
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_liked));
            else
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_like));
        }

        @BindingAdapter({"bind:loadProfileImage"})
        public static void loadProfileImage(CircleImageView imageView, String imagePath) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.profile_gray)
                    .error(R.mipmap.profile_gray);
            // Without blob storage, the base URL and imagePath are concatenated with no separator
            // added.
            if(!UserSession.blobStorageEnabled){
                Glide.with(imageView.getContext())
                    .load(ApiClient.customGsonTimeoutRetrofit().baseUrl() + imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(requestOptions)
                    .into(imageView);
            }else{
                // Uses the same https test as the video bind: for an https path, only the text
                // after the last contentFolder match is kept, prefixed by prodContentPath and
                // contentFolder; any other path is prefixed by prodContentPath. DATA caching
                // stores the downloaded bytes on disk.
                String[] cdnUrls = imagePath.split("://");
                String fileNameWithExt = cdnUrls[cdnUrls.length - 1];
                String serverUrlPart = imagePath.substring(0, imagePath.length() - fileNameWithExt.length());
                if (serverUrlPart.matches("https://")) {
                    cdnUrls = imagePath.split(UserSession.contentFolder);
                    fileNameWithExt = cdnUrls[cdnUrls.length - 1];
                    fileNameWithExt = ApiClient.prodContentPath + UserSession.contentFolder + fileNameWithExt;
                }else{
                    fileNameWithExt = ApiClient.prodContentPath + imagePath;
                }

                Glide.with(imageView.getContext())
                        .load(fileNameWithExt)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(requestOptions)
                        .into(imageView);
            }
        }
    }
}
