/*
 * Lists feed comments in a RecyclerView using two row kinds: the user's own comments show text and
 * time, and other users' comments also show the commenter's name and avatar. getItemViewType picks
 * the kind from isSelfCommented, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder by the same type, so these three must stay in step. The
 * comment list is held by reference and read by position on every call. Avatar URLs depend on
 * UserSession.blobStorageEnabled and are loaded with Glide only into the other-user holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelFeedCommentsDetails;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeedCommentsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ModelFeedCommentsDetails> comments;
    /**
     * These two values are the only view types, and they link getItemViewType, onCreateViewHolder
     * and the casts in onBindViewHolder.
     */
    private final int viewTypeOwn = 0, viewTypeOther = 1;

    public FeedCommentsAdapter(Context context, List<ModelFeedCommentsDetails> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen per position, so a comment whose ownership flag changes needs a
        // notify call before it gets the other layout.
        if (comments.get(position).isSelfCommented()) {
            return viewTypeOwn;
        } else {
            return viewTypeOther;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            final ModelFeedCommentsDetails comment = comments.get(position);
            // holder.getItemViewType is the type the holder was created with, so each cast below
            // matches the layout that was inflated for it.
            if (holder.getItemViewType() == viewTypeOwn) {
                OwnCommentHolder ownCommentHolder = (OwnCommentHolder) holder;
                ownCommentHolder.messageView.setText(comment.getComment());
                // Own rows have no avatar, so no Glide request is made for them.
                ownCommentHolder.dateView.setText(AppUtils.formatDateTime(comment.getCreatedDate()));
            } else {
                OtherCommentHolder othersCommentHolder = (OtherCommentHolder) holder;
                othersCommentHolder.commentView.setText(comment.getComment());
                othersCommentHolder.nameView.setText(comment.getUserName());
                othersCommentHolder.dateView.setText(AppUtils.formatDateTime(comment.getCreatedDate()));


                // Built on every bind; the same avatar serves as both placeholder and error image.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.ic_leader_avtar)
                        .error(R.mipmap.ic_leader_avtar);


                // Blob mode re-roots the path on the content host; otherwise the raw path is
                // appended to the content Retrofit base URL.
                if(UserSession.blobStorageEnabled){
                    // Re-root the picture path on the content host
                    // A missing picture stays null, so Glide clears the row and shows the placeholder.
                    String startPath = comment.getProfilePicture();
                    if (startPath != null) {
                        String lastPart = comment.getProfilePicture().split("://")[comment.getProfilePicture().split("://").length - 1];
                        String subEnd = comment.getProfilePicture().substring(0, (comment.getProfilePicture().length() - lastPart.length()));
                        if (subEnd.matches("https://")) {
                            String last = comment.getProfilePicture().split(UserSession.contentFolder)[comment.getProfilePicture().split(UserSession.contentFolder).length - 1];
                            startPath = ApiClient.contentUrlFallback + UserSession.contentFolder + last;
                        } else {
                            // A relative or http path keeps its full text after
                            // contentUrlFallback.
                            startPath=ApiClient.contentUrlFallback+startPath;
                        }
                    }
                    Glide.with(context)
                            .load(startPath)
                            .apply(requestOptions)
                            .into(othersCommentHolder.profileImageView);
                }else{
                    // A null picture becomes the text "null" after the base URL, and the error
                    // image shows if that load fails.
                    Glide.with(context)
                            .load(ApiClient.contentRetrofit().baseUrl()+comment.getProfilePicture())
                            .apply(requestOptions)
                            .into(othersCommentHolder.profileImageView);
                }


            }
        }catch(Exception e){
            // Any bind failure is logged and shown as a toast. The row keeps whatever was set
            // before the failure.
            AppLogger.logError(e);
            // The toast uses the adapter's context and appears once for each failing bind.
            Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // vh stays null if inflation throws or if viewType is neither of the two known values; the
        // exception is only logged.
        RecyclerView.ViewHolder vh = null;
        try{
            if (viewType == viewTypeOwn) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_own_comment, parent, false);
                vh = new OwnCommentHolder(v);
            } else if (viewType == viewTypeOther) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_their_wall_feed_comment, parent, false);
                vh = new OtherCommentHolder(v);
            }
        }catch(Exception e){
            AppLogger.logError(e);
        }



        return vh;
    }

    public class OwnCommentHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so onBindViewHolder sets these views directly.
         */
        AppCompatTextView messageView, dateView;

        public OwnCommentHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message_body);
            dateView = itemView.findViewById(R.id.own_comment_date);
        }
    }

    public class OtherCommentHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImageView;
        /**
         * Filled once in the constructor and reused on every bind of this holder.
         */
        AppCompatTextView nameView, commentView, dateView;

        public OtherCommentHolder(@NonNull View itemView) {
            super(itemView);

            profileImageView = itemView.findViewById(R.id.profile_other_user);
            nameView = itemView.findViewById(R.id.name);
            commentView = itemView.findViewById(R.id.others_comment);
            dateView = itemView.findViewById(R.id.comment_date);
        }
    }
}
