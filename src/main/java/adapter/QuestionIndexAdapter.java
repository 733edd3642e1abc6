/*
 * Renders each ModelAdaptiveQuestion as a cell holding its question index, styled by state: the
 * active question gets a highlight color, answered questions get a dark fill, and unanswered ones
 * get a white square outline. A tap on the index text passes the question, its adapter position
 * and the index TextView to the OnQuestionClickListener. Any exception raised along that path is
 * caught and sent to AppLogger. Styling only changes on rebind, so the caller must notify the
 * adapter after changing a question's active or answered flag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveQuestion;

import app.util.AppLogger;

import java.util.List;

public class QuestionIndexAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    private OnQuestionClickListener clickListener;

    public QuestionIndexAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_question_index_adapter, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((QuestionViewHolder) holder, position);
    }

    public void bindItem(QuestionViewHolder holder, int position) {

        String questIndex;

        //Set index text

        questIndex = String.valueOf(((ModelAdaptiveQuestion) items.get(position)).getQuestionIndex());
        // The active check runs first, so a question that is both active and answered is shown in
        // the active colors.
        if (((ModelAdaptiveQuestion) items.get(position)).isActiveQuestion() == true) {

            //Active question

            holder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            holder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            if (((ModelAdaptiveQuestion) items.get(position)).isAnswered() == true) {

                //Completed question

                holder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                if (((ModelAdaptiveQuestion) items.get(position)).isAnswered() == false) {
                    //incomplete question

                    holder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.indexText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    // setBackground replaces the white color set just above with the square_shape
                    // drawable. The setBackgroundColor calls in the other branches replace this
                    // drawable again, so a recycled cell does not keep an outline it no longer
                    // needs.
                    holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
                }
            }
        }

        holder.indexText.setText(questIndex);

    }

    public void setOnItemClickListener(OnQuestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnQuestionClickListener {
        void onItemClick(ModelAdaptiveQuestion question, int position, View view);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView indexText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.textviewindex);
            indexText.setOnClickListener(v -> {

                itemClickListener(v);

            });
        }

        private void itemClickListener(View v) {
            int position = getAdapterPosition();
            try {
                if (clickListener != null && position >= 0) {
                    // indexText is the same view as v here, since the lambda is registered on
                    // indexText.
                    clickListener.onItemClick((ModelAdaptiveQuestion) items.get(position), position, indexText);
                }
            } catch (Exception e) {
                // Failures in the listener or in the cast are logged rather than thrown out of the
                // click callback.
                AppLogger.logException(e);
            }
        }
    }
}
