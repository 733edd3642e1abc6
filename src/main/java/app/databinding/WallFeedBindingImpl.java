/*
 * Fills a wall feed row from a ModelWallFeedDetails and keeps three included section bindings in
 * step with it. setFeed stores the item and sets bit 0x8, while invalidateAll sets bit 0x10 and
 * also invalidates the nested bindings. executeBindings snapshots and clears the bits and reads
 * the feed's fields when either bit is set. It derives section visibility from the type string and
 * picks singular or plural count strings, then writes the row views through the adapter helpers
 * and finally runs bindings on the three nested sections. hasPendingBindings reports work in this
 * row or in any nested section.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.model.ModelWallFeedDetails;

public class WallFeedBindingImpl extends WallFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots; slot 5, the meta layout, hosts the three included layouts, which land
        // in slots 9, 10 and 11 as nested bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(5, 
            new String[] {"wall_content_doc", "wall_content_image_view_pager", "wall_content_video"},
            new int[] {9, 10, 11},
            new int[] { com.zennenor.compasslearningacademy.R.layout.wall_content_doc, com.zennenor.compasslearningacademy.R.layout.wall_content_image_view_pager, com.zennenor.compasslearningacademy.R.layout.wall_content_video});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views occupy slots 12 to 16; slots 0 to 8 have no id entry here.
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.divider, 12);
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.barrierTop, 13);
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.seeMore, 14);
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.heartPopup, 15);
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.action_comment, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WallFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WallFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count passed to the base class is 3, and the argument order must match
        // the WallFeedBinding constructor: slot 16 (action_comment) becomes commentButton and slot
        // 6 becomes likeButton.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (WallContentDocBinding) bindings[9]
            , (ImageSectionBinding) bindings[10]
            , (VideoSectionBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.zennenor.compasslearningacademy.utils.ExpandableTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.likeButton.setTag(null);
        this.commentCount.setTag(null);
        this.metaLayout.setTag(null);
        this.createdDate.setTag(null);
        this.profilePicture.setTag(null);
        // Registers each included binding with this one before invalidateAll below touches them.
        setContainedBinding(this.docContent);
        setContainedBinding(this.imageContent);
        setContainedBinding(this.videoContent);
        this.likesCount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.caption.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Runs after the nested bindings are registered, since it also invalidates them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone marks a full refresh; it replaces the all-ones initial value set
                // by the field initializer.
                mDirtyFlags = 0x10L;
        }
        // Cascades so that each included section redraws too, not just this row's own views.
        docContent.invalidateAll();
        imageContent.invalidateAll();
        videoContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with no changes of its own can still be pending through any of its nested
        // sections.
        if (docContent.hasPendingBindings()) {
            return true;
        }
        if (imageContent.hasPendingBindings()) {
            return true;
        }
        if (videoContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFeed(@Nullable ModelWallFeedDetails Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            // This bit, together with the 0x10 from invalidateAll, is what the 0x18 mask in
            // executeBindings tests.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting together under the lock means a setFeed arriving during the rebind
        // keeps its bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local snapshot of mFeed, so all reads below use one item even if setFeed runs in the
        // meantime.
        com.zennenor.compasslearningacademy.model.ModelWallFeedDetails feed = mFeed;
        java.lang.String type = null;
        int feedLikes = 0;
        java.lang.String feedCreatedDate = null;
        java.lang.String feedCaption = null;
        boolean feedSelfLiked = false;
        java.lang.String feedProfilePicture = null;
        java.lang.String feedUserName = null;
        int feedComments = 0;
        boolean feedTypeVideo = false;
        boolean feedTypePdf = false;
        boolean feedTypeImage = false;
        boolean feedLikesPlural = false;
        boolean feedCommentsPlural = false;
        int feedTypeVideoVideoVISIBLEVISIBLEGONE = 0;
        int feedTypePdfPdfVISIBLEVISIBLEGONE = 0;
        int feedTypeImageImageVISIBLEVISIBLEGONE = 0;

        // The mask 0x18 matches after setFeed (0x8) or invalidateAll (0x10); if neither bit is
        // set, every row view keeps its last value and only the nested sections are visited.
        if ((dirtyFlags & 0x18L) != 0) {
                // A null feed leaves every value at its default: null strings, zero counts and
                // false flags.
                if(feed != null) {
                    // read feed.type
                    type = feed.getType();
                    // read feed.likes
                    feedLikes = feed.getLikes();
                    // read feed.createdDate
                    feedCreatedDate = feed.getCreatedDate();
                    // read feed.caption
                    feedCaption = feed.getCaption();
                    // read feed.selfLiked
                    feedSelfLiked = feed.getSelfLiked();
                    // read feed.profilePicture
                    feedProfilePicture = feed.getProfilePicture();
                    // read feed.userName
                    feedUserName = feed.getUserName();
                    // read feed.comments
                    feedComments = feed.getComments();
                }
                // Type matching ignores case, so "PDF" and "pdf" both show the document section;
                // any other type, or null, shows none.
                if(type != null) {
                    // read (type.equalsIgnoreCase("video"))
                    feedTypeVideo = type.equalsIgnoreCase("video");
                    // read (type.equalsIgnoreCase("pdf"))
                    feedTypePdf = type.equalsIgnoreCase("pdf");
                    // read (type.equalsIgnoreCase("image"))
                    feedTypeImage = type.equalsIgnoreCase("image");
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedTypeVideo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedTypePdf) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedTypeImage) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // Counts of 0 or 1 use the singular string and counts of 2 or more the plural; for
                // example, 1 like sets bit 0x20 and loads like_text, while 5 likes set 0x40 and
                // load likes_text.
                feedLikesPlural = (feedLikes > 1);
                feedCommentsPlural = (feedComments > 1);
            if((dirtyFlags & 0x18L) != 0) {
                if(feedLikesPlural) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(feedCommentsPlural) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // Each section is VISIBLE only for its own type and GONE otherwise, so at most one
                // shows; for example, type "Video" shows videoContent and hides the other two.
                feedTypeVideoVideoVISIBLEVISIBLEGONE = ((feedTypeVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                feedTypePdfPdfVISIBLEVISIBLEGONE = ((feedTypePdf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                feedTypeImageImageVISIBLEVISIBLEGONE = ((feedTypeImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        java.lang.String commentText = null;
        // Only the string whose branch bit was set gets formatted, so a singular count never loads
        // the plural resource and the reverse; the count is the format argument.
        if ((dirtyFlags & 0x800L) != 0) {
            commentText = commentCount.getResources().getString(com.zennenor.compasslearningacademy.R.string.comment_text, feedComments);
        }
        java.lang.String likeText = null;
        if ((dirtyFlags & 0x20L) != 0) {
            likeText = likesCount.getResources().getString(com.zennenor.compasslearningacademy.R.string.like_text, feedLikes);
        }
        java.lang.String commentsText = null;
        if ((dirtyFlags & 0x1000L) != 0) {
            commentsText = commentCount.getResources().getString(com.zennenor.compasslearningacademy.R.string.comments_text, feedComments);
        }
        java.lang.String likesText = null;
        if ((dirtyFlags & 0x40L) != 0) {
            likesText = likesCount.getResources().getString(com.zennenor.compasslearningacademy.R.string.likes_text, feedLikes);
        }
        java.lang.String likesCountText = null;
        java.lang.String commentCountText = null;
        if ((dirtyFlags & 0x18L) != 0) {
            // Picks the formatted string that matches the branch taken above; the string not
            // chosen stays null.
            likesCountText = ((feedLikesPlural) ? (likesText) : (likeText));
            commentCountText = ((feedCommentsPlural) ? (commentsText) : (commentText));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The like icon, created date and avatar are handed to static helpers in
            // adapter.WallFeedAdapter.WallFeedBindings, with null or false when the feed is null.
            adapter.WallFeedAdapter.WallFeedBindings.setLikeIcon(this.likeButton, feedSelfLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, commentCountText);
            adapter.WallFeedAdapter.WallFeedBindings.setTextOrHide(this.createdDate, feedCreatedDate);
            adapter.WallFeedAdapter.WallFeedBindings.loadProfileImage(this.profilePicture, feedProfilePicture);
            // Visibility is applied to each included layout's root view, so a whole section shows
            // or hides at once.
            this.docContent.getRoot().setVisibility(feedTypePdfPdfVISIBLEVISIBLEGONE);
            this.imageContent.getRoot().setVisibility(feedTypeImageImageVISIBLEVISIBLEGONE);
            this.videoContent.getRoot().setVisibility(feedTypeVideoVideoVISIBLEVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likesCount, likesCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, feedCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, feedUserName);
        }
        // Nested sections rebind last, after this row's views, even when the feed itself did not
        // change.
        executeBindingsOn(docContent);
        executeBindingsOn(imageContent);
        executeBindingsOn(videoContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 3 (0x8L): feed
        flag 4 (0x10L): null
        flag 5 (0x20L): feed.likes > 1 is false
        flag 6 (0x40L): feed.likes > 1 is true
        flag 7 (0x80L): feed.type is not "pdf"
        flag 8 (0x100L): feed.type is "pdf"
        flag 9 (0x200L): feed.type is not "video"
        flag 10 (0x400L): feed.type is "video"
        flag 11 (0x800L): feed.comments > 1 is false
        flag 12 (0x1000L): feed.comments > 1 is true
        flag 13 (0x2000L): feed.type is not "image"
        flag 14 (0x4000L): feed.type is "image"
    flag mapping end*/
}
