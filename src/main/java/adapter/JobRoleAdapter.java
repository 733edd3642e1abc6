/*
 * Shows a list of ModelUserJobRoles in a RecyclerView, with each row displaying the role name, and
 * keeps one row highlighted as the picked role. A tap on a row first goes to the registered
 * OnJobRoleClickListener. The adapter then stores that row's position in selectedPosition and
 * calls notifyDataSetChanged, so every visible row is bound again. During that rebinding, bindItem
 * compares each position with selectedPosition to choose the highlighted or normal look. While no
 * listener is set, taps change nothing, so no row is ever highlighted.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelUserJobRoles;

import java.util.List;

public class JobRoleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    private OnJobRoleClickListener clickListener = null;
    /**
     * -1 matches no adapter position, so no row is highlighted until a tap stores a real position.
     */
    int selectedPosition = -1;

    public JobRoleAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public JobRoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_dream_role, parent, false);
        return new JobRoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((JobRoleViewHolder) holder, position);
    }

    public void bindItem(JobRoleViewHolder holder, int position) {
        ModelUserJobRoles modelUserJobRoles = (ModelUserJobRoles) items.get(position);
        holder.roleText.setText(modelUserJobRoles.getJobRoleName());

        // Both branches set the background and the text color because holders are recycled: a
        // holder last bound to the highlighted row must be repainted normal when it shows another
        // position.
        if (selectedPosition == position){
            holder.itemView.setBackgroundResource(R.drawable.password_back_new);
            holder.roleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }else {
            holder.itemView.setBackgroundResource(R.drawable.password_back);
            holder.roleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public void setOnItemClickListener(OnJobRoleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnJobRoleClickListener {
        void onItemClick(ModelUserJobRoles role, int position);
    }

    public class JobRoleViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView roleText;

        public JobRoleViewHolder(View itemView) {
            super(itemView);
            roleText = itemView.findViewById(R.id.dreamRole);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns a negative value when the holder is not tied to a
                    // current position, for example while an update is pending, and such taps fail
                    // the check below.
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onItemClick((ModelUserJobRoles) items.get(position), position);
                        // remember the picked role so it is highlighted on rebind
                        selectedPosition = position;
                        JobRoleAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
