/*
 * Shows course categories in a RecyclerView, one row per category with a name and an image loaded
 * through Glide. onCreateViewHolder inflates a row, and onBindViewHolder passes each position to
 * bindCategory, which reads that category from the shared list. Row clicks go from the holder to
 * the optional listener, together with the holder's current adapter position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;

import java.util.List;

public class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.CategoryViewHolder> {

    /**
     * Raw list: every element must be a ModelCourseCategory, because both binding and the click
     * handler cast to it. getItemCount reads its size.
     */
    private List categories;
    /**
     * Stays null until setOnCategoryClickListener is called, and clicks are ignored until then.
     */
    private CategoryClickListener listener = null;
    private Context context;

    public interface CategoryClickListener {
        void onCategoryClick(ModelCourseCategory courseCategory, int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public AppCompatImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.categoryImage);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than at bind time, so the
                    // item matches the row even after the list has shifted.
                    int position = getAdapterPosition();
                    // While a holder is detached or being removed, its position is NO_POSITION
                    // (-1), and the negative check drops such clicks.
                    if (listener != null && position >= 0) {
                        listener.onCategoryClick((ModelCourseCategory) categories.get(position), position);
                    }
                }
            });
        }
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        final ModelCourseCategory category = (ModelCourseCategory) categories.get(position);
        holder.titleText.setText(category.getName());
        // The same default image is the placeholder while loading and the error image if the load
        // fails.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.default_course_image).placeholder(R.mipmap.default_course_image);
        // A null or empty path skips the load, so nothing is requested and the placeholder is
        // shown instead.
        if (category.getImagePath() != null && category.getImagePath().length() > 0) {
            Glide.with(context).load(category.getImagePath()).apply(options).into(holder.imageView);
        } else {
            // Clearing cancels any load still pending on a recycled view, so an older row's image
            // cannot replace the default set next.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.default_course_image);
        }
    }

    /**
     * The list is stored as given and this adapter never calls notify itself, so whoever changes
     * the list must notify the adapter.
     */
    public CourseCategoryAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_category, parent, false);
        return new CategoryViewHolder(rowView);
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }
}
