/*
 * Backs an ExpandableListView whose groups are course sections and whose children are each
 * section's modules, all drawn for one course. Header rows cache their title view in a tag holder.
 * Module rows reuse a CourseModuleViewHolder built with the listener set at that moment, so
 * setModuleListener must run before rows are first created.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppLogger;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelSection;

import java.util.List;

public class CourseSectionAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list, cast to ModelSection on each access.
     */
    private List sections;
    private ModelCourseDetails courseDetails;
    private ModuleActionListener moduleListener;

    public CourseSectionAdapter(Context context, ModelCourseDetails courseDetails, List moduleList) {
        this.context = context;
        this.courseDetails = courseDetails;
        sections = moduleList;
        inflater = LayoutInflater.from(context);
    }

    public void setModuleListener(ModuleActionListener listener) {
        moduleListener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ModelSection) sections.get(groupPosition)).getModulesList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((ModelCourseModules) ((ModelSection) sections.get(groupPosition)).getModulesList().get(childPosition)).getModuleId();
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View view, ViewGroup parent) {
        View convertView = view;
        CourseModuleViewHolder tempBinder;
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_expandable_module, parent, false);
                // The listener is captured when the holder is created; recycled rows keep it, so a
                // later setModuleListener reaches only newly inflated rows.
                tempBinder = new CourseModuleViewHolder(context, convertView, moduleListener);
                convertView.setTag(tempBinder);

            } else {
                tempBinder = (CourseModuleViewHolder) convertView.getTag();
            }
            tempBinder.bind((ModelCourseModules) getChild(groupPos, childPos), courseDetails, childPos);
        } catch (Exception e) {
            // Errors while inflating or binding are logged, and the view is returned anyway.
            AppLogger.logException(e);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int i) {
        // A section with a null module list reports zero children.
        return ((ModelSection) sections.get(i)).getModulesList() != null ? ((ModelSection) sections.get(i)).getModulesList().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return sections.get(i);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int i) {
        return ((ModelSection) sections.get(i)).getSectionId();
    }

    @Override
    public View getGroupView(int pos, boolean isExpanded, View view, ViewGroup parent) {
        View convertView = view;
        SectionHeaderHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expandable_header, parent, false);
            holder = new SectionHeaderHolder();
            holder.titleView = convertView.findViewById(R.id.textTitle);
            convertView.setTag(holder);
        } else {
            holder = (SectionHeaderHolder) convertView.getTag();
        }

        ((ExpandableListView) parent).expandGroup(pos);

        // The expandGroup call above runs on every header draw, so each section opens and a
        // collapsed one reopens when its header is redrawn; the cast needs the parent to be an
        // ExpandableListView. isExpanded is the state passed for this draw and picks the up or
        // down arrow.
        ModelSection section = (ModelSection) sections.get(pos);
        holder.titleView.setText(section.getSectionTitle());
        if (isExpanded) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_base_up_white, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_base_down_white, 0);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids from getGroupId and getChildId are not treated as stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the header's title view in the row tag so reused headers skip the lookup.
     */
    class SectionHeaderHolder {
        private AppCompatTextView titleView;

        SectionHeaderHolder() {
        }
    }
}
