package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAssessmentQuestions;

import java.util.List;

import app.util.AppLogger;

/**
 * AssessmentIndexAdapter is item class with click listener
 */

public class AssessmentIndexAdapter extends RecyclerView.Adapter {
    /**
     * The host's list, kept by reference. Every entry must be a ModelAssessmentQuestions.
     */
    private List items;
    private Context context;

    /**
     * Views that to be design for one item of recycler view
     */

    public class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.textviewindex);
            // The lambda parameter shadows the indexText field. Both name the same view, because
            // the listener is set on that view.
            indexText.setOnClickListener(indexText -> handleClick(indexText));
        }

        /**
         * Index is Clicked checking if not null
         *
         * @param view
         */
        private void handleClick(View view) {
            // Failures in the cast or in the host's callback are logged through AppLogger and do
            // not propagate out of the click.
            int position = getAdapterPosition();
            try {
                if (listener != null && position >= 0) {
                    // Passes the indexText view as well, so the host can act on the tapped cell
                    // itself.
                    listener.onIndexClick((ModelAssessmentQuestions) items.get(position), position, indexText);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
    /**
     * constructor with the context and data passes in from activity
     *
     * @param context
     * @param items
     */
    public AssessmentIndexAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inteface to be used by the activity to get reference on each item click
     */
    public interface OnIndexClickListener {
        void onIndexClick(ModelAssessmentQuestions modelItem, int position, View indexText);
    }


    private OnIndexClickListener listener;

    //set the view to each views
    public void bindIndex(final IndexViewHolder viewHolder, final int position) {
        String indexNumber = String.valueOf(((ModelAssessmentQuestions) items.get(position)).getQuestionIndex());
        if (((ModelAssessmentQuestions) items.get(position)).isActiveQuestion()) {
            viewHolder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            viewHolder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        else if (((ModelAssessmentQuestions) items.get(position)).isAnswered() == false) {
            if (((ModelAssessmentQuestions) items.get(position)).isAnswered() == false) {
                viewHolder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.indexText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                // Set after the background colour, so the square_shape drawable replaces the plain
                // white background.
                viewHolder.indexText.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
            }
        }
        else {
            viewHolder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // Text is set after the colours in every branch. It shows the question's own index, not
        // its list position.
        viewHolder.indexText.setText(indexNumber);
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the ViewHolder#itemView to reflect the contents of the item at the given
     * position.
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // There is only one view type, so the cast always matches.
        IndexViewHolder indexViewHolder = ((IndexViewHolder) viewHolder);
        bindIndex(indexViewHolder, position);
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     * <p>
     * This new ViewHolder must be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * Adapter#onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary View#findViewById(int) calls.
     *
     * @param viewGroup parent the new view is added to
     * @param viewType  - type of the view to be inflated
     * @return View holder
     */
    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_my_question_index_adapter, viewGroup, false);
        return new IndexViewHolder(view);
    }

    /**
     * Clicks do nothing until a listener is set.
     */
    public void setListener(OnIndexClickListener listener) {
        this.listener = listener;
    }
}
