package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.SubSetOfSubCategoryModel;

import java.util.List;

/**
 * SubCategoryAdapter is item class with click listener
 */
public class SubCategoryAdapter extends RecyclerView.Adapter {
    /**
     * The host's list, kept by reference. Every entry must be a SubSetOfSubCategoryModel, or the
     * casts below fail.
     */
    private List items;
    private Context context;

    /**
     * Views that to be design for one item of recycler view
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subcategoryName, progressText;
        public ProgressBar categoryProgress;
        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            subcategoryName = (AppCompatTextView) itemView.findViewById(R.id.subcategoryName);
            progressText = (AppCompatTextView) itemView.findViewById(R.id.progressText);
            categoryProgress = (ProgressBar) itemView.findViewById(R.id.categoryProgress);
            // listener is read at click time, so setListener may be called after the adapter is
            // created. A click is ignored when no listener is set or when the value from getAdapterPosition() is
            // negative.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onItemClick((SubSetOfSubCategoryModel) items.get(position), position);
                    }
                }
            });
        }

    }

    /**
     * constructor with the context and data passes in from activity
     * @param context
     * @param items
     */
    public SubCategoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inteface to be used by the activity to get reference on each item click
     */
    public interface OnItemClickListener {
        void onItemClick(SubSetOfSubCategoryModel modelItem, int position);
    }
    private OnItemClickListener listener = null;
    //set the view to each views
    public void bindSubCategory(final SubCategoryViewHolder viewHolder, final int position) {
        // Only the name is bound. progressText and categoryProgress are never written by this
        // adapter.
        SubSetOfSubCategoryModel modelContentLibrary = (SubSetOfSubCategoryModel) items.get(position);
        viewHolder.subcategoryName.setText(modelContentLibrary.getName());
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     * @return
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the ViewHolder#itemView to reflect the contents of the item at the given
     * position.
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // There is only one view type, so every holder passed here is a SubCategoryViewHolder.
        SubCategoryViewHolder subcategoryViewHolder = ((SubCategoryViewHolder) viewHolder);
        bindSubCategory(subcategoryViewHolder, position);
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     * <p>
     * This new ViewHolder must be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * Adapter#onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary View#findViewById(int) calls.
     *
     * @param viewGroup parent the new view is added to
     * @param viewType  - type of the view to be inflated
     * @return View holder
     */
    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.subcategory_item, viewGroup, false);
            return new SubCategoryViewHolder(view);
    }

    /**
     * Passing null stops click callbacks. Clicks are simply ignored until a listener is set.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
