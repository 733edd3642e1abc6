/*
 * Shows leaderboard entries in a RecyclerView, each row with a name, total points and a round
 * avatar. The list given to the constructor is kept by reference, so its size sets getItemCount
 * and each bind reads from it by position. onCreateViewHolder inflates one row layout, and the
 * holder looks up its three views once. onBindViewHolder casts to that holder and hands off to
 * bindItem, which sets the text and picks the avatar URL based on UserSession.blobStorageEnabled.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoard;

import app.network.ApiClient;
import app.util.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DashboardLeaderboardAdapter extends RecyclerView.Adapter {

    /**
     * Assigned, not copied, so the caller's later changes show up after a notify call.
     */
    private List<ModelLeaderBoard> items;
    private Context context;

    public DashboardLeaderboardAdapter(Context context, List<ModelLeaderBoard> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DashboardLeaderboardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DashboardLeaderboardAdapter.DashboardLeaderboardHolder vh;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_leaderboard, parent, false);
        vh = new DashboardLeaderboardAdapter.DashboardLeaderboardHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor fails here.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds DashboardLeaderboardHolder.
        bindItem(((DashboardLeaderboardAdapter.DashboardLeaderboardHolder) holder),position);
    }

    /**
     * A null profile picture path is not re-rooted; it takes the non-blob branch below, so the
     * avatar falls back to the error image.
     */
    public void bindItem(DashboardLeaderboardAdapter.DashboardLeaderboardHolder holder, int position) {
        final ModelLeaderBoard item = items.get(position);

        holder.nameView.setText(item.getUserName());
        // String.valueOf makes sure setText receives text, since an int passed directly would be
        // read as a resource ID.
        holder.pointsView.setText(String.valueOf(item.getTotalPoint()));

        // The same avatar image is used while loading and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_leader_avtar)
                .error(R.mipmap.ic_leader_avtar);

        StringBuilder sb=new StringBuilder(ApiClient.updateBaseUrl());
        sb.append(item.getProfilePicture());
        if(UserSession.blobStorageEnabled && item.getProfilePicture() != null){
            // Re-root the picture path on the content host
            String startPath = item.getProfilePicture();
            String lastPart = item.getProfilePicture().split("://")[item.getProfilePicture().split("://").length - 1];
            String subEnd = item.getProfilePicture().substring(0, (item.getProfilePicture().length() - lastPart.length()));
            if (subEnd.matches("https://")) {
                // split() reads contentFolder as a regular expression and drops trailing
                // empty strings. Only the final non-empty segment is kept, and the original host
                // and folders are discarded.
                String last = item.getProfilePicture().split(UserSession.contentFolder)[item.getProfilePicture().split(UserSession.contentFolder).length - 1];
                startPath = ApiClient.contentUrlFallback + UserSession.contentFolder + last;
            } else {
                // Any other path is prefixed with contentUrlFallback unchanged, including its
                // scheme if it has one.
                startPath = ApiClient.contentUrlFallback + startPath;
            }

            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(startPath)
                    .into(holder.avatarView);
        }else{
            // With blob storage off, the raw picture path is appended to the content Retrofit base
            // URL.
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(ApiClient.contentRetrofit().baseUrl()+item.getProfilePicture())
                    .into(holder.avatarView);
        }





    }

    public class DashboardLeaderboardHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so later binds avoid calling findViewById again.
         */
        public AppCompatTextView nameView,pointsView;
        public CircleImageView avatarView;
        public DashboardLeaderboardHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.leaderBoardName);
            pointsView = (AppCompatTextView) itemView.findViewById(R.id.leaderBoardPoint);
            avatarView = (CircleImageView) itemView.findViewById(R.id.leaderBoardImage);

        }
    }


}
