/*
 * Lists the reviews held by a ModelRatingNReviewMaster as list_item_reviews_details rows, each
 * with the reviewer's name, the date text, the comment and a star rating. The adapter reads the
 * review list from the master once, in the constructor, and afterwards counts and binds from that
 * list alone. Rows have no click handling.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelRatingNReviewMaster;
import com.zennenor.compasslearningacademy.model.ModelReviews;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List reviews;
    private ModelRatingNReviewMaster ratingMaster;

    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView reviewerNameView;
        AppCompatTextView reviewDateView;
        AppCompatTextView commentView;
        RatingBar ratingBar;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            reviewerNameView = (AppCompatTextView) itemView.findViewById(R.id.textReviewerName);
            reviewDateView = (AppCompatTextView) itemView.findViewById(R.id.textReviewDate);
            commentView = (AppCompatTextView) itemView.findViewById(R.id.textReviewComment);
            ratingBar = (RatingBar) itemView.findViewById(R.id.reviewRatingBar);

        }
    }

    public ReviewAdapter(Context context, ModelRatingNReviewMaster ratingMaster) {
        this.context = context;
        this.ratingMaster = ratingMaster;
        // Only the list reference returned here is used later. Changes made to that list object
        // appear after a notify call, but a new list set on the master afterwards does not.
        this.reviews = ratingMaster.getModelReviewsList();
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.list_item_reviews_details, viewGroup, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindReview((ReviewViewHolder) viewHolder, position);
    }

    public void bindReview(ReviewViewHolder holder, int position) {
        ModelReviews review = (ModelReviews) reviews.get(position);

        holder.reviewerNameView.setText(review.getUseName());
        holder.reviewDateView.setText(review.getDate());
        holder.commentView.setText(review.getReviewText());
        // intValue drops any fractional part, so a rating of 4.7 fills four stars. Every review
        // must carry a non-null rating.
        holder.ratingBar.setRating(review.getReviewRating().intValue());

    }

}
