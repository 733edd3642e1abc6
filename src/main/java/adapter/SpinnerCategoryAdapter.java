/*
 * Feeds a spinner from one of two lists, chosen by which constructor was used. The Context
 * constructor shows ModelCourseCategory names, and the ActivityMyCalender constructor shows
 * ModelOrgAcademy titles. useActivityData records the choice, and getItem and getView both read
 * the matching list. The row count is taken once, when the adapter is built.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelOrgAcademy;
import com.zennenor.compasslearningacademy.view.ActivityMyCalender;

import java.util.List;

public class SpinnerCategoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List items;
    /**
     * Set only by the constructors. It picks both the list read and the cast applied to its
     * elements.
     */
    boolean useActivityData;
    List activityItems;
    /**
     * A snapshot of the list size at construction. Items added to the list later are not counted,
     * and getCount keeps returning this value.
     */
    int count;

    @Override // android.widget.Adapter
    public int getCount() {
        return count;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return useActivityData ? activityItems.get(position) : items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed-in view is not used. Elements must
        // match the mode: ModelOrgAcademy when useActivityData is set, ModelCourseCategory
        // otherwise.
        View inflate = inflater.inflate(R.layout.spinner_text, viewGroup, false);
        ((AppCompatTextView) inflate.findViewById(R.id.text1)).setText(useActivityData?((ModelOrgAcademy)activityItems.get(i)).getTitle():((ModelCourseCategory)items.get(i)).getName());
        return inflate;
    }


    public SpinnerCategoryAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        useActivityData = false;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        count = items.size();
    }


    /**
     * Overloads are chosen at compile time. An argument of declared type ActivityMyCalender
     * selects this constructor, while the same activity held in a Context variable selects the
     * category one.
     */
    public SpinnerCategoryAdapter(ActivityMyCalender activity, List items) {
        this.activityItems = items;
        this.context = activity;
        useActivityData = true;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        count = items.size();
    }
}
