/*
 * Binds ModelKeyResultArea items into rows, each showing the area description as the title, the
 * additional description, the name of the user who last updated it, and the modification date
 * reformatted for display. Clicks are taken only on the description text. They go to the
 * OnKeyResultAreaClickListener set through setOnItemClickListener, together with the item and its
 * adapter position. The adapter reads items by index and never changes the list, so the caller
 * owns the list and must notify the adapter after changing it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelKeyResultArea;

import app.util.AppUtils;

import java.util.List;

public class KeyResultAreaAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    /**
     * Null until setOnItemClickListener is called, which is why the tap handler checks it before
     * use.
     */
    private OnKeyResultAreaClickListener clickListener;

    public KeyResultAreaAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public KeyResultAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_result_area, parent, false);
        return new KeyResultAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((KeyResultAreaViewHolder) holder, position);
    }

    public void bindItem(KeyResultAreaViewHolder holder, int position) {
        ModelKeyResultArea keyResultArea = (ModelKeyResultArea)items.get(position);
        holder.titleText.setText(keyResultArea.getKeyResultAreaDescription());
        holder.descriptionText.setText(keyResultArea.getAdditionalDescription());
        holder.updatedByText.setText(keyResultArea.getUserName());

        // The stored date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and rebuilt as "MMM dd,
        // yyyy", so the time part is dropped and the month appears as an abbreviated name followed
        // by the day, a comma and the year.
        String dateTime = AppUtils.convertDateFormat(keyResultArea.getModifiedDate(),"yyyy-MM-dd HH:mm:ss","MMM dd, yyyy");
        holder.updatedDateText.setText(dateTime);
    }

    public void setOnItemClickListener(OnKeyResultAreaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnKeyResultAreaClickListener {
        void onItemClick(ModelKeyResultArea folder, int position);
    }

    public class KeyResultAreaViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleText;
        public AppCompatTextView descriptionText;
        public AppCompatTextView updatedDateLabel;
        public AppCompatTextView updatedByText;
        public AppCompatTextView updatedDateText;

        public KeyResultAreaViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.keyResultArea);
            descriptionText = itemView.findViewById(R.id.keyResultAreaDetails);
            updatedDateLabel = itemView.findViewById(R.id.updatedDateText);
            updatedByText = itemView.findViewById(R.id.updatedBy);
            updatedDateText = itemView.findViewById(R.id.updatedDate);
            // The listener is attached to descriptionText rather than to itemView, so taps on the
            // title, the user name or the date do nothing.
            descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Taps are dropped while no listener is set or the index from getAdapterPosition() is negative.
                    if (clickListener != null && position >= 0) {
                        clickListener.onItemClick((ModelKeyResultArea) items.get(position),position);
                    }
                }
            });
        }
    }
}
