/*
 * Shows a list of course cards in which any item may instead be a see-all card. Each item_course
 * row holds both a content card and a see-all card, and bindCourse shows exactly one of them based
 * on the item's isMoreLayout flag. For course items it also sets the title and loads the thumbnail
 * through Glide. Taps on either card go through one optional OnCourseClickListener, which is read
 * when the tap arrives, so it can be set or replaced after rows are bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import java.util.List;

public class CourseDetailsAdapter2 extends RecyclerView.Adapter<CourseDetailsAdapter2.CourseViewHolder> {
    private Context context;
    /**
     * Elements are cast to ModelCourseDetails on bind and on tap, so an element of any other type
     * throws ClassCastException at that point. The caller's list object itself is kept, so later
     * changes to it are visible here once RecyclerView is notified of them.
     */
    private List items;
    private OnCourseClickListener listener = null;

    /**
     * Receives the tapped item, its current adapter position and the row's course image view; both
     * cards hand over that same image view.
     */
    public interface OnCourseClickListener {
        void onCourseClick(ModelCourseDetails modelCourseDetails, int i, View view);
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        CardView contentCard;
        public ImageView courseImage;
        CardView seeAllCard;
        public TextView titleText;

        public CourseViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.textTitle);
            this.courseImage = (ImageView) view.findViewById(R.id.courseImage);
            this.contentCard = (CardView) view.findViewById(R.id.cardContent);
            this.seeAllCard = (CardView) view.findViewById(R.id.cardSeeAll);
            this.contentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = CourseViewHolder.this.getAdapterPosition();
                    // Dropped when no listener is set or getAdapterPosition() is negative.
                    if (CourseDetailsAdapter2.this.listener == null || position < 0) {
                        return;
                    }
                    // The item is read from the list at tap time, so it matches the row's current
                    // adapter position rather than the position it was bound at.
                    CourseDetailsAdapter2.this.listener.onCourseClick((ModelCourseDetails) CourseDetailsAdapter2.this.items.get(position), position, CourseViewHolder.this.courseImage);
                }
            });
            this.seeAllCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = CourseViewHolder.this.getAdapterPosition();
                    // Same guard as the content card. A see-all tap also passes courseImage,
                    // although see-all binds return before any image is loaded into it.
                    if (CourseDetailsAdapter2.this.listener == null || position < 0) {
                        return;
                    }
                    CourseDetailsAdapter2.this.listener.onCourseClick((ModelCourseDetails) CourseDetailsAdapter2.this.items.get(position), position, CourseViewHolder.this.courseImage);
                }
            });
        }
    }

    public CourseDetailsAdapter2(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    public void bindCourse(CourseViewHolder courseViewHolder, int i) {
        ModelCourseDetails modelCourseDetails = (ModelCourseDetails) this.items.get(i);
        // Each branch sets both cards, because a holder reused between a see-all item and a course
        // item would otherwise show both cards or neither. See-all items return before the title
        // and image are touched.
        if (modelCourseDetails.isMoreLayout()) {
            courseViewHolder.contentCard.setVisibility(View.GONE);
            courseViewHolder.seeAllCard.setVisibility(View.VISIBLE);
            return;
        }
        courseViewHolder.contentCard.setVisibility(View.VISIBLE);
        courseViewHolder.seeAllCard.setVisibility(View.GONE);
        courseViewHolder.titleText.setText(modelCourseDetails.getTitle());
        // The same default drawable serves as placeholder and error image, so a reused row shows
        // the default rather than the previous course's picture while the new load runs or after
        // it fails.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.default_course_image).placeholder(R.mipmap.default_course_image);
        if (modelCourseDetails.getThumbnailPath().length() > 0) {
            Glide.with(this.context).load(modelCourseDetails.getThumbnailPath()).apply(requestOptions).into(courseViewHolder.courseImage);
        } else {
            // For an empty path, clearing first cancels any load still pending on this reused
            // view, which could otherwise finish later and replace the default image set on the
            // next line.
            Glide.with(this.context).clear(courseViewHolder.courseImage);
            courseViewHolder.courseImage.setImageResource(R.mipmap.default_course_image);
        }
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course, viewGroup, false));
    }

    public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
        this.listener = onCourseClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CourseViewHolder courseViewHolder, int i) {
        bindCourse(courseViewHolder, i);
    }
}
