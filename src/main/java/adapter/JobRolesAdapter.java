/*
 * Binds ModelUserJobRoles entries into RecyclerView rows showing a job role name and its number of
 * positions. onBindViewHolder casts the holder and hands it to bind, which reads the entry at the
 * row's position.
 */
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
import com.zennenor.compasslearningacademy.model.ModelUserJobRoles;

import java.util.List;

public class JobRolesAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public JobRolesAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public JobRoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_position, parent, false);

        JobRoleViewHolder holder = new JobRoleViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        bind((JobRoleViewHolder) viewholder, position);
    }

    /**
     * Any exception while binding, such as a null entry or an entry of another type failing the
     * cast, is logged through AppLogger, and the row keeps whatever text its views held before.
     */
    public void bind(JobRoleViewHolder holder, int position)
    {
        try {

            ModelUserJobRoles modelUserJobRoles=(ModelUserJobRoles) items.get(position);

            holder.positionName.setText(modelUserJobRoles.getJobRoleName());
            // String.valueOf turns the count into text before it reaches setText.
            holder.noOfPositions.setText(String.valueOf(modelUserJobRoles.getNumberOfPosition()));

        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Looks up the two text views once when the row is created; bind only sets their text.
     */
    public class JobRoleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView positionName;
        public AppCompatTextView noOfPositions;

        public JobRoleViewHolder(@NonNull View item) {
            super(item);
            positionName = item.findViewById(R.id.textPositionName);
            noOfPositions = item.findViewById(R.id.textNoOfPosition);
        }
    }
}
