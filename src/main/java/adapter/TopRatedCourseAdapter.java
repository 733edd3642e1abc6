/*
 * Shows top-rated course details as cards with code, title, rating, a course type label and icon,
 * and a thumbnail loaded through Glide. Each bind turns the thumbnail path into a URL from one of
 * three forms: an assets path, an http or https URL with an optional content host rewrite, or a
 * ../../.. relative path. It also wires the card's root layout so that a tap passes that course to
 * the registered OnItemClickListener. setCourses swaps the backing list and redraws every row.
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

import path.PathUtils;
import app.network.ApiClient;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

public class TopRatedCourseAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener = null;
    private Context context;
    /**
     * Entries are cast to ModelCourseDetails on bind and on click; the list must be non-null for
     * getItemCount.
     */
    private List courses;

    public TopRatedCourseAdapter(Context context, List courses) {
        this.context = context;
        this.courses = courses;
    }

    /**
     * Looks the course up again by the position captured at bind time; the view argument is not
     * passed to the listener.
     */
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((ModelCourseDetails) courses.get(position));
        }
    }

    public void bindTopRatedCourse(TopRatedViewHolder holder, int position) {
        ModelCourseDetails courseDetails = (ModelCourseDetails) courses.get(position);

        holder.codeText.setText(courseDetails.getCode());
        holder.titleText.setText(courseDetails.getTitle());
        // The raw type is written first and replaced only when the switch below recognises it, so
        // an unknown type shows as sent and keeps the previous icon.
        holder.courseTypeText.setText(courseDetails.getCourseType());
        holder.ratingBar.setRating(courseDetails.getCourseRating());

        // The default course image covers both loading and failure.
        RequestOptions cropOptions = new RequestOptions()
                .error(R.mipmap.default_course_image)
                .placeholder(R.mipmap.default_course_image);

        // courseType must be non-null; matching ignores case, and certification shares the
        // assessment label and icon.
        switch (courseDetails.getCourseType().toLowerCase()) {
            case "elearning":
                holder.courseTypeText.setText(R.string.elearning);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_elearning_type));
                break;
            case "blended":
                holder.courseTypeText.setText(R.string.blended);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_blended_type));
                break;
            case "classroom":
                holder.courseTypeText.setText(R.string.classroom);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_classroom_type));
                break;
            case "webinar":
                holder.courseTypeText.setText(R.string.webinar);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_webinar_type));
                break;
            case "certification":
            case "assessment":
                holder.courseTypeText.setText(R.string.assessment);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_assessment_type));
                break;
            case "vilt":
                holder.courseTypeText.setText(R.string.vilt);
                holder.courseTypeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_external_link));
                break;
        }

        // Starts a load of the raw path. The resolved load below targets the same view, and Glide
        // cancels a view's earlier request when a new one starts, so the resolved URL replaces it
        // when that code is reached.
        if ((courseDetails.getThumbnailPath() != null) && (courseDetails.getThumbnailPath().length() > 0)) {
            Glide.with(context).load(courseDetails.getThumbnailPath()).apply(cropOptions).into(holder.menuImage);
        }

        try {
            // A null thumbnail throws here and is caught by the outer handler; an empty one gets a
            // fixed placeholder.
            if (courseDetails.getThumbnailPath().length() > 0) {
                try {
                    // Only a first slash segment equal to assets selects the site branch; for
                    // example, assets/img/a.png is appended to ApiClient.siteUrl.
                    String[] images = courseDetails.getThumbnailPath().split("/");
                    String fileName = images[images.length - 1];
                    String serverUrl = courseDetails.getThumbnailPath().substring(0, courseDetails.getThumbnailPath().length() - fileName.length());

                    //Setup Content urls
                    if (images[0].matches("assets")) {
                        String url = ApiClient.siteUrl + courseDetails.getThumbnailPath();
                        Glide.with(context).load(url).apply(cropOptions).into(holder.menuImage);
                        // Thumbnail URL is built but not used
                        new StringBuilder().append("https://test.portal.example/").append(courseDetails.getThumbnailPath());
                    } else {
                        String[] image = courseDetails.getThumbnailPath().split("://");
                        String domainName = image[image.length - 1];
                        String url = courseDetails.getThumbnailPath().substring(0, courseDetails.getThumbnailPath().length() - domainName.length());

                        if ((url.matches("https?://"))) {
                            String contentUrl = courseDetails.getThumbnailPath();
                            // Without blob storage, a URL already on the prod content path is
                            // kept; otherwise :10000/ or, failing that, /org-content/ is replaced
                            // with ApiClient.prodContentPathSlash.
                            if (!UserSession.blobStorageEnabled) {
                                if (courseDetails.getThumbnailPath().contains(ApiClient.prodContentPathSlash)) {
                                    contentUrl = courseDetails.getThumbnailPath();
                                } else if (courseDetails.getThumbnailPath().contains(":10000")) {
                                    contentUrl = courseDetails.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                                } else if (courseDetails.getThumbnailPath().contains("/org-content/")) {
                                    contentUrl = courseDetails.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                                }
                            }

                            Glide.with(context).load(contentUrl).apply(cropOptions).into(holder.menuImage);
                        } else {
                            // The split pattern matches the literal "../../.." run. The part
                            // after the first match is joined to the site URL.
                            String[] stringArray = courseDetails.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                            // ../../../img/a.png gives element 1 /img/a.png, appended to
                            // PathUtils.joinPath(siteUrl, "/"). A path with no such run has no
                            // element 1 and throws here into the inner catch, leaving only the
                            // raw-path load started above.
                            String contentUrl = PathUtils.joinPath(ApiClient.siteUrl, "/") + stringArray[1];

                            Glide.with(context).load(contentUrl).apply(cropOptions).into(holder.menuImage);
                            // Thumbnail URL is built but not used
                            new StringBuilder().append("https://test.portal.example").append(stringArray[1]);
                        }

                    }
                } catch (Exception e) {
                    e.getMessage().toString();
                }
            } else {
                // An empty path shows the fixed placeholder directly rather than through Glide's
                // default course image.
                holder.menuImage.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }

        // Set on every bind, replacing the listener a recycled view had for its earlier row.
        holder.parentLayout.setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });
    }

    @Override
    public TopRatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_rated_course, parent, false);
        return new TopRatedViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the list reference and redraws all rows at once, with no per-item change
     * animations.
     */
    public void setCourses(List courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopRatedCourse((TopRatedViewHolder) holder, position);
    }

    /**
     * Receives the tapped course model.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails courseDetails);
    }

    /**
     * Caches the card's views by id once per inflation; an id missing from item_top_rated_course
     * leaves its field null, and binding then fails on it.
     */
    public class TopRatedViewHolder extends RecyclerView.ViewHolder {

        public TextView codeText;
        public TextView courseTypeText;
        public TextView titleText;
        RatingBar ratingBar;
        ImageView courseTypeImage;
        public AppCompatImageView menuImage;
        public LinearLayout parentLayout;

        public TopRatedViewHolder(View itemView) {
            super(itemView);
            codeText = (TextView) itemView.findViewById(R.id.txtcode);
            courseTypeText = (TextView) itemView.findViewById(R.id.txtctype);
            titleText = (TextView) itemView.findViewById(R.id.textTitle);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingValue);
            menuImage = (AppCompatImageView) itemView.findViewById(R.id.img_menu);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.layout_parent);
            courseTypeImage = (ImageView) itemView.findViewById(R.id.img_courseType);
        }
    }
}
