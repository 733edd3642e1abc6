/*
 * Shows a read-only review of answered questions. Each list_item_preview_eval row gets a numbered
 * label, the question text, an answer and a review text from a ModelPreviewQnA. Which answer is
 * shown depends on the question type. Rows have no click handling. bindPreview catches any
 * exception during binding and logs it through AppLogger instead of letting it escape the bind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelPreviewQnA;

import app.util.AppLogger;

import java.util.List;

public class PreviewQnaAdapter extends RecyclerView.Adapter<PreviewQnaAdapter.PreviewViewHolder> {
    /**
     * Elements are cast to ModelPreviewQnA in bindPreview; a failed cast is caught and logged
     * there.
     */
    private List items;

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are private, yet bindPreview in the enclosing adapter can set them, because
         * Java lets an outer class reach the private members of its nested classes.
         */
        private AppCompatTextView answerText;
        private AppCompatTextView indexText;
        private AppCompatTextView questionText;
        private AppCompatTextView reviewText;

        public PreviewViewHolder(View view) {
            super(view);
            this.indexText = (AppCompatTextView) view.findViewById(R.id.txtQuesIndex);
            this.questionText = (AppCompatTextView) view.findViewById(R.id.textQuestionText);
            this.answerText = (AppCompatTextView) view.findViewById(R.id.textAnswer);
            this.reviewText = (AppCompatTextView) view.findViewById(R.id.textReview);
        }
    }

    public PreviewQnaAdapter(List list) {
        this.items = list;
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_preview_eval, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, int i) {
        bindPreview(previewViewHolder, i);
    }

    public void bindPreview(PreviewViewHolder previewViewHolder, int i) {
        try {
            ModelPreviewQnA modelPreviewQnA = (ModelPreviewQnA) this.items.get(i);
            // Numbering is one-based from the position, so position 0 shows "Que.1:".
            previewViewHolder.indexText.setText("Que." + (i + 1) + ":");
            previewViewHolder.questionText.setText(modelPreviewQnA.getQuestionText());
            // The check ignores case, so "subjective" and "SUBJECTIVE" also show the subjective
            // answer. Every other type shows the given answer.
            if (modelPreviewQnA.getQuestionType().equalsIgnoreCase("Subjective")) {
                previewViewHolder.answerText.setText(modelPreviewQnA.getSubjectiveAnswer());
            } else {
                previewViewHolder.answerText.setText(modelPreviewQnA.getGivenAnswer());
            }
            previewViewHolder.reviewText.setText(modelPreviewQnA.getAnswerReview());
        } catch (Exception e) {
            // Views set before the failure keep their new text, and the rest keep what the reused
            // holder showed before.
            AppLogger.logException(e);
        }
    }
}
