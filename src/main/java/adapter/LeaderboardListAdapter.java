/*
 * Shows full leaderboard rows in a RecyclerView with rank, first name, points and avatar. The list
 * is held by reference. onCreateViewHolder inflates item_list_leaderboard, and onBindViewHolder
 * casts to LeaderboardListHolder and calls bindItem. The avatar URL is a plain concatenation of a
 * base and the picture path, with the base chosen by UserSession.blobStorageEnabled.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class LeaderboardListAdapter extends RecyclerView.Adapter {

    private List<ModelLeaderBoard> leaders;
    private Context context;


    public LeaderboardListAdapter(Context context, List<ModelLeaderBoard> leaders) {
        this.context = context;
        this.leaders = leaders;
    }


    @NonNull
    @Override
    public LeaderboardListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_leaderboard, parent, false);

        return new LeaderboardListHolder(v);

    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns LeaderboardListHolder.
        bindItem(((LeaderboardListHolder) holder), position);
    }

    public void bindItem(LeaderboardListHolder holder, int position) {
        final ModelLeaderBoard item = leaders.get(position);

        // String.valueOf keeps setText from treating a numeric rank as a resource ID.
        holder.rankView.setText(String.valueOf(item.getRank()));
        // Only the text before the first space is shown: "A B" gives "A", a name with no spaces is
        // shown whole, and a leading space gives an empty first part. A null user name throws
        // here.
        String[] name = item.getUserName().split(" ");
        holder.nameView.setText(name[0]);
        // String concatenation turns the total into text, so 120 becomes "120 Points".
        holder.pointsView.setText(item.getTotalPoint() + " Points");

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_leader_avtar)
                .error(R.mipmap.ic_leader_avtar);


        // With blob storage off, the path goes after the content Retrofit base URL; with it on, it
        // goes after ApiClient.orgContentUrl. In both cases a null path becomes "null", and the
        // error avatar shows if that load fails.
        if (!UserSession.blobStorageEnabled) {
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(ApiClient.contentRetrofit().baseUrl() + item.getProfilePicture())
                    .into(holder.avatarView);
        } else {
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(ApiClient.orgContentUrl + item.getProfilePicture())
                    .into(holder.avatarView);
        }
    }


    public class LeaderboardListHolder extends RecyclerView.ViewHolder{

        /**
         * Package-private, so bindItem sets these views directly.
         */
        AppCompatTextView rankView, nameView, pointsView;
        CircleImageView avatarView;

        public LeaderboardListHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.textMyRank);
            nameView = itemView.findViewById(R.id.textLeaderName);
            pointsView = itemView.findViewById(R.id.textPointsEarned);
            avatarView = itemView.findViewById(R.id.textLeaderProfilePic);
        }
    }
}
