/*
 * Lists opinion poll questions, each with an icon marking it completed or pending, and forwards
 * row taps to an optional OnPollClickListener. bindPoll fills each poll_item row from the list
 * given to the constructor. Rows are inflated with the parent's context, while the icon drawables
 * are resolved with the Context held by the adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelOpinionPoll;

import java.util.List;

public class OpinionPollAdapter extends RecyclerView.Adapter<OpinionPollAdapter.PollViewHolder> {
    private Context context;
    private OnPollClickListener listener = null;
    /**
     * Elements are cast to ModelOpinionPoll on bind and on tap, so an element of any other type
     * throws ClassCastException there.
     */
    private List polls;

    /**
     * Called with the tapped poll and its adapter position, both taken from the list when the tap
     * happens.
     */
    public interface OnPollClickListener {
        void onPollClick(ModelOpinionPoll modelOpinionPoll, int i);
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView questionText;
        public AppCompatImageView statusImage;

        public PollViewHolder(View view) {
            super(view);
            this.questionText = (AppCompatTextView) view.findViewById(R.id.opinionPollQuestion);
            this.statusImage = (AppCompatImageView) view.findViewById(R.id.completionStatusImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = PollViewHolder.this.getAdapterPosition();
                    // Taps are dropped when no listener is set or getAdapterPosition() is negative. The listener
                    // field is read at tap time, so a listener set after binding still receives
                    // taps.
                    if (OpinionPollAdapter.this.listener == null || position < 0) {
                        return;
                    }
                    OpinionPollAdapter.this.listener.onPollClick((ModelOpinionPoll) OpinionPollAdapter.this.polls.get(position), position);
                }
            });
        }
    }

    public OpinionPollAdapter(Context context, List list) {
        this.context = context;
        this.polls = list;
    }

    public void bindPoll(PollViewHolder pollViewHolder, int i) {
        ModelOpinionPoll modelOpinionPoll = (ModelOpinionPoll) this.polls.get(i);
        pollViewHolder.questionText.setText(modelOpinionPoll.getQuestion());
        // The comparison ignores case, so "Completed" and "COMPLETED" both count as completed. A
        // null status, or any other text such as "done", shows the pending icon.
        if (modelOpinionPoll.getCompletionStatus() == null || !modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("completed")) {
            // Both branches set a drawable, so a reused holder never keeps the previous poll's
            // icon.
            pollViewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.icon_pending));
        } else {
            pollViewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.mipmap.icon_completed));
        }
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new PollViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poll_item, viewGroup, false));
    }

    public void setOnPollClickListener(OnPollClickListener onPollClickListener) {
        this.listener = onPollClickListener;
    }

    @Override
    public int getItemCount() {
        return this.polls.size();
    }

    @Override
    public void onBindViewHolder(PollViewHolder pollViewHolder, int i) {
        bindPoll(pollViewHolder, i);
    }
}
