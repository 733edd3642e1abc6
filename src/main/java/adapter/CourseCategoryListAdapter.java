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

import app.network.ApiClient;
import app.util.UserSession;
import path.PathUtils;

public class CourseCategoryListAdapter extends RecyclerView.Adapter<CourseCategoryListAdapter.CategoryListViewHolder> {

    private List categories;
    private CourseCategoryAdapter.CategoryClickListener listener = null;
    private Context context;

    public class CategoryListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public AppCompatImageView imageView;

        public CategoryListViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.categoryImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onCategoryClick((ModelCourseCategory) categories.get(position), position);
                    }
                }
            });
        }
    }

    public void bindCategory(CourseCategoryListAdapter.CategoryListViewHolder holder, int position) {
        final ModelCourseCategory category = (ModelCourseCategory) categories.get(position);

        holder.titleText.setText(category.getName());
        // The segment that the https branch swaps for the content path when blob storage is off.
        String imgPath = "/org-content/";

        // The placeholder also serves as the error image, so a failed URL still shows something.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);

        // Any exception here, including one from a null image path, is swallowed and the image
        // view shows the placeholder.
        try {
            if (category.getImagePath().length() > 0) {
                String list[] = category.getImagePath().split("/");
                String fileName = list[list.length - 1];
                String domainURL = category.getImagePath().substring(0, category.getImagePath().length() - fileName.length());

                // String.matches must match the whole segment, so only a first segment of exactly
                // "assets" qualifies. "assets/img/a.png" splits to ["assets","img","a.png"] and
                // matches, while "/assets/a.png" has an empty first segment and does not.
                if (list[0].matches("assets")) {

                    // Relative asset path: prefix it with the site URL
                    String domain = ApiClient.siteUrl;
                    // Plain concatenation: any slash between host and path must come from siteUrl.
                    String filePath = domain + category.getImagePath();
                    Glide.with(context)
                            .load(filePath).apply(options)
                            .into(holder.imageView);

                    new StringBuilder().append("https://uat.portal.example/").append(category.getImagePath());

                } else {
                    String schemeParts[] = category.getImagePath().split("://");
                    String afterScheme = schemeParts[schemeParts.length - 1];
                    String scheme = category.getImagePath().substring(0, category.getImagePath().length() - afterScheme.length());

                    if (scheme.matches("https://")) {

                        // Absolute URL: optionally rewrite it to the content path
                        String imagePath = category.getImagePath();
                        if (!UserSession.blobStorageEnabled) {
                            if (category.getImagePath().contains(ApiClient.prodContentPathSlash)) {
                                imagePath = category.getImagePath();
                            } else if (category.getImagePath().contains(":10000")) {
                                imagePath = (category.getImagePath().replaceAll(":10000/", ApiClient.prodContentPathSlash));
                            } else if (category.getImagePath().contains(imgPath)) {
                                imagePath = (category.getImagePath().replaceAll(imgPath, ApiClient.prodContentPathSlash));
                            }
                        }

                        Glide.with(context)
                                .load(imagePath).apply(options)
                                .into(holder.imageView);

                        new StringBuilder().append("").append(imagePath);

                    } else {
                        // The split argument is a regex whose dots match any character, so
                        // "../../../img/a.png" gives parts[1] = "/img/a.png". If nothing matches,
                        // parts has one element, parts[1] throws, and the catch shows the
                        // placeholder.
                        String[] parts = category.getImagePath().split("../../..");
                        String domain = PathUtils.joinPath(ApiClient.siteUrl, "/");

                        String imagePath = domain + parts[1];
                        Glide.with(context)
                                .load(imagePath).apply(options)
                                .into(holder.imageView);
                        new StringBuilder().append("https://uat.portal.example").append(parts[1]);
                    }
                }
            } else {
                // An empty path sets the placeholder directly without starting a Glide load.
                holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        } catch (Exception e) {
            // Pending loads are cleared before the placeholder is set, so a late result cannot
            // overwrite it.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
        }
    }

    /**
     * The list is kept by reference with no notify call, so callers that change it must notify the
     * adapter.
     */
    public CourseCategoryListAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_course_category, parent, false);
        return new CategoryListViewHolder(rowView);
    }

    /**
     * Takes the listener type declared in CourseCategoryAdapter, so one implementation can serve
     * both adapters.
     */
    public void setOnCategoryClickListener(CourseCategoryAdapter.CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CourseCategoryListAdapter.CategoryListViewHolder holder, int position) {
        bindCategory(holder, position);
    }
}
