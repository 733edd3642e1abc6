/*
 * Lists ModelQuizCorner entries as item_quiz_list cards showing each quiz title. The holder's
 * constructor makes the card itself the click target, and onBindViewHolder hands off to
 * bindQuizCorner to set the title. A tap passes the entry at the holder's current adapter position
 * to the listener registered with setOnQuizClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelQuizCorner;

import java.util.List;

public class QuizCornerAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible and null until setOnQuizClickListener is called; taps are dropped while it
     * is null.
     */
    OnQuizClickListener listener;
    Context context;
    List quizCorners;

    class QuizViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        AppCompatTextView titleView;

        public QuizViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cardQuizTitle);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.quizTitle);

            // Only taps on the card with id cardQuizTitle are reported, not taps on other parts of
            // the row.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row has no current adapter position, for example
                    // during a removal, so the list is never read at -1.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onQuizClick((ModelQuizCorner) quizCorners.get(position), position);
                    }

                }
            });
        }
    }


    public QuizCornerAdapter(Context context, List quizCorners) {
        this.context = context;
        this.quizCorners = quizCorners;
    }

    public void bindQuizCorner(QuizViewHolder viewHolder, int position) {
        ModelQuizCorner quizCorner = (ModelQuizCorner) quizCorners.get(position);
        // There is no null check, so every entry in the list must be non-null when it is bound.
        viewHolder.titleView.setText(quizCorner.getQuizTitle());
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_quiz_list, viewGroup, false);
        return new QuizViewHolder(view);

    }


    public interface OnQuizClickListener {
        void onQuizClick(ModelQuizCorner quizCorner, int position);
    }


    public void setOnQuizClickListener(OnQuizClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return quizCorners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindQuizCorner((QuizViewHolder) holder, position);
    }


}
