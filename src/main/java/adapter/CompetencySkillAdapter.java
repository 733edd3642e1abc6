/*
 * Shows a list of competency skills in a RecyclerView, one text row per item, and reports taps on
 * a row to an optional listener. onCreateViewHolder inflates each row, and the row's holder wires
 * its own click handler. onBindViewHolder passes the work to bindSkill, which fills the text. The
 * click handler reads back the same skills list to find the tapped item. setListener can be called
 * at any time; taps made while no listener is set are dropped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.CompetencySkill;

import java.util.List;

public class CompetencySkillAdapter extends RecyclerView.Adapter {

    private Context context;
    private List skills;

    public CompetencySkillAdapter(Context context, List skills) {
        this.context = context;
        this.skills = skills;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_competencyskill, parent, false);
        return new SkillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSkill((SkillViewHolder) holder, position);
    }

    /**
     * Elements of the list are cast to CompetencySkill, so any other element type fails here with
     * a ClassCastException.
     */
    public void bindSkill(SkillViewHolder holder, final int position){
        CompetencySkill skill = (CompetencySkill) this.skills.get(position);
        holder.skillText.setText(skill.getCompetencySkill());
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder {
        TextView skillText;

        public SkillViewHolder(View itemView) {
            super(itemView);
            skillText = itemView.findViewById(R.id.competencySkilltxt);


            itemView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
            // longer tied to a position, for example during a removal animation, so the check
            // below prevents a lookup at index -1.
            int position = getAdapterPosition();
            if (listener != null && position >= 0) {
                listener.onSkillClick((CompetencySkill) skills.get(position),position);
            }
        }
    }

    private OnSkillClickListener listener;

    public interface OnSkillClickListener {
        void onSkillClick(CompetencySkill skill, int position);
    }


    public void setListener(OnSkillClickListener listener) {
        this.listener = listener;
    }
}
