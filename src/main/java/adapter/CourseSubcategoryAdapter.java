/*
 * Shows course subcategories by name, one subcategory_item row per ModelCourseSubcategory, and
 * reports row taps. Each holder installs its click handler once, when it is created. On a tap the
 * handler looks up the row's current adapter position and, if a listener was set, passes it the
 * subcategory at that position together with the position. Binding writes only the name text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseSubcategory;

import java.util.List;

public class CourseSubcategoryAdapter extends RecyclerView.Adapter<CourseSubcategoryAdapter.SubcategoryViewHolder> {
    private Context context;
    /**
     * Elements are cast to ModelCourseSubcategory on bind and on tap, so an element of any other
     * type throws ClassCastException there.
     */
    private List items;
    private OnSubcategoryClickListener listener = null;

    /**
     * Callback for a tapped row. It receives the model from the adapter's list and the row's
     * adapter position at the moment of the tap.
     */
    public interface OnSubcategoryClickListener {
        void onSubcategoryClick(ModelCourseSubcategory modelCourseSubcategory, int i);
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText;
        public ProgressBar progressBar;
        public AppCompatTextView progressText;

        public SubcategoryViewHolder(View view) {
            super(view);
            this.nameText = (AppCompatTextView) view.findViewById(R.id.subcategoryName);
            this.progressText = (AppCompatTextView) view.findViewById(R.id.progressText);
            this.progressBar = (ProgressBar) view.findViewById(R.id.categoryProgress);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = SubcategoryViewHolder.this.getAdapterPosition();
                    // Dropped when no listener is set or getAdapterPosition() is negative, so the list is never
                    // indexed with a negative value.
                    if (CourseSubcategoryAdapter.this.listener == null || position < 0) {
                        return;
                    }
                    // The item is fetched at tap time rather than captured at bind time. It
                    // therefore still matches the row after earlier items are inserted or removed
                    // and RecyclerView has been notified.
                    CourseSubcategoryAdapter.this.listener.onSubcategoryClick((ModelCourseSubcategory) CourseSubcategoryAdapter.this.items.get(position), position);
                }
            });
        }
    }

    public CourseSubcategoryAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    public void bindSubcategory(SubcategoryViewHolder subcategoryViewHolder, int i) {
        ModelCourseSubcategory modelCourseSubcategory = (ModelCourseSubcategory) this.items.get(i);
        subcategoryViewHolder.nameText.setText(modelCourseSubcategory.getName());
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SubcategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subcategory_item, viewGroup, false));
    }

    public void setOnSubcategoryClickListener(OnSubcategoryClickListener onSubcategoryClickListener) {
        // Handlers read this field on every tap, so a new listener takes effect on the next tap of
        // any row, and passing null turns tap reporting off.
        this.listener = onSubcategoryClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder subcategoryViewHolder, int i) {
        bindSubcategory(subcategoryViewHolder, i);
    }
}
