/*
 * Describes one wall feed row: avatar, name, date, caption, like and comment controls with their
 * counts, and three included content sections for documents, images and video. A row is created
 * through the static inflate methods, which inflate the list_item_wall_feeds layout through the
 * data binding framework. Its views are filled by passing a ModelWallFeedDetails to setFeed. The
 * subclass constructor supplies every view and nested binding, and the fields are final and public
 * so callers can reach the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.model.ModelWallFeedDetails;

public abstract class WallFeedBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView commentButton;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView commentCount;
    @NonNull
    public final android.widget.LinearLayout metaLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView createdDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView heartPopup;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profilePicture;
    /**
     * The feed item last passed to setFeed; while it is null, the subclass shows empty texts, zero
     * counts and no content section.
     */
    protected ModelWallFeedDetails mFeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView likeButton;
    /**
     * Nested bindings for the included content layouts; the subclass shows at most one of them,
     * chosen by the feed type.
     */
    @NonNull
    public final WallContentDocBinding docContent;
    public final ImageSectionBinding imageContent;
    public final VideoSectionBinding videoContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView likesCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seeMore;
    @NonNull
    public final com.zennenor.compasslearningacademy.utils.ExpandableTextView caption;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;

    protected WallFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView commentButton
        , androidx.appcompat.widget.AppCompatImageView likeButton
        , androidx.constraintlayout.widget.Barrier barrierTop
        , androidx.appcompat.widget.AppCompatTextView commentCount
        , android.widget.LinearLayout metaLayout
        , View divider
        , androidx.appcompat.widget.AppCompatTextView createdDate
        , androidx.appcompat.widget.AppCompatImageView heartPopup
        , de.hdodenhof.circleimageview.CircleImageView profilePicture
        , WallContentDocBinding docContent
        , ImageSectionBinding imageContent
        , VideoSectionBinding videoContent
        , androidx.appcompat.widget.AppCompatTextView likesCount
        , androidx.appcompat.widget.AppCompatTextView seeMore
        , com.zennenor.compasslearningacademy.utils.ExpandableTextView caption
        , androidx.appcompat.widget.AppCompatTextView userName
    ) {
        // _localFieldCount tells the base class how many observable fields this binding may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentButton = commentButton;
        this.likeButton = likeButton;
        this.barrierTop = barrierTop;
        this.commentCount = commentCount;
        this.metaLayout = metaLayout;
        this.divider = divider;
        this.createdDate = createdDate;
        this.heartPopup = heartPopup;
        this.profilePicture = profilePicture;
        this.docContent = docContent;
        this.imageContent = imageContent;
        this.videoContent = videoContent;
        this.likesCount = likesCount;
        this.seeMore = seeMore;
        this.caption = caption;
        this.userName = userName;
    }
    /**
     * Implementations store the feed and schedule a rebind rather than touching views immediately.
     */
    public abstract void setFeed(@Nullable ModelWallFeedDetails Feed);
    @NonNull
    public static WallFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null when none was
        // registered.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WallFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row layout and returns its binding, attaching it to root
        // only when attachToRoot is true; component is passed on to binding adapters that need
        // one.
        return ViewDataBinding.<WallFeedBinding>inflateInternal(inflater, com.zennenor.compasslearningacademy.R.layout.list_item_wall_feeds, root, attachToRoot, component);
    }
}
