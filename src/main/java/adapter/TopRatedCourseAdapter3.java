/*
 * Shows course cards with code, title, rating, a localized type label with an icon, and a
 * thumbnail. bindCourse first maps the lowercased course type to an index, then maps that index to
 * a label and an icon. It starts a Glide load on the raw thumbnail path, then resolves the path
 * and loads again: assets paths, http or https URLs, and "../../.."-relative paths are handled as
 * in CourseCategoryListAdapter. The click handler is set on every bind with that bind's position.
 * setCourses swaps the list and refreshes every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

import app.network.ApiClient;
import app.util.UserSession;
import path.PathUtils;

public class TopRatedCourseAdapter3 extends RecyclerView.Adapter<TopRatedCourseAdapter3.TopRatedCourseViewHolder> {

    private Context context;
    private List courses;
    /**
     * Null until setOnCourseClickListener is called, and clicks do nothing until then.
     */
    private CourseClickListener listener = null;

    public interface CourseClickListener {
        void onCourseClick(ModelCourseDetails courseDetails);
    }

    /**
     * Uses the position captured when the row was last bound. notifyDataSetChanged in setCourses
     * rebinds every row, which refreshes these positions.
     */
    private void dispatchCourseClick(int position, View view) {
        CourseClickListener listener = this.listener;
        if (listener != null) {
            listener.onCourseClick((ModelCourseDetails) this.courses.get(position));
        }
    }

    public class TopRatedCourseViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView courseTypeText;
        public TextView titleText;
        public AppCompatImageView menuImage;
        RatingBar ratingBar;
        public LinearLayout parentLayout;
        ImageView courseTypeImage;

        public TopRatedCourseViewHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.txtcode);
            courseTypeText = itemView.findViewById(R.id.txtctype);
            titleText = itemView.findViewById(R.id.textTitle);
            ratingBar = itemView.findViewById(R.id.ratingValue);
            menuImage = itemView.findViewById(R.id.img_menu);
            parentLayout = itemView.findViewById(R.id.layout_parent);
            courseTypeImage = itemView.findViewById(R.id.img_courseType);

        }
    }

    public void bindCourse(TopRatedCourseViewHolder holder, int position) {
        final ModelCourseDetails course = (ModelCourseDetails) courses.get(position);
        holder.codeText.setText(course.getCode());
        holder.titleText.setText(course.getTitle());
        holder.ratingBar.setRating(course.getCourseRating());
        // The raw type is shown first and replaced below for known types. An unknown type keeps
        // its raw text, and its icon is not touched, so it keeps whatever the view showed before.
        holder.courseTypeText.setText(course.getCourseType());
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.default_course_image).placeholder(R.mipmap.default_course_image);
        // A null course type throws here, outside any try block.
        String lowerCase = course.getCourseType().toLowerCase();
        // Stays -1 for unmatched types, so the second switch changes nothing. For example, "VILT"
        // becomes "vilt", which gives 4: the vilt label with the webinar icon.
        int c = -1;
        switch (lowerCase) {
            case "certification":
                c = 0;
                break;
            case "elearning":
                c = 1;
                break;
            case "blended":
                c = 2;
                break;
            case "classroom":
                c = 3;
                break;
            case "vilt":
                c = 4;
                break;
            case "webinar":
                c = 5;
                break;
            case "assessment":
                c = 6;
                break;
            default:
                break;
        }
        switch (c) {
            // "certification" (0) and "assessment" (6) share the assessment label and icon.
            case 0:
            case 6:
                holder.courseTypeText.setText(R.string.assessment);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_assessment_type));
                break;
            case 1:
                holder.courseTypeText.setText(R.string.elearning);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_elearning_type));
                break;
            case 2:
                holder.courseTypeText.setText(R.string.blended);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_blended_type));
                break;
            case 3:
                holder.courseTypeText.setText(R.string.classroom);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_classroom_type));
                break;
            case 4:
                holder.courseTypeText.setText(R.string.vilt);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_webinar_type));
                break;
            case 5:
                holder.courseTypeText.setText(R.string.webinar);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_webinar_type));
                break;
        }
        // The raw path is loaded first. The resolved load below targets the same view, and Glide
        // replaces the earlier request on that target, so the second load wins when it succeeds.
        if (course.getThumbnailPath() != null && course.getThumbnailPath().length() > 0) {
            Glide.with(context).load(course.getThumbnailPath()).apply(options).into(holder.menuImage);
        }
        try {
            // A null thumbnail throws here. The outer catch only reads the exception message, so
            // the view keeps its earlier content.
            if (course.getThumbnailPath().length() > 0) {
                try {
                    String list[] = course.getThumbnailPath().split("/");
                    String fileName = list[list.length - 1];
                    String domainURL = course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - fileName.length());
                    // Only a first segment of exactly "assets" matches; "assets/img/a.png"
                    // qualifies, "/assets/a.png" does not.
                    if (list[0].matches("assets")) {
                        // Relative asset path: prefix it with the site URL
                        String domain = ApiClient.siteUrl;
                        String filePath = domain + course.getThumbnailPath();
                        Glide.with(context)
                                .load(filePath).apply(options)
                                .into(holder.menuImage);

                        new StringBuilder().append("https://uat.portal.example/").append(course.getThumbnailPath());

                    } else {
                        String schemeParts[] = course.getThumbnailPath().split("://");
                        String afterScheme = schemeParts[schemeParts.length - 1];
                        String scheme = course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - afterScheme.length());
                        if (scheme.matches("https?://")) {

                            // Absolute URL: optionally rewrite it to the content path
                            String imagePath = course.getThumbnailPath();
                            if (!UserSession.blobStorageEnabled) {
                                if (course.getThumbnailPath().contains(ApiClient.prodContentPathSlash)) {
                                    imagePath = course.getThumbnailPath();
                                } else if (course.getThumbnailPath().contains(":10000")) {
                                    imagePath = course.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                                } else if (course.getThumbnailPath().contains("/org-content/")) {
                                    imagePath = course.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                                }
                            }
                            Glide.with(context)
                                    .load(imagePath).apply(options)
                                    .into(holder.menuImage);
                        } else {
                            // The dots are escaped, so only the literal "../../.." splits the
                            // path: "../../../img/a.png" gives parts[1] = "/img/a.png". Without
                            // it, parts[1] throws and the inner catch keeps the result of the
                            // first load.
                            String[] parts = course.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                            String domain = PathUtils.joinPath(ApiClient.siteUrl, "/");

                            String imagePath = domain + parts[1];
                            Glide.with(context)
                                    .load(imagePath).apply(options)
                                    .into(holder.menuImage);
                            new StringBuilder().append("https://uat.portal.example").append(parts[1]);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage().toString();
                }
            } else {
                // An empty path shows swayam_placeholder, not the default_course_image that Glide
                // uses as its placeholder.
                holder.menuImage.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }

        // Each bind replaces the previous handler, so the captured position always comes from the
        // latest bind of this holder.
        holder.parentLayout.setOnClickListener(v -> dispatchCourseClick(position, v));

    }


    @Override
    public TopRatedCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_rated_course, parent, false);
        return new TopRatedCourseViewHolder(rowView);
    }

    public void setOnCourseClickListener(CourseClickListener listener) {
        this.listener = listener;
    }


    /**
     * Swaps the list reference and rebinds all rows. This is the only path where the adapter
     * notifies itself.
     */
    public void setCourses(List courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public TopRatedCourseAdapter3(Context context, List courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(TopRatedCourseAdapter3.TopRatedCourseViewHolder holder, int position) {
        bindCourse(holder, position);
    }
}
