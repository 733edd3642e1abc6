/*
 * Turns a list of ModelCourseDetails into subcategory_coursename_list rows that show each course's
 * title and a star rating. Each holder looks up its views once, when it is created, and
 * bindCourseName writes the title and rating into them on every bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

public class CourseNameAdapter extends RecyclerView.Adapter<CourseNameAdapter.CourseNameViewHolder> {
    private Context context;
    /**
     * Elements are cast to ModelCourseDetails in bindCourseName, so an element of any other type
     * throws ClassCastException there.
     */
    private List items;

    public interface OnCourseNameClickListener {
    }

    public class CourseNameViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText;
        public ProgressBar progressBar;
        RatingBar ratingBar;

        public CourseNameViewHolder(View view) {
            super(view);
            this.nameText = (AppCompatTextView) view.findViewById(R.id.coursename);
            this.progressBar = (ProgressBar) view.findViewById(R.id.courseProgress);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingValue);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseNameViewHolder.this.getAdapterPosition();
                }
            });
        }
    }

    public CourseNameAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    public void bindCourseName(CourseNameViewHolder courseNameViewHolder, int i) {
        ModelCourseDetails modelCourseDetails = (ModelCourseDetails) this.items.get(i);
        courseNameViewHolder.nameText.setText(modelCourseDetails.getTitle());
        // Math.round yields a whole number, so the bar shows whole stars only. A rating of 3.5
        // becomes 4, and 3.49 becomes 3.
        courseNameViewHolder.ratingBar.setRating(Math.round(modelCourseDetails.getCourseRating()));
    }

    @Override
    public CourseNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CourseNameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subcategory_coursename_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CourseNameViewHolder courseNameViewHolder, int i) {
        bindCourseName(courseNameViewHolder, i);
    }
}
