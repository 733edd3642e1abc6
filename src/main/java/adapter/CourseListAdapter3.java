/*
 * Lists courses as cards showing the code, title, a localized type label, a rounded rating and a
 * thumbnail, plus enroll or request controls. The visibility of those controls depends on the
 * enrollment flag, the CourseEnrollModule value, and each course's applicability and approval
 * status. onBindViewHolder fills in the text and image, then calls updateEnrollButtons for the
 * controls. When the list is non-empty at construction and uses a LinearLayoutManager, a scroll
 * listener asks the OnLoadMoreListener for more data as the user nears the end, guarded by the
 * isLoading flag. Card, enroll and request taps go to the CourseItemListener with the course, its
 * position and the thumbnail view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

public class CourseListAdapter3 extends RecyclerView.Adapter {

    /**
     * How many rows from the end scrolling must reach before a load-more request is made.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private List courses;
    private Context context;
    /**
     * While this is true the scroll listener makes no request; it becomes true as soon as one is
     * made.
     */
    private boolean isLoading;
    private CourseItemListener itemListener;
    private OnLoadMoreListener loadMoreListener;
    private String enrollmentFlag;
    private CourseEnrollModule enrollModule;


    public CourseListAdapter3(Context context, List courses, RecyclerView recyclerView, String enrollmentFlag, CourseEnrollModule enrollModule) {
        this.context = context;
        this.courses = courses;
        this.enrollmentFlag = enrollmentFlag;
        this.enrollModule = enrollModule;

        // The listener is only attached here, so load-more never triggers for a list that is empty
        // when the adapter is created, or for a non-linear layout manager.
        if (courses.size() > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);
                    // The item count and last visible position are read again on every scroll
                    // event, so a list that has grown since construction is measured correctly.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Check if we've reached a point from where we can get the new data
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {

                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // This is set even when no loadMoreListener is registered, which blocks
                        // later triggers just the same.
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * The listener is also what makes enroll taps update the buttons, because the enroll click
     * handler does nothing while it is null.
     */
    public void setItemListener(CourseItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The type is matched case-insensitively, and "assessment" and "certification" share one
     * label. An unknown type clears the text. A null type throws on toLowerCase.
     */
    private void setCourseTypeText(TextView textView, String type) {

        switch (type.toLowerCase()) {
            case "classroom":
                textView.setText(context.getResources().getString(R.string.classroom));
                break;
            case "elearning":
                textView.setText(context.getResources().getString(R.string.elearning));
                break;
            case "blended":
                textView.setText(context.getResources().getString(R.string.blended));
                break;
            case "assessment":
            case "certification":
                textView.setText(context.getResources().getString(R.string.assessment));
                break;
            case "webinar":
                textView.setText(context.getResources().getString(R.string.webinar));
                break;
            default:
                textView.setText("");
                break;
        }
    }

    /**
     * Chooses which enroll and request layouts and buttons are visible. No control shows unless
     * enrollmentFlag equals "true", ignoring case. With the flag on, the enroll module value
     * selects one of four modes, also matched ignoring case. If the module is null or its value
     * matches no mode, no visibility is changed, and the views keep whatever the layout or the
     * previous binding left.
     */
    private void updateEnrollButtons(ModelCourseDetails course, CourseViewHolder holder) {

        // A null enrollmentFlag throws here.
        if (enrollmentFlag.equalsIgnoreCase("true")) {

            // Self enrollment shows only the enroll layout, with Enrolled for an applicable course
            // and Enroll otherwise; the request buttons are not touched because their layout is
            // hidden.
            if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {

                holder.enrollLayout.setVisibility(View.VISIBLE);
                holder.requestLayout.setVisibility(View.GONE);

                if (course.isCourseApplicable()) {
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);
                } else {
                    holder.enrollButton.setVisibility(View.VISIBLE);
                    holder.enrolledButton.setVisibility(View.GONE);
                }

            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("DirectAccess")) {

                // Direct access hides every enroll and request control.
                holder.enrollLayout.setVisibility(View.GONE);
                holder.requestLayout.setVisibility(View.GONE);
                holder.enrollButton.setVisibility(View.GONE);
                holder.enrolledButton.setVisibility(View.GONE);
                holder.requestButton.setVisibility(View.GONE);
                holder.requestedButton.setVisibility(View.GONE);

            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                // Under training approval, an applicable course shows Enrolled. Otherwise the
                // approval status decides, ignoring case: "Enrolled" shows Enrolled, "Requested"
                // shows Requested in the request layout, and any other value shows the Request
                // button. A null status throws on equalsIgnoreCase.
                if (course.isCourseApplicable()) {

                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.requestLayout.setVisibility(View.GONE);

                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);

                    holder.requestButton.setVisibility(View.GONE);
                    holder.requestedButton.setVisibility(View.GONE);

                } else {

                    if (course.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {

                        holder.enrollLayout.setVisibility(View.VISIBLE);
                        holder.requestLayout.setVisibility(View.GONE);

                        holder.enrollButton.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.VISIBLE);

                        holder.requestButton.setVisibility(View.GONE);
                        holder.requestedButton.setVisibility(View.GONE);

                    } else if (course.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {

                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.requestLayout.setVisibility(View.VISIBLE);

                        holder.enrollButton.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);

                        holder.requestButton.setVisibility(View.GONE);
                        holder.requestedButton.setVisibility(View.VISIBLE);

                    } else {

                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.requestLayout.setVisibility(View.VISIBLE);

                        holder.enrollButton.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);

                        holder.requestButton.setVisibility(View.VISIBLE);
                        holder.requestedButton.setVisibility(View.GONE);
                    }
                }

            } else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("NoAccess")) {

                // With no access, requesting is never offered; an applicable course shows
                // Enrolled, and any other course shows no enroll control.
                holder.requestLayout.setVisibility(View.GONE);
                holder.requestButton.setVisibility(View.GONE);
                holder.requestedButton.setVisibility(View.GONE);

                if (course.isCourseApplicable()) {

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
            // With enrollment off, both the enroll and request layouts are hidden.
            holder.enrollLayout.setVisibility(View.GONE);
            holder.requestLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Every row is a course; onCreateViewHolder creates only CourseViewHolder, so there is no
        // separate loading row.
        return courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CourseViewHolder) {

            // Raw list element cast to ModelCourseDetails; the rating below is rounded to the
            // nearest whole star, so 3.6 shows as 4.
            ModelCourseDetails course = (ModelCourseDetails) courses.get(position);

            ((CourseViewHolder) holder).codeText.setText(course.getCode());
            ((CourseViewHolder) holder).titleText.setText(course.getTitle());
            setCourseTypeText(((CourseViewHolder) holder).typeText, course.getCourseType());
            ((CourseViewHolder) holder).ratingBar.setRating(Math.round(course.getCourseRating()));

            // The same default image serves as the placeholder while loading and as the fallback
            // when loading fails.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_image_square_ratio)
                    .error(R.mipmap.default_image_square_ratio);

            // An empty thumbnail path skips Glide and sets the default image directly; a null path
            // throws on length().
            if (course.getThumbnailPath().length() > 0)
                Glide.with(context).load(course.getThumbnailPath()).apply(requestOptions).into(((CourseViewHolder) holder).imageView);
            else
                ((CourseViewHolder) holder).imageView.setImageDrawable(context.getDrawable(R.mipmap.default_image_square_ratio));

            // Enroll Settings
            updateEnrollButtons(course, (CourseViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // There is only one view type, so viewType is ignored.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_avilable_courses, parent, false);
        return new CourseViewHolder(view);

    }

    /*
     *  VIEW HOLDER CLASS
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        // Prepare elements to be shown in the list.
        public TextView codeText, titleText, typeText;
        RatingBar ratingBar;
        ImageView imageView;
        AppCompatButton enrollButton, enrolledButton, requestButton, requestedButton;
        RelativeLayout enrollLayout, requestLayout;
        private CardView card;
        private AppCompatTextView progressText;

        public CourseViewHolder(View view) {
            super(view);
            // Assign elements to the view.
            card = view.findViewById(R.id.cardCourseItem);
            codeText = view.findViewById(R.id.codeValue);
            titleText = view.findViewById(R.id.courseTitle);
            typeText = view.findViewById(R.id.courseType);
            ratingBar = view.findViewById(R.id.ratingValue);
            imageView = view.findViewById(R.id.courseImage);
            enrollButton = view.findViewById(R.id.enrollButton);
            enrolledButton = view.findViewById(R.id.enrolledButton);
            requestButton = view.findViewById(R.id.requestButton);
            requestedButton = view.findViewById(R.id.requestedButton);
            enrollLayout = view.findViewById(R.id.enrollLayout);
            requestLayout = view.findViewById(R.id.requestLayout);
            progressText = view.findViewById(R.id.progressText);

            // Card Click
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time; NO_POSITION is -1, so the position >= 0 test drops
                    // clicks on rows being removed or not yet laid out, and a missing listener
                    // drops them too.
                    int position = getAdapterPosition();
                    if (itemListener != null && position >= 0) {
                        itemListener.onItemClick((ModelCourseDetails) courses.get(position), position, imageView);
                    }
                }
            });

            // Enroll Button Click
            enrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemListener != null && position >= 0) {
                        itemListener.onEnrollClick((ModelCourseDetails) courses.get(position), position, imageView);
                        // After notifying the listener, the row switches to Enrolled straight away
                        // without waiting for a result; a later rebind works the buttons out again
                        // through updateEnrollButtons.
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolledButton.setVisibility(View.VISIBLE);
                        enrollButton.setVisibility(View.GONE);
                    }
                }
            });

            // Request Button Click
            requestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemListener != null && position >= 0) {
                        // Unlike an enroll tap, a request tap leaves the buttons' visibility
                        // unchanged.
                        itemListener.onRequestClick((ModelCourseDetails) courses.get(position), position, imageView);
                    }
                }
            });
        }

    }

    /*
     * Enroll Interface to send the data to actual view
     * */

    public interface CourseItemListener {
        /**
         * All three callbacks receive the course thumbnail ImageView as their view argument from
         * the holder's handlers.
         */
        void onItemClick(ModelCourseDetails course, int position, View view);

        void onRequestClick(ModelCourseDetails course, int position, View view);

        void onEnrollClick(ModelCourseDetails course, int position, View view);
    }

}
