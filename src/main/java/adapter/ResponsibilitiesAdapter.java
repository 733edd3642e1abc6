package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelJobResponsibilities;

import java.util.List;

/**
 * The responsibilities of the user's job role. A description of 250 characters or more is shown
 * cut short; a tap on a row reports it, so the whole text can be shown.
 */
public class ResponsibilitiesAdapter extends RecyclerView.Adapter {
    static final int SHORT_LENGTH = 250;

    private Context context;
    private List items;
    private ResponsibilityClickListener clickListener;

    public ResponsibilitiesAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setResponsibilityClickListener(ResponsibilityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ResponsibilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_responsibility, parent, false);
        return new ResponsibilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelJobResponsibilities item = (ModelJobResponsibilities) items.get(position);
        String text = item.getAdditionalDescription() == null ? "" : item.getAdditionalDescription();
        if (text.length() >= SHORT_LENGTH) {
            text = text.substring(0, SHORT_LENGTH - 1) + "\u2026";
        }
        ((ResponsibilityViewHolder) holder).descriptionText.setText(text);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ResponsibilityClickListener {
        void onResponsibilityClick(ModelJobResponsibilities responsibility, int position);
    }

    public class ResponsibilityViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView descriptionText;

        public ResponsibilityViewHolder(@NonNull View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.responsibilityText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onResponsibilityClick((ModelJobResponsibilities) items.get(position), position);
                    }
                }
            });
        }
    }
}
