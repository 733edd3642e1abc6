package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelSurvey;

import java.util.List;

/**
 * SurveyAdapter is item class with click listener
 */
public class SurveyAdapter extends RecyclerView.Adapter {
    /**
     * The host's list, kept by reference. Every entry must be a ModelSurvey.
     */
    private List items;
    private Context context;

    /**
     * Views that to be design for one item of recycler view
     */
    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView surveySubject;
        public SurveyViewHolder(View itemView) {
            super(itemView);
            surveySubject = (AppCompatTextView) itemView.findViewById(R.id.surveySubject);
            // The whole row is clickable. listener is read at click time, so it can be set after
            // construction.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Ignored when no listener is set or the value from getAdapterPosition() is negative.
                    if (listener != null && position >= 0) {
                        listener.onItemClick((ModelSurvey) items.get(position), position);
                    }
                }
            });
        }

    }

    /**
     * constructor with the context and data passes in from activity
     * @param context
     * @param items
     */
    public SurveyAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inteface to be used by the activity to get reference on each item click
     */
    public interface OnSurveyClickListener {
        void onItemClick(ModelSurvey modelItem, int position);
    }
    private OnSurveyClickListener listener = null;
    //set the view to each views
    public void bindSurvey(final SurveyViewHolder viewHolder, final int position) {
        ModelSurvey modelSurvey = (ModelSurvey) items.get(position);
        // Only the survey subject is shown.
        viewHolder.surveySubject.setText(modelSurvey.getSurveySubject());
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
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
        SurveyViewHolder surveyViewHolder = ((SurveyViewHolder) viewHolder);
        bindSurvey(surveyViewHolder, position);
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
    public SurveyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.survey_item, viewGroup, false);
            return new SurveyViewHolder(view);
    }

    /**
     * Passing null stops click callbacks.
     */
    public void setListener(OnSurveyClickListener listener) {
        this.listener = listener;
    }
}
