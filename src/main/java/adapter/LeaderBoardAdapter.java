/*
 * Fills leaderboard rows from ModelLeaderBoard items, showing rank, user name and total points as
 * text and loading the user's profile picture through Glide into a circular image view. The
 * picture address is the chosen base URL with the item's picture path appended. The base depends
 * on UserSession.blobStorageEnabled as read at each bind, so a change of that flag only affects
 * rows bound afterwards. Rows have no click handling.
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

public class LeaderBoardAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public LeaderBoardAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_board, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LeaderBoardViewHolder) holder, position);
    }

    public void bindItem(LeaderBoardViewHolder holder, int position) {

        ModelLeaderBoard modelLeaderBoard = (ModelLeaderBoard) items.get(position);
        // Numbers are turned into strings first; if a getter returns an int, passing it straight
        // to setText would select the overload that treats the value as a string resource id.
        holder.rankText.setText(String.valueOf(modelLeaderBoard.getRank()));
        holder.nameText.setText(modelLeaderBoard.getUserName());
        holder.pointsText.setText(String.valueOf(modelLeaderBoard.getTotalPoint()));


        // The same avatar image serves as the placeholder while the picture loads and as the image
        // shown if the load fails.
        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.ic_leader_avtar);
        requestOptions.placeholder(R.mipmap.ic_leader_avtar);

        // The picture path is appended to the content base URL when blob storage is off,
        // and to ApiClient.orgContentUrl otherwise. No separator is inserted, so the path must fit
        // the base's trailing slash.
        if (!UserSession.blobStorageEnabled){
            // Calling into() on the holder's image view replaces any request still running for
            // that view, so a recycled row does not end up showing the picture of the row it
            // displayed before.
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load((ApiClient.contentRetrofit().baseUrl()+ modelLeaderBoard.getProfilePicture()))
                    .into(holder.profileImage);
        } else {
            Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load((ApiClient.orgContentUrl + modelLeaderBoard.getProfilePicture()))
                    .into(holder.profileImage);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView rankText;
        AppCompatTextView nameText;
        AppCompatTextView pointsText;
        CircleImageView profileImage;


        public LeaderBoardViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.rankVal);
            nameText = itemView.findViewById(R.id.name);
            pointsText = itemView.findViewById(R.id.points);
            profileImage = itemView.findViewById(R.id.profileImage);
        }
    }
}
