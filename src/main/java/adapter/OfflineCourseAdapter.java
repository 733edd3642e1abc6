/*
 * Lists OfflineCourse records, each row showing a code, a translated course-type label, a title, a
 * description and an image. onBindViewHolder calls bindCourse, which turns the raw type into
 * display text through translateCourseType and loads the image with Glide. A row click hands the
 * whole OfflineCourse at the holder's current position to the registered listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;

import java.util.List;

import records.OfflineCourse;

public class OfflineCourseAdapter extends RecyclerView.Adapter<OfflineCourseAdapter.OfflineCourseViewHolder> {

    private List courses;
    private OfflineCourseAdapter.OfflineCourseListener listener;
    /**
     * Used for row inflation, string lookup and Glide requests, so it must stay valid for as long
     * as the adapter is in use.
     */
    Context context;

    public interface OfflineCourseListener {
        void onCourseClick(OfflineCourse offlineCourse);
    }

    /**
     * The type is lowercased before the switch, so "ELearning" and "elearning" give the same
     * label. "certification" and "assessment" share one string, and an unknown type such as
     * "Workshop" is returned unchanged with its original case. A null type throws at toLowerCase.
     */
    private String translateCourseType(String courseType) {
        String lowerCase = courseType.toLowerCase();
        int stringId;
        switch (lowerCase) {
            case "certification":
            case "assessment":
                stringId = R.string.assessment;
                break;
            case "elearning":
                stringId = R.string.elearning;
                break;
            case "blended":
                stringId = R.string.blended;
                break;
            case "classroom":
                stringId = R.string.classroom;
                break;
            case "webinar":
                stringId = R.string.webinar;
                break;
            default:
                return courseType;
        }
        // Resolved through the stored context, so the label follows that context's locale.
        return context.getResources().getString(stringId);

    }


    @Override
    public OfflineCourseAdapter.OfflineCourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the adapter's stored context rather than the parent's, so rows take that
        // context's theme.
        return new OfflineCourseAdapter.OfflineCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_course, parent, false));
    }


    public void setOnCourseClickListener(OfflineCourseAdapter.OfflineCourseListener listener) {
        this.listener = listener;
    }

    public OfflineCourseAdapter(Context context, List courses) {
        this.context = context;
        this.courses = courses;
    }

    class OfflineCourseViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView codeText;
        AppCompatTextView courseTypeText;
        AppCompatTextView courseTitleText;
        AppCompatTextView courseDescriptionText;
        AppCompatImageView courseImage;

        public OfflineCourseViewHolder(View itemView) {
            super(itemView);

            codeText = itemView.findViewById(R.id.codeValue);
            courseTypeText = itemView.findViewById(R.id.courseTypeValue);
            courseTitleText = itemView.findViewById(R.id.courseTitle);
            courseDescriptionText = itemView.findViewById(R.id.courseDescription);
            courseImage = itemView.findViewById(R.id.courseImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Clicks on a holder that is not bound to a position are ignored, as are all
                    // clicks before a listener is set.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        OfflineCourse offlineCourse = (OfflineCourse) courses.get(position);
                        listener.onCourseClick(offlineCourse);
                    }
                }
            });

        }
    }

    public void bindCourse(OfflineCourseAdapter.OfflineCourseViewHolder holder, int position) {
        final OfflineCourse course = (OfflineCourse) courses.get(position);
        holder.codeText.setText(course.getCode());
        String cappedText = translateCourseType(course.getCourseType());
        holder.courseTypeText.setText(cappedText);
        holder.courseTitleText.setText(course.getTitle());
        holder.courseDescriptionText.setText(course.getDescription());
        // The same drawable is the loading placeholder and the error image.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.drawable.course_placeholder).placeholder(R.drawable.course_placeholder);
        // The image path must be non-null. An empty path skips the load and shows the placeholder
        // directly.
        if (course.getImagePath().length() > 0) {
            Glide.with(context).load(course.getImagePath()).apply(options).into(holder.courseImage);
        } else {
            // Clearing first stops a pending load on a recycled row from replacing the
            // placeholder.
            Glide.with(context).clear(holder.courseImage);
            holder.courseImage.setImageResource(R.drawable.course_placeholder);
        }
    }

    @Override
    public void onBindViewHolder(OfflineCourseAdapter.OfflineCourseViewHolder holder, int i) {
        bindCourse(holder, i);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
