/*
 * Binds course records to card rows in a RecyclerView and shows each course's code, title, type
 * label, rating, progress and thumbnail. It also decides which enrol, request, enrolled, requested
 * or rejected controls each row shows. The constructor attaches a scroll listener that calls the
 * load-more callback near the end of the list, then stays quiet until resetLoadingState clears the
 * loadingMore flag, so callers reset it after each page arrives. onBindViewHolder fills a row and
 * ends in updateEnrollButtons, which reads the shared accessEnabled flag and enrollModule mode;
 * both can be replaced through setters. The row's share icon leads through shareCourse to
 * startShareIntent.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import path.PathUtils;
import app.util.AppLogger;
import app.util.UserSession;

import com.google.android.gms.tasks.Task;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {

    private final int typeItem = 1;
    private final int typeHeader = 0;
    private Context context;
    /**
     * Raw list whose elements are cast to ModelCourseDetails when bound or clicked; the
     * constructor stores the caller's list itself, so changes to it appear once the adapter is
     * notified.
     */
    private List courses;
    private CourseItemListener itemClickListener;
    private CourseEnrollModule enrollModule;
    /**
     * Compared with "true" ignoring case in updateEnrollButtons; any other value hides both the
     * enrol and request rows.
     */
    private String accessEnabled;
    /**
     * Both are written on every scroll event; firstVisiblePosition holds the layout manager's item
     * count, not a position.
     */
    private int lastVisiblePosition, firstVisiblePosition;
    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private int loadThreshold = 5;
    /**
     * Set true when load-more fires and cleared only by resetLoadingState; while it is true,
     * further scrolling requests nothing.
     */
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;

    /**
     * The load-more scroll listener is attached only when the list is non-empty at construction
     * and the RecyclerView already has a LinearLayoutManager or subclass, so set the layout
     * manager and pass a non-empty first page before building the adapter.
     */
    public CourseListAdapter(Context context, List courseList, RecyclerView recyclerView, String accessEnabled, CourseEnrollModule enrollModule) {

        this.context = context;
        this.courses = courseList;
        this.accessEnabled = accessEnabled;
        this.enrollModule = enrollModule;

        if (courseList.size() > 0 && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // ask for the next page once the end of the list comes near
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    firstVisiblePosition = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // With 20 items and the last visible row at 15, 20 <= 15 + 5 holds and the
                    // callback fires; at row 14 it does not. The flag is set even when no listener
                    // is registered, so later scrolls stay quiet until resetLoadingState.
                    if (!loadingMore && (firstVisiblePosition <= (lastVisiblePosition + loadThreshold))) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        loadingMore = true;
                    }
                }
            });
        }
    }

    /**
     * Maps the lower-cased course type to a localized label; "certification" and "assessment"
     * share one label, and any other type leaves the view's existing text, which on a recycled row
     * is the previous course's label.
     */
    private void setCourseTypeLabel(TextView textView, String type) {

        String courseType = type.toLowerCase();
        switch (courseType) {

            case "elearning":
                textView.setText(context.getResources().getString(R.string.elearning));
                break;

            case "vilt":
                textView.setText(context.getResources().getString(R.string.vilt));
                break;

            case "classroom":
                textView.setText(context.getResources().getString(R.string.classroom));
                break;

            case "blended":
                textView.setText(context.getResources().getString(R.string.blended));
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
     * Sets enrol-related visibility for one row from accessEnabled, the enrollModule value, and
     * the course's applicability and approval status. Branches set visibility explicitly because
     * rows are recycled and otherwise keep what the previous binding left.
     */
    private void updateEnrollButtons(ModelCourseDetails courseDetails, CourseViewHolder holder) {
        if (accessEnabled.equalsIgnoreCase("true")) {
            // With access on, the progress bar and its label are hidden and both action rows start
            // hidden; the mode branches below show what applies. An enrollModule that is null or
            // matches none of the five modes leaves this state.
            holder.progressBar.setVisibility(View.GONE);
            holder.progressLabel.setVisibility(View.GONE);

            holder.enrollLayout.setVisibility(View.GONE);
            holder.requestLayout.setVisibility(View.GONE);


            //if enroll key is selfEnroll
            if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                holder.enrollLayout.setVisibility(View.VISIBLE);

                holder.requestLayout.setVisibility(View.GONE);
                // An applicable course counts as already enrolled, so Enrolled shows in place of
                // Enroll.
                if (courseDetails.isCourseApplicable()) {
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);
                } else {
                    holder.enrollButton.setVisibility(View.VISIBLE);
                    holder.enrolledButton.setVisibility(View.GONE);
                }
            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("TrainingRequest")) {
                //if enroll key is TrainingRequest


                if (courseDetails.isCourseApplicable()) {
                    // In this mode an applicable course shows no enrol or request control at all.
                    holder.enrollLayout.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.GONE);
                    holder.enrollButton.setVisibility(View.GONE);

                    holder.requestLayout.setVisibility(View.GONE);
                    holder.requestButton.setVisibility(View.GONE);
                    holder.requestedButton.setVisibility(View.GONE);

                } else {
                    // The approval status picks the control; the empty string means nothing has
                    // been requested yet.
                    if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                        //display requested button
                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);
                        holder.enrollButton.setVisibility(View.GONE);

                        holder.requestLayout.setVisibility(View.VISIBLE);
                        holder.requestButton.setVisibility(View.GONE);
                        holder.requestedButton.setVisibility(View.VISIBLE);
                    } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("")) {
                        //display request button
                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);
                        holder.enrollButton.setVisibility(View.GONE);

                        holder.requestLayout.setVisibility(View.VISIBLE);
                        holder.requestButton.setVisibility(View.VISIBLE);
                        holder.requestedButton.setVisibility(View.GONE);
                    } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                        holder.enrollLayout.setVisibility(View.VISIBLE);
                        holder.enrolledButton.setVisibility(View.VISIBLE);
                        holder.enrollButton.setVisibility(View.GONE);

                        holder.requestLayout.setVisibility(View.GONE);
                        holder.requestButton.setVisibility(View.GONE);
                        holder.requestedButton.setVisibility(View.GONE);
                    } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Rejected")) {
                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);
                        holder.enrollButton.setVisibility(View.GONE);

                        holder.requestLayout.setVisibility(View.GONE);
                        holder.requestButton.setVisibility(View.GONE);
                        holder.requestedButton.setVisibility(View.GONE);
                        // Returns early so the shared reset after this block does not hide the
                        // reject row just shown.
                        holder.rejectLayout.setVisibility(View.VISIBLE);
                        holder.rejectedButton.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // Any other status returns with only the two layouts hidden at the top of
                        // the method; controls inside them keep their previous state.
                        return;
                    }
                }
                // Reached for applicable courses and for the Requested, empty and Enrolled
                // statuses; hides a reject row that a recycled holder may still show from a
                // rejected course.
                holder.rejectLayout.setVisibility(View.GONE);
                holder.rejectedButton.setVisibility(View.GONE);

            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                // In approval mode an applicable course shows as enrolled.
                if (courseDetails.isCourseApplicable()) {

                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.requestLayout.setVisibility(View.GONE);
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);
                    holder.requestButton.setVisibility(View.GONE);
                } else {

                    if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                        holder.enrollLayout.setVisibility(View.VISIBLE);
                        holder.enrolledButton.setVisibility(View.VISIBLE);
                        holder.enrollButton.setVisibility(View.GONE);
                        holder.requestLayout.setVisibility(View.GONE);
                        holder.requestButton.setVisibility(View.GONE);
                    } else {

                        // Empty status offers enrolment in this mode, where TrainingRequest offers
                        // a request instead.
                        if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("")) {
                            holder.enrollLayout.setVisibility(View.VISIBLE);
                            holder.enrolledButton.setVisibility(View.GONE);
                            holder.enrollButton.setVisibility(View.VISIBLE);
                            holder.requestLayout.setVisibility(View.GONE);
                            holder.requestButton.setVisibility(View.GONE);
                        } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                            holder.enrollLayout.setVisibility(View.GONE);
                            holder.enrolledButton.setVisibility(View.GONE);
                            holder.enrollButton.setVisibility(View.GONE);
                            holder.requestLayout.setVisibility(View.VISIBLE);
                            holder.requestButton.setVisibility(View.GONE);
                            holder.requestedButton.setVisibility(View.VISIBLE);
                            // Returns before the shared line below, which would otherwise hide the
                            // requestedButton just shown.
                            return;
                        } else {
                            // Any other status, Rejected included, offers the request button.
                            holder.enrollLayout.setVisibility(View.GONE);
                            holder.requestLayout.setVisibility(View.VISIBLE);
                            holder.enrollButton.setVisibility(View.GONE);
                            holder.enrolledButton.setVisibility(View.GONE);
                            holder.requestButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Clears a requestedButton left visible by a recycled row on every path except
                // Requested.
                holder.requestedButton.setVisibility(View.GONE);
            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                // Direct access needs no enrol or request step, so every control is hidden.
                holder.enrollLayout.setVisibility(View.GONE);
                holder.requestLayout.setVisibility(View.GONE);
                holder.enrollButton.setVisibility(View.GONE);
                holder.enrolledButton.setVisibility(View.GONE);
                holder.requestButton.setVisibility(View.GONE);
                holder.requestedButton.setVisibility(View.GONE);
            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                holder.requestLayout.setVisibility(View.GONE);
                holder.requestButton.setVisibility(View.GONE);
                holder.requestedButton.setVisibility(View.GONE);
                // Without access, only an applicable course shows its Enrolled state.
                if (courseDetails.isCourseApplicable()) {
                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);
                    holder.enrollButton.setVisibility(View.GONE);
                } else {
                    holder.enrollLayout.setVisibility(View.GONE);
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.GONE);
                }
            }
        } else {
            // Access off: both rows are hidden, and the progress views keep the state binding gave
            // them.
            holder.enrollLayout.setVisibility(View.GONE);
            holder.requestLayout.setVisibility(View.GONE);
        }
    }

    public void setItemClickListener(CourseItemListener listener) {
        // Row click handlers read this field at click time, so a listener set after rows are bound
        // still takes effect.
        this.itemClickListener = listener;
    }

    /**
     * Call after each page has loaded to let the scroll listener request the next one; without it
     * load-more fires only once.
     */
    public void resetLoadingState() {
        loadingMore = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        // Read on each threshold check; if it is null when the threshold is reached, loadingMore
        // is still set and no request is made.
        this.loadMoreListener = listener;
    }

    /**
     * Builds a short link and opens a share sheet when it is ready. The value is encoded into the
     * coursename query; onShareClick passes the course code.
     */
    public void shareCourse(String titleee, Activity activity) {

        // Makes sure a default Firebase app exists before the Dynamic Links instance is requested.
        com.google.firebase.FirebaseApp.initializeApp(context);

        // Uri.encode escapes the course code so spaces or ampersands cannot break the query; for
        // example "A&B 1" becomes "A%26B%201".
        Uri deepLink =
                Uri.parse("https://portal.example/course?coursename=" + Uri.encode(titleee));
        // Describes the link and asks the Dynamic Links service for a short form; the result
        // arrives asynchronously in the Task.
        Task shortLinkTask = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(deepLink.toString()))
                .setDomainUriPrefix("links.example")
                .setAndroidParameters(
                        new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder()
                                .build())
                .setIosParameters(
                        new com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder("com.example.learning")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setIpadBundleId("com.example.learning.ios")
                                .build())
                .setGoogleAnalyticsParameters(
                        new com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder()
                                .setSource("orkut")
                                .setMedium("social")
                                .setCampaign("example-promo")
                                .build())
                .setItunesConnectAnalyticsParameters(
                        new com.google.firebase.dynamiclinks.DynamicLink.ItunesConnectAnalyticsParameters.Builder()
                                .setProviderToken("123456")
                                .setCampaignToken("example-promo")
                                .build())
                .setSocialMetaTagParameters(
                        new com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle("Learning Hub 2.0 \u2013 Example Org")
                                .build())
                .buildShortDynamicLink();


        // Registering with the activity scopes the listener to it, so the listener is removed when
        // the activity stops and no share sheet opens after that.
        shortLinkTask.addOnCompleteListener(activity, new com.google.android.gms.tasks.OnCompleteListener() {
            @Override
            public void onComplete(Task task) {


                if (task.isSuccessful()) {
                    Uri url = ((com.google.firebase.dynamiclinks.ShortDynamicLink) task.getResult()).getShortLink();
                    // Two forms of the message: this one goes out as the HTML extra, and the plain
                    // string below as EXTRA_TEXT.
                    StringBuilder shortLinkText = new StringBuilder();
                    shortLinkText.append("<p>\" I found something interesting to learn. Check this out ");
                    shortLinkText.append(url.toString());


                    String mess = " I found something interesting to learn. Check this out " + url.toString();


                    startShareIntent(activity, "Share Course", mess, shortLinkText.toString());


                } else {

                    task.getException().toString();
                    // On failure the user sees a toast and no share sheet opens.
                    Toast.makeText(activity, context.getResources().getString(R.string.course_couldnot_genereated), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the plain text, subject and HTML variant in one ACTION_SEND intent wrapped in a
     * chooser.
     */
    public void startShareIntent(final Activity activity, String subject, String text, String encriptedMsg) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, encriptedMsg);

        Intent openInChooser = Intent.createChooser(shareIntent, "Share Course");

        // Starts the chooser only if some app can handle the plain send intent; otherwise the call
        // does nothing and shows no message.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(openInChooser);
        }

    }

    /**
     * Applies to rows bound afterwards; rows already on screen change only after the adapter is
     * notified.
     */
    public void setAccessEnabled(String accessEnabled) {
        this.accessEnabled = accessEnabled;
    }

    public void setEnrollModule(CourseEnrollModule enrollModule) {
        this.enrollModule = enrollModule;
    }

    @Override
    public int getItemCount() {
        // One row per course; every position is bound as a course card.
        return courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every field is set again on each bind, because holders are reused across positions.
        ModelCourseDetails details = (ModelCourseDetails) courses.get(position);
        ((CourseViewHolder) holder).codeText.setText(details.getCode());
        ((CourseViewHolder) holder).titleText.setText(details.getTitle());
        setCourseTypeLabel(((CourseViewHolder) holder).typeText, details.getCourseType());
        ((CourseViewHolder) holder).ratingBar.setRating(details.getCourseRating());

        try {
            ((CourseViewHolder) holder).linearLayout.setVisibility(View.VISIBLE);
            ((CourseViewHolder) holder).dateLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ((CourseViewHolder) holder).linearLayout.setVisibility(View.GONE);
            ((CourseViewHolder) holder).dateLayout.setVisibility(View.GONE);
        }
        // Progress comes from status alone: "inprogress" gives 50, "completed" gives 100, and null
        // or any other value gives 0 with the not-started text.
        if (details.getStatus() != null) {

            if(details.getStatus().equalsIgnoreCase("inprogress")) {
                ((CourseViewHolder)holder).progressBar.setProgress(50);
                ((CourseViewHolder)holder).progressText.setText(context.getResources().getString(R.string.in_progress));
            } else if (details.getStatus().equalsIgnoreCase("completed")) {
                ((CourseViewHolder)holder).progressBar.setProgress(100);
                ((CourseViewHolder)holder).progressText.setText(context.getResources().getString(R.string.completed));
            } else {
                ((CourseViewHolder)holder).progressBar.setProgress(0);
                ((CourseViewHolder)holder).progressText.setText(context.getResources().getString(R.string.not_started));
            }
        } else {
            ((CourseViewHolder)holder).progressBar.setProgress(0);
            ((CourseViewHolder)holder).progressText.setText(context.getResources().getString(R.string.not_started));
        }


        // The same image shows while loading and when the load fails.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.swayam_placeholder);
        options = options.placeholder(R.mipmap.swayam_placeholder);
        String fileName;
        // An empty thumbnail path skips loading and shows the placeholder directly.
        if (details.getThumbnailPath().length() > 0) {

            try {
                String[] thumbnailForFileName = details.getThumbnailPath().split("/");
                fileName = thumbnailForFileName[thumbnailForFileName.length - 1];

                String remainingPathOfCourse = details.getThumbnailPath().substring(0, details.getThumbnailPath().length() - fileName.length());

                String imageUrl;
                // A path whose first segment is exactly "assets", such as "assets/img/a.png" split
                // into ["assets", "img", "a.png"], is loaded from ApiClient.siteUrl followed by
                // the path.
                if (thumbnailForFileName[0].matches("assets")) {
                    imageUrl = (ApiClient.siteUrl + details.getThumbnailPath());
                    Glide.with(context)
                            .load(imageUrl)
                            .apply(options)
                            .into(((CourseViewHolder) holder).courseImage);

                    String debugImageUrl = "https://uat.example/" + details.getThumbnailPath();
                } else {
                    String[] httpsEliminateForcheck = details.getThumbnailPath().split("://");
                    String resultForCheckHttps = httpsEliminateForcheck[httpsEliminateForcheck.length - 1];
                    String remainingStringOfHttp = details.getThumbnailPath().substring(0, details.getThumbnailPath().length() - resultForCheckHttps.length());

                    if (remainingStringOfHttp.matches("https?://")) {
                        String imagePath = details.getThumbnailPath();

                        if (!UserSession.blobStorageEnabled) {
                            if (details.getThumbnailPath().contains(ApiClient.prodContentPathSlash)) {
                                imagePath = details.getThumbnailPath();
                            } else if (details.getThumbnailPath().contains(":10000")) {
                                imagePath = details.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                            } else if (details.getThumbnailPath().contains("/org-content/")) {
                                imagePath = details.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                            }
                        }
                        // Glide's into() replaces any earlier request for this image view, so a
                        // recycled row does not show the previous course's image once loaded.
                        Glide.with(context)
                                .load(imagePath)
                                .apply(options)
                                .into(((CourseViewHolder) holder).courseImage);

                    } else {

                        String courseImg = details.getThumbnailPath();

                        // The split matches the literal "../../..".
                        // For example, "../../../img/c.png" gives ["", "/img/c.png"]. Without a
                        // match, csrImg[1] throws into the catch below, which shows the placeholder.
                        String[] csrImg = courseImg.split("\\.\\./\\.\\./\\.\\.");
                        String thumbnailPathDot = PathUtils.joinPath(ApiClient.siteUrl, "/");
                        // Appends the part after the dots, "/img/c.png" in the example above, to
                        // the joined site base.
                        String imgPath = thumbnailPathDot + csrImg[1];

                        Glide.with(context)
                                .load(imgPath)
                                .apply(options)
                                .into(((CourseViewHolder) holder).courseImage);

                        String debugImageUrl = "https://uat.example" + csrImg[1];
                    }
                }
            } catch (Exception ex) {
                // Any failure while deriving the URL is logged, the pending Glide request for this
                // view is cancelled so a late result cannot replace the image, and the placeholder
                // is shown.
                AppLogger.logException(ex);
                Glide.with(context).clear(((CourseViewHolder) holder).courseImage);
                ((CourseViewHolder) holder).courseImage.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        } else {
            ((CourseViewHolder) holder).courseImage.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
        }
        // Enrol controls are recomputed on every bind, which overrides any local change made by
        // the enroll click handler.
        updateEnrollButtons(details, ((CourseViewHolder) holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same course card layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_courses, parent, false);
        return new CourseViewHolder(view);
    }


    /**
     * Row callbacks: each passes the course, its adapter position and the row's course image view.
     */
    public interface CourseItemListener {
        void onItemClick(ModelCourseDetails details, int position, View image);

        void onRequestClick(ModelCourseDetails details, int position, View image);

        void onEnrollClick(ModelCourseDetails details, int position, View image);
    }

    /**
     * Declared as an inner (non-static) class so its click handlers can reach the adapter's
     * courses, itemClickListener and shareCourse.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        public TextView codeText;
        public TextView titleText;
        public TextView typeText;
        public ProgressBar progressBar;
        RatingBar ratingBar;
        ImageView courseImage;
        AppCompatButton enrollButton, enrolledButton, requestButton, completionDaysButton,rejectedButton,requestedButton;
        RelativeLayout enrollLayout, requestLayout;
        RelativeLayout rejectLayout;
        /**
         * progressLabel and progressText are both looked up by R.id.progressText, so they name the
         * same view; hiding progressLabel in updateEnrollButtons hides the status text too.
         */
        private AppCompatTextView progressLabel, progressText, completionDateText, percentageText, resultText;
        private LinearLayout dateLayout,linearLayout;
        private AppCompatImageView shareButton;

        public CourseViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardCourseDetails);
            codeText = itemView.findViewById(R.id.codeValue);
            titleText = itemView.findViewById(R.id.courseTitle);
            typeText = itemView.findViewById(R.id.courseType);
            progressBar = itemView.findViewById(R.id.courseProgress);
            ratingBar = itemView.findViewById(R.id.ratingValue);
            courseImage = itemView.findViewById(R.id.courseImage);
            enrollButton = itemView.findViewById(R.id.enrollButton);
            enrolledButton = itemView.findViewById(R.id.enrolledButton);
            requestButton = itemView.findViewById(R.id.requestButton);
            rejectedButton = itemView.findViewById(R.id.rejectedButton);
            requestedButton = itemView.findViewById(R.id.requestedButton);
            enrollLayout = itemView.findViewById(R.id.enrollLayout);
            rejectLayout = itemView.findViewById(R.id.rejectLayout);
            requestLayout = itemView.findViewById(R.id.requestLayout);
            progressText = itemView.findViewById(R.id.progressText);
            completionDateText = itemView.findViewById(R.id.courseCompletiondateText);
            percentageText = itemView.findViewById(R.id.percentageText);
            resultText = itemView.findViewById(R.id.result);
            dateLayout = itemView.findViewById(R.id.lineardate);
            linearLayout = itemView.findViewById(R.id.linear);
            progressLabel = itemView.findViewById(R.id.progressText);
            shareButton = itemView.findViewById(R.id.share);
            completionDaysButton = itemView.findViewById(R.id.btn_completion_days);

            cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the row has no
                    // current adapter position, and the check below drops such clicks.
                    int position = getAdapterPosition();
                    // An exception from the cast or the listener is logged here, so the click does
                    // not crash the list.
                    try {
                        if (itemClickListener != null && position >= 0) {
                            itemClickListener.onItemClick((ModelCourseDetails) courses.get(position), position, courseImage);
                        }

                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            });
            enrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onEnrollClick((ModelCourseDetails) courses.get(position), position, courseImage);
                        // Shows the enrolled state at once after the callback; the next bind
                        // recomputes it from the course data through updateEnrollButtons.
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolledButton.setVisibility(View.VISIBLE);
                        enrollButton.setVisibility(View.GONE);
                    }
                }
            });
            requestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position >= 0) {
                        // Makes no local change; the requested state appears only after the data
                        // is updated and the row is bound again.
                        itemClickListener.onRequestClick((ModelCourseDetails) courses.get(position), position, courseImage);
                    }
                }
            });
            shareButton.setOnClickListener(view -> {
                onShareClick(view);
            });
        }


        /**
         * Shares the course code, not the title, as the link value; the cast requires the adapter
         * to have been built with an Activity context, or it throws ClassCastException.
         */
        private void onShareClick(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            String code = ((ModelCourseDetails) courses.get(position)).getCode();
            shareCourse(code, (Activity) context);
        }
    }
}
