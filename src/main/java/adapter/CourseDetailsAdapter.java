/*
 * Lists ModelCourseDetails rows with code, title, status, course type, thumbnail and start and
 * completion dates, and shows a spinner row for null entries. The constructor hooks a scroll
 * listener onto the RecyclerView that calls an OnLoadMoreListener when the last visible row comes
 * within visibleThreshold of the end. isLoading then blocks further calls until resetLoading is
 * called. getItemViewType picks the row kind from whether the entry is null, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills course rows, resolving
 * the thumbnail path to a URL in one of several ways before Glide loads it.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import path.PathUtils;
import app.util.AppUtils;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class CourseDetailsAdapter extends RecyclerView.Adapter{

    /**
     * View type ids: non-null entries use 1, null entries use 0.
     */
    private final int itemViewType = 1;
    private final int progressViewType = 0;
    private Context context;
    private List items;
    /**
     * Refreshed from the layout manager on each scroll event.
     */
    private int totalItemCount, lastVisiblePosition;
    /**
     * Rows of look-ahead. With 40 items, load more fires once the last visible index reaches 30,
     * since 40 <= 30 + 10.
     */
    private int visibleThreshold = 10;
    /**
     * Set true right after load more fires and cleared only by resetLoading, so scrolling in
     * between never calls the listener again.
     */
    private boolean isLoading;

    /**
     * May be null; the scroll listener then skips the call but still sets isLoading.
     */
    private OnLoadMoreListener loadMoreListener;

    public CourseDetailsAdapter(Context context, List items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;

        // Only a LinearLayoutManager, or a subclass of it, gets the scroll listener; with any
        // other layout manager the adapter never asks for more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * type must not be null. Unknown types clear the text. Certification and assessment share one
     * label.
     */
    private void setCourseType(TextView view, String type) {
        switch (type.toLowerCase()) {
            case "elearning":
                view.setText(context.getResources().getString(R.string.elearning));
                break;
            case "classroom":
                view.setText(context.getResources().getString(R.string.classroom));
                break;
            case "certification":
            case "assessment":
                view.setText(context.getResources().getString(R.string.assessment));
                break;
            case "blended":
                view.setText(context.getResources().getString(R.string.blended));
                break;
            case "webinar":
                view.setText(context.getResources().getString(R.string.webinar));
                break;
            default:
                view.setText("");
                break;
        }
    }

    /**
     * Must be called once the requested page has been added, otherwise no further load more is
     * triggered.
     */
    public void resetLoading(){
        isLoading = false;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress row; any non-null entry is a course row.
        return items.get(position) != null ? itemViewType : progressViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows fall through to the else branch, which only makes the bar indeterminate.
        if (holder instanceof CourseDetailsViewHolder) {

            ModelCourseDetails course = (ModelCourseDetails) items.get(position);
            ((CourseDetailsViewHolder) holder).codeText.setText(course.getCode());
            ((CourseDetailsViewHolder) holder).titleText.setText(course.getTitle());

            // getStatus must be non-null. Only NotStarted, in any letter case, is swapped for a
            // localised string; other statuses are shown as received.
            if (course.getStatus().equalsIgnoreCase("NotStarted")) {
                ((CourseDetailsViewHolder) holder).statusText.setText(context.getResources().getString(R.string.not_started));
            } else {
                ((CourseDetailsViewHolder) holder).statusText.setText(course.getStatus());
            }

            // getCourseType must also be non-null, because setCourseType lowercases it.
            setCourseType(((CourseDetailsViewHolder) holder).courseTypeText, course.getCourseType());

            // Built on each bind: the same placeholder is shown while loading and on error.
            RequestOptions imageOptions1 = new RequestOptions()
                    .error(R.mipmap.swayam_placeholder)
                    .placeholder(R.mipmap.swayam_placeholder);

            // A null or empty thumbnail path shows the placeholder.
            if (course.getThumbnailPath() != null) {

                if (course.getThumbnailPath().length() > 0) {

                    // Splitting on "/" puts the leading folder in the first element. For
                    // assets/img/c.png the first element is assets.
                    String[] course_thumbnail = course.getThumbnailPath().split("/");
                    course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - course_thumbnail[course_thumbnail.length - 1].length());

                    String CourseURL;

                    // matches requires the whole first segment to equal assets, so a folder such
                    // as assetsX is not treated as an asset path.
                    if (course_thumbnail[0].matches("assets")) {
                        // Asset paths are relative to the site root and are appended to
                        // ApiClient.siteUrl as they stand.
                        CourseURL = ApiClient.siteUrl + course.getThumbnailPath();

                        Glide.with(context).load(CourseURL).apply(imageOptions1).into(((CourseDetailsViewHolder) holder).thumbnail);

                        CourseURL = "https://uat.lms-portal.example/" + course.getThumbnailPath();
                    } else {

                        String[] thumbnailPathArray = course.getThumbnailPath().split("://");
                        CourseURL = course.getThumbnailPath();

                        if (course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - thumbnailPathArray[thumbnailPathArray.length - 1].length()).matches("https?://")) {
                            // Without blob storage, absolute URLs are moved onto the production
                            // content path. A URL already containing prodContentPathSlash is kept;
                            // otherwise a :10000/ segment, then an /org-content/ segment, is
                            // replaced, and the first match wins. A URL with none of these loads
                            // unchanged. With blob storage the URL is loaded as given.
                            if (!UserSession.blobStorageEnabled) {
                                if (course.getThumbnailPath().contains(ApiClient.prodContentPathSlash))
                                    CourseURL = course.getThumbnailPath();
                                else if (course.getThumbnailPath().contains(":10000"))
                                    CourseURL = course.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                                else if (course.getThumbnailPath().contains("/org-content/"))
                                    CourseURL = course.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                            } else
                                CourseURL = course.getThumbnailPath();

                            Glide.with(context).load(CourseURL).apply(imageOptions1).into(((CourseDetailsViewHolder) holder).thumbnail);
                        } else {

                            // The split matches the literal "../../..". A path
                            // without a match shows the placeholder.
                            course_thumbnail = course.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                            // Example: ../../../uploads/c.png splits into an empty first element
                            // and /uploads/c.png, which is appended to PathUtils.joinPath(siteUrl,
                            // "/"). Only the text between the first marker and any second one is
                            // used.
                            if (course_thumbnail.length > 1) {
                                CourseURL = PathUtils.joinPath(ApiClient.siteUrl, "/") + course_thumbnail[1];

                                Glide.with(context).load(CourseURL).apply(imageOptions1).into(((CourseDetailsViewHolder) holder).thumbnail);

                                CourseURL = "https://lms-portal.example" + course_thumbnail[1];
                            } else {
                                // Clearing first cancels any pending Glide load for this recycled
                                // view, so it cannot overwrite the placeholder.
                                Glide.with(context).clear(((CourseDetailsViewHolder) holder).thumbnail);
                                ((CourseDetailsViewHolder) holder).thumbnail.setImageResource(R.mipmap.swayam_placeholder);
                            }
                        }
                    }
                } else {
                    ((CourseDetailsViewHolder) holder).thumbnail.setImageResource(R.mipmap.swayam_placeholder);
                }

            } else {
                Glide.with(context).clear(((CourseDetailsViewHolder) holder).thumbnail);
                ((CourseDetailsViewHolder) holder).thumbnail.setImageResource(R.mipmap.swayam_placeholder);
            }
            // Dates arrive as yyyy-MM-dd HH:mm:ss and are shown as MMM dd yyyy, a short month
            // name, day and year; a null or empty value shows a dash.
            if (course.getCourseStartDate() != null && course.getCourseStartDate().length() > 0) {
                String date = AppUtils.convertDateFormat(course.getCourseStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                ((CourseDetailsViewHolder) holder).startDateText.setText(date);
            } else {
                ((CourseDetailsViewHolder) holder).startDateText.setText("-");
            }
            if (course.getCourseCompleteDate() != null && course.getCourseCompleteDate().length() > 0) {
                String date = AppUtils.convertDateFormat(course.getCourseCompleteDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                ((CourseDetailsViewHolder) holder).completionDateText.setText(date);
            } else {
                ((CourseDetailsViewHolder) holder).completionDateText.setText("-");
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any view type other than itemViewType gets the progress layout.
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_details, parent, false);
            vh = new CourseDetailsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(view);
        }
        return vh;
    }


    /**
     * Inner class; each view is looked up once here and reused on every bind.
     */
    public class CourseDetailsViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView codeText, courseTypeText, titleText, statusText, startDateText, completionDateText;
        public AppCompatImageView thumbnail;

        public CourseDetailsViewHolder(@NonNull View itemView) {
            super(itemView);

            codeText = (AppCompatTextView) itemView.findViewById(R.id.codeValue);
            courseTypeText = (AppCompatTextView) itemView.findViewById(R.id.courseType);
            titleText = (AppCompatTextView) itemView.findViewById(R.id.courseTitle);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.statusValue);
            startDateText = (AppCompatTextView) itemView.findViewById(R.id.startDateValue);
            completionDateText = (AppCompatTextView) itemView.findViewById(R.id.completionDateValue);
            thumbnail = (AppCompatImageView) itemView.findViewById(R.id.courseImage);

        }
    }
}
