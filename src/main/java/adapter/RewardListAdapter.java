/*
 * Lists ModelRewardList entries as rows showing the reward date, formatted through
 * AppUtils.formatDateDmy, and the earned points, with a details button on each row. Each bind sets
 * a fresh click listener on that button. The listener opens a RewardPointsdetailsDialog for the
 * row's date, formatted separately with AppUtils.formatDateOnly, stretched to fill the screen on a
 * transparent window background. The rewardList field is overwritten by each bind and
 * detailsDialog by each tap, while the tap itself uses only values captured at bind time.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.RewardPointsdetailsDialog;
import com.zennenor.compasslearningacademy.model.ModelRewardList;

import app.util.AppUtils;

import java.util.ArrayList;

public class RewardListAdapter extends RecyclerView.Adapter{
    private Context context;
    private RewardPointsdetailsDialog detailsDialog;
    private ModelRewardList rewardList;

    private ArrayList rewards;

    public RewardListAdapter(Context context, ArrayList rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reward_list, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RewardViewHolder) holder, position);
    }

    public void bindItem(RewardViewHolder holder, int position) {

        rewardList = (ModelRewardList) rewards.get(position);
        String date = AppUtils.formatDateDmy(rewardList.getRewardDate());
        holder.dateText.setText(date);

        String points = String.valueOf(rewardList.getEarnedPoint());
        holder.earnedPointText.setText(points);
        // This local is captured by the listener below, so a tap opens the dialog for this row's
        // date even after rewardList has moved on to later rows.
        String dialogDate = AppUtils.formatDateOnly(rewardList.getRewardDate());
        // Setting the listener here rather than in the holder replaces the one from the holder's
        // previous position whenever the holder is recycled.
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailsDialog = new RewardPointsdetailsDialog(context, dialogDate);
                // The window is set to fill both dimensions before show(), and the transparent
                // background leaves only the dialog's own layout visible.
                detailsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                detailsDialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView dateText;
        AppCompatTextView earnedPointText;
        AppCompatButton detailsButton;
        public RewardViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.dateText);
            earnedPointText = itemView.findViewById(R.id.earnedPointText);
            detailsButton = itemView.findViewById(R.id.details);

        }
    }
}
