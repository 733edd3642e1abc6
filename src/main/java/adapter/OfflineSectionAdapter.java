/*
 * Lists ContentItem entries, each row showing a module title and description, plus a section title
 * header only when the item has a section id. Each row has separate play and delete areas, and
 * both report to one SectionClickListener with the item and its current adapter position.
 * onBindViewHolder calls bindSection, which fills the text and toggles the header.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;

import java.util.List;

import records.ContentItem;

public class OfflineSectionAdapter extends RecyclerView.Adapter<OfflineSectionAdapter.SectionViewHolder> {

    private Context context;
    /**
     * Raw list whose elements must be ContentItem, since binding and both click handlers cast to
     * it.
     */
    private List sections;
    private SectionClickListener listener;

    /**
     * Both callbacks get the position at click time, so after earlier removals it can differ from
     * the position the row was bound with.
     */
    public interface SectionClickListener {
        void onPlayClick(ContentItem offlineSection, int position);
        void onDeleteClick(ContentItem offlineSection, int position);
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView sectionTitleText, moduleTitleText, moduleDescriptionText;
        RelativeLayout sectionTitleLayout, playLayout, deleteLayout;

        /**
         * Private, so rows can only be built by the enclosing adapter through onCreateViewHolder.
         */
        private SectionViewHolder(View itemView) {
            super(itemView);

            sectionTitleText = itemView.findViewById(R.id.sectionTitle);
            moduleTitleText = itemView.findViewById(R.id.moduleTitle);
            moduleDescriptionText = itemView.findViewById(R.id.moduleDescription);
            sectionTitleLayout = itemView.findViewById(R.id.SectionTitleLayout);
            playLayout = itemView.findViewById(R.id.playLayout);
            deleteLayout = itemView.findViewById(R.id.deleteLayout);

            // Only the play and delete areas take clicks; the rest of the row has no listener.
            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A detached holder reports a negative position, which stops a stale item from
                    // being passed on.
                    if (listener != null && position >= 0) {
                        listener.onPlayClick((ContentItem) sections.get(position), position);
                    }
                }
            });

            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onDeleteClick((ContentItem) sections.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public OfflineSectionAdapter.SectionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_offline_model_section, parent, false);
        return new OfflineSectionAdapter.SectionViewHolder(rowView);
    }

    public void setOnSectionClickListener(OfflineSectionAdapter.SectionClickListener listener) {
        this.listener = listener;
    }

    public OfflineSectionAdapter(Context context, List sections) {
        this.context = context;
        this.sections = sections;
    }

    public void bindSection(OfflineSectionAdapter.SectionViewHolder holder, int position) {
        final ContentItem section = (ContentItem) sections.get(position);
        holder.moduleTitleText.setText(section.getModuleTitle());
        holder.moduleDescriptionText.setText(section.getModuleDescription());

        // A section id of 0 means the row has no header. Both branches set visibility because rows
        // are recycled: without the GONE branch, a header bound for an earlier item would stay
        // visible.
        if (section.getSectionId() != 0) {
            holder.sectionTitleLayout.setVisibility(View.VISIBLE);
            holder.sectionTitleText.setText(section.getSectionTitle());
        } else {
            holder.sectionTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(OfflineSectionAdapter.SectionViewHolder holder, int i) {
        bindSection(holder, i);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
