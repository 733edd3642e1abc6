/*
 * Binds a list of user course records to a RecyclerView, showing a course card for each non-null
 * entry and a spinning progress row for each null entry. A scroll listener attached in the
 * constructor asks an OnLoadMoreListener for more data as the end of the list nears. It then
 * blocks further requests until resetLoading is called, so the caller must reset after each load.
 * Each card turns its thumbnail path into a URL from one of several path forms before handing it
 * to Glide, and reformats the start and completion dates.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import path.PathUtils;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelUserCourse;

import java.util.List;

public class CourseListAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list reference passed in is held, not copied; entries are ModelUserCourse objects or
     * null, and a null entry is rendered as the progress row.
     */
    private List courses;
    /**
     * Set when a load-more request fires and cleared only by resetLoading, so at most one request
     * is issued per reset.
     */
    private boolean isLoading;
    /**
     * How many rows past the last visible one may remain before more data is requested.
     */
    private int visibleThreshold = 10;
    /**
     * Despite its name, firstVisiblePosition is given the total item count by the scroll listener,
     * not a position.
     */
    private int lastVisiblePosition, firstVisiblePosition;
    private OnLoadMoreListener loadMoreListener;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder gives the progress layout to
     * any type other than viewTypeItem.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeProgress = 0;

    public CourseListAdapter2(Context context, List courses, RecyclerView recyclerView) {
        this.context = context;
        this.courses = courses;

        // The load-more listener is attached only for a LinearLayoutManager, which includes its
        // GridLayoutManager subclass; with any other manager the adapter never requests more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Worked example: with 25 items and the last visible row at 15, 25 <= 15 + 10
                    // holds, so a load is requested; with the last visible row at 14 it is not.
                    firstVisiblePosition = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    if (!isLoading && firstVisiblePosition <= (lastVisiblePosition + visibleThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so scrolling before
                        // setLoadMoreListener uses up the trigger until resetLoading is called.
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * Maps the server course type, ignoring case, to a localized label; certification and
     * assessment share one label. An unmatched type leaves the view's text unchanged, which for a
     * recycled row is the previous course's label. courseType must be non-null.
     */
    private void setCourseTypeLabel(TextView textView, String courseType) {
        switch (courseType.toLowerCase()) {
            case "elearning":
                textView.setText(context.getResources().getString(R.string.elearning));
                break;
            case "blended":
                textView.setText(context.getResources().getString(R.string.blended));
                break;
            case "classroom":
                textView.setText(context.getResources().getString(R.string.classroom));
                break;
            case "webinar":
                textView.setText(context.getResources().getString(R.string.webinar));
                break;
            case "certification":
            case "assessment":
                textView.setText(context.getResources().getString(R.string.assessment));
                break;
        }
    }

    /**
     * Must be called after each load-more finishes, or onLoadMore is never called again.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row at that position.
        return courses.get(position) != null ? viewTypeItem : viewTypeProgress;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any holder that is not a course holder is cast to ProgressViewHolder.
        if (holder instanceof CourseViewHolder) {
            ModelUserCourse course = (ModelUserCourse) courses.get(position);
            ((CourseViewHolder) holder).codeText.setText(course.getCode());
            ((CourseViewHolder) holder).titleText.setText(course.getTitle());

            // Status must be non-null; only the NotStarted code is localized, and other statuses
            // are shown as sent.
            if (course.getStatus().equalsIgnoreCase("NotStarted")) {
                ((CourseViewHolder) holder).statusText.setText(context.getResources().getString(R.string.not_started));
            } else {
                ((CourseViewHolder) holder).statusText.setText(course.getStatus());
            }

            setCourseTypeLabel(((CourseViewHolder) holder).courseTypeText, course.getCourseType());

            // The same placeholder image is shown while loading and when the load fails.
            RequestOptions cropOptions = new RequestOptions()
                    .error(R.mipmap.swayam_placeholder)
                    .placeholder(R.mipmap.swayam_placeholder);

            // With a null or empty thumbnail no load is started, so the image view keeps what it
            // showed before.
            if ((course.getThumbnailPath() != null) && (course.getThumbnailPath().length() > 0)) {
                // Three path forms are handled: one whose first slash segment is exactly assets
                // (matches tests the whole segment), an absolute http or https URL, and anything
                // else, treated as a relative path.
                String[] images = course.getThumbnailPath().split("/");
                String fileName = images[images.length - 1];

                String serverUrl = course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - fileName.length());
                //Setup Content urls

                if (images[0].matches("assets")) {

                    // Example: assets/img/a.png is appended directly to ApiClient.siteUrl.
                    String url = ApiClient.siteUrl + course.getThumbnailPath();
                    Glide.with(context).load(url).apply(cropOptions).into(((CourseViewHolder) holder).courseImage);
                    // Thumbnail URL is built but not used
                    new StringBuilder().append("https://test.portal.example/").append(course.getThumbnailPath());
                } else {
                    String[] image = course.getThumbnailPath().split("://");
                    String domainName = image[image.length - 1];
                    String url = course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - domainName.length());

                    if (url.matches("https?://")) {
                        String contentUrl = course.getThumbnailPath();
                        // Without blob storage the content host is rewritten. A path already
                        // holding the prod content path is kept; otherwise :10000/ or, failing
                        // that, /org-content/ is replaced by ApiClient.prodContentPathSlash.
                        // replaceAll reads both arguments with regular-expression and replacement
                        // syntax.
                        if (!UserSession.blobStorageEnabled) {
                            if (course.getThumbnailPath().contains(ApiClient.prodContentPathSlash)) {
                                contentUrl = course.getThumbnailPath();
                            } else if (course.getThumbnailPath().contains(":10000")) {
                                contentUrl = course.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                            } else if (course.getThumbnailPath().contains("/org-content/")) {
                                contentUrl = course.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                            }
                        }

                        Glide.with(context).load(contentUrl).apply(cropOptions).into(((CourseViewHolder) holder).courseImage);
                    } else {
                        // The split matches the literal "../../..".
                        // "../../../img/a.png" gives ["", "/img/a.png"]. A path with no such run
                        // has no element 1 and is loaded as it stands.
                        String[] stringArray = course.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                        String relativePath = stringArray.length > 1 ? stringArray[1] : null;
                        String contentUrl = relativePath != null ? PathUtils.joinPath(ApiClient.siteUrl, "/") + relativePath : course.getThumbnailPath();

                        Glide.with(context).load(contentUrl).apply(cropOptions).into(((CourseViewHolder) holder).courseImage);
                        // Thumbnail URL is built but not used
                        new StringBuilder().append("https://portal.example").append(relativePath);
                    }
                }
            }

            if ((course.getCourseStartDate() != null) && (course.getCourseStartDate().length() > 0)) {
                // Server dates are parsed with the yyyy-MM-dd HH:mm:ss pattern and shown as MMM dd
                // yyyy; a null or empty date shows a dash.
                String startDate = AppUtils.convertDateFormat(course.getCourseStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                ((CourseViewHolder) holder).startDateText.setText(startDate);
            } else {
                ((CourseViewHolder) holder).startDateText.setText("-");
            }

            if ((course.getCourseCompleteDate() != null) && (course.getCourseCompleteDate().length() > 0)) {
                String completeDate = AppUtils.convertDateFormat(course.getCourseCompleteDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                ((CourseViewHolder) holder).completionDateText.setText(completeDate);

            } else {
                ((CourseViewHolder) holder).completionDateText.setText("-");
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // viewTypeItem gets the course card layout, and every other type, including progress code
        // 0, gets the progress layout. Inflating with attachToRoot false leaves adding the view to
        // RecyclerView.
        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_details, parent, false);
            vh = new CourseViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Looks up the card's views once per inflation so that binding does not search the layout
     * again; the casts need these ids to be AppCompatTextView and AppCompatImageView instances.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView codeText;
        public AppCompatTextView courseTypeText;
        public AppCompatTextView titleText;
        public AppCompatTextView statusText;
        public AppCompatTextView startDateText;
        public AppCompatTextView completionDateText;
        public AppCompatImageView courseImage;

        public CourseViewHolder(View itemView) {
            super(itemView);
            codeText = (AppCompatTextView) itemView.findViewById(R.id.codeValue);
            courseTypeText = (AppCompatTextView) itemView.findViewById(R.id.courseType);
            titleText = (AppCompatTextView) itemView.findViewById(R.id.courseTitle);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.statusValue);
            startDateText = (AppCompatTextView) itemView.findViewById(R.id.startDateValue);
            completionDateText = (AppCompatTextView) itemView.findViewById(R.id.completionDateValue);
            courseImage = (AppCompatImageView) itemView.findViewById(R.id.courseImage);
        }
    }

    /**
     * Holds the progress bar shown for null list entries, which onBindViewHolder sets to
     * indeterminate.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }
}
