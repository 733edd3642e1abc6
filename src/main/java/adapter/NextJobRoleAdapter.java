package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLogger;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.NextJobRoles;

import java.util.List;

/**
 * The job roles recommended as the user's next step, each with its number of open positions, in
 * the same row layout as the positions of a dream role.
 */
public class NextJobRoleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public NextJobRoleAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public NextJobRoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_position, parent, false);
        return new NextJobRoleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        try {
            NextJobRoles role = (NextJobRoles) items.get(position);
            NextJobRoleViewHolder holder = (NextJobRoleViewHolder) viewholder;
            holder.positionName.setText(role.getJobRoleName());
            holder.noOfPositions.setText(String.valueOf(role.getNumberOfPosition()));
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public class NextJobRoleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView positionName;
        public AppCompatTextView noOfPositions;

        public NextJobRoleViewHolder(@NonNull View item) {
            super(item);
            positionName = item.findViewById(R.id.textPositionName);
            noOfPositions = item.findViewById(R.id.textNoOfPosition);
        }
    }
}
