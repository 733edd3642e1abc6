/*
 * Shows team members as RecyclerView cards with name, role, profile picture and badge and trainer
 * icons. onBindViewHolder passes each ModelMyTeam to the holder's bind and wires the card to open
 * TeamUserActivity for that member, passing the user id and role as extras. A tap on the item view
 * goes through the holder's own click handler to the MyTeamClickListener, with the member stored
 * by the last bind.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMyTeam;
import com.zennenor.compasslearningacademy.view.TeamUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class MyTeamAdapter extends RecyclerView.Adapter {

    public interface MyTeamClickListener {
        void onTeamSelected(ModelMyTeam team);
    }

    /**
     * May be null; item view taps then do nothing.
     */
    protected MyTeamClickListener listener;
    List teams;
    Context context;

    public MyTeamAdapter(Context context, List list, MyTeamClickListener listener) {
        this.teams = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyTeamViewHolder holder = (MyTeamViewHolder) viewHolder;
        holder.bind((ModelMyTeam) teams.get(i));

        // A new listener is set on each bind, replacing the one from the row's previous item; it
        // looks up the list at the index i given to this bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeamUserActivity.class);
                // TeamUserActivity receives the member under the keys UserID and UserRole. The
                // role sent is getChangedUserRole, the same value shown in the row.
                intent.putExtra("UserID", ((ModelMyTeam) teams.get(i)).getUserId());
                intent.putExtra("UserRole", ((ModelMyTeam) teams.get(i)).getChangedUserRole());
                context.startActivity(intent);
            }
        });
    }


    @NonNull
    @Override
    public MyTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.item_my_team, parent, false);
        return new MyTeamViewHolder(inflatedView);
    }

    public class MyTeamViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public AppCompatTextView userName;
        public AppCompatTextView userRole;
        AppCompatImageView badgeIcon;
        AppCompatImageView managerEvaluationIcon;
        public CircleImageView profileImage;
        public AppCompatTextView rank;
        RelativeLayout infoButton;
        /**
         * Member last bound to this row, read by onClick; null until the first bind.
         */
        ModelMyTeam team;
        CardView cardView;
        AppCompatImageView buddyTrainerIcon;

        public MyTeamViewHolder(View itemView) {
            super(itemView);
            // Taps on the item view go to onClick below, which forwards the bound member to the
            // listener.
            itemView.setOnClickListener(this);
            userName = (AppCompatTextView) itemView.findViewById(R.id.userName);
            userRole = (AppCompatTextView) itemView.findViewById(R.id.userRole);
            profileImage = (CircleImageView) itemView.findViewById(R.id.imageProfile);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            rank = (AppCompatTextView) itemView.findViewById(R.id.rank);
            managerEvaluationIcon = (AppCompatImageView) itemView.findViewById(R.id.manager_evaluation);
            badgeIcon = (AppCompatImageView) itemView.findViewById(R.id.badge_icon);
            infoButton = itemView.findViewById(R.id.info_btn);
            buddyTrainerIcon = itemView.findViewById(R.id.buddy_trainer);
        }

        public void bind(ModelMyTeam team) {
            try {
                this.team = team;
                userName.setText(team.getName());
                userRole.setText(team.getChangedUserRole());

                // The grey profile icon serves as both placeholder and error image, applied as the
                // RequestManager's default options before the load.
                RequestOptions imageOptions = new RequestOptions()
                        .error(R.mipmap.profile_gray)
                        .placeholder(R.mipmap.profile_gray);

                // Without blob storage: base URL, then content path, then the stored relative picture
                // path.
                if (!UserSession.blobStorageEnabled) {
                    Glide.with(context)
                            .applyDefaultRequestOptions(imageOptions)
                            .load(ApiClient.baseUrl +
                                    ApiClient.prodContentPathSlash +
                                    team.getProfilePicture())
                            .into(profileImage);
                } else {
                    String imageUrl = team.getProfilePicture();
                    String[] profilePicArray = team.getProfilePicture().split("://");

                    // absolute https URLs keep only the part after the separator
                    if (team.getProfilePicture().substring(0, (team.getProfilePicture().length() -
                            profilePicArray[profilePicArray.length - 1].length())).matches("https://")) {
                        // split takes UserSession.contentFolder as a regular expression. The text
                        // after its last occurrence is re-based on contentUrlFallback plus that
                        // folder.
                        profilePicArray = team.getProfilePicture().split(UserSession.contentFolder);
                        imageUrl = ApiClient.contentUrlFallback + UserSession.contentFolder +
                                profilePicArray[profilePicArray.length - 1];
                    } else {
                        imageUrl = ApiClient.contentUrlFallback + imageUrl;
                    }
                    Glide.with(context)
                            .applyDefaultRequestOptions(imageOptions)
                            .load(imageUrl)
                            .into(profileImage);
                }


                // The badge follows the manager-evaluation notification flag and the buddy-trainer
                // icon follows the trainer flag. Both are set on every bind, so a recycled row
                // does not keep the previous member's state.
                if (team.isNotifyManagerEvaluation()) {
                    badgeIcon.setVisibility(View.VISIBLE);
                } else {
                    badgeIcon.setVisibility(View.GONE);
                }
                if (team.isTrainerFlag()) {
                    buddyTrainerIcon.setVisibility(View.VISIBLE);
                } else {
                    buddyTrainerIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failure is only printed. Views set before it keep their new values, and those
                // after it keep what the recycled row showed.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTeamSelected(team);
            }
        }
    }
}
