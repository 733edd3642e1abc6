/*
 * Lists reward point entries in a RecyclerView, each row a card showing a description and a point
 * total on alternating backgrounds. onCreateViewHolder inflates a row, and PointViewHolder looks
 * up its three views once. onBindViewHolder passes the work to bindPointDetails, which fills those
 * views from the element at that position.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLogger;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelRewardPointDetails;

import java.util.List;

public class RewardPointAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    public RewardPointAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View pointView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_view_point_details, parent, false);
        // Return a new holder instance
        PointViewHolder pointViewHolder = new PointViewHolder(pointView);

        return pointViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPointDetails((PointViewHolder)holder,position);
    }

    public void bindPointDetails(PointViewHolder holder, final int position){
        // Any exception during binding, such as an element that is not a ModelRewardPointDetails,
        // is logged, and the row keeps whatever a recycled holder last showed.
        try{
            ModelRewardPointDetails modelPointDetails = (ModelRewardPointDetails) this.items.get(position);
            // we should make alternative color (different color for 2 consecutive rows)
            if ((position % 2) == 0){
                (holder.cardView).setBackgroundColor(Color.parseColor("#A8A8A8"));
            }else{
                (holder.cardView).setBackgroundColor(Color.parseColor("#ffffff"));
            }

            holder.description.setText(modelPointDetails.getDescription());

            // The total is turned into a String first, so setText shows it as text and never
            // treats an int as a string resource id.
            String totalPoint = String.valueOf(modelPointDetails.getTotalPoint());
            holder.points.setText(totalPoint);

        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView description;
        public AppCompatTextView points;
        private CardView cardView;

        public PointViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.textDesc);
            points = itemView.findViewById(R.id.textNoOfPoints);
            cardView = itemView.findViewById(R.id.cardview);

        }

    }
}
