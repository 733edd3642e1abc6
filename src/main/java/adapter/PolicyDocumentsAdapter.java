/*
 * Shows policy documents as item_policy_documents rows, each with a label and an optional
 * last-update line, and reports taps to an optional OnDocumentClickListener. Each holder attaches
 * its click handler once, when it is created. On a tap the handler reads the row's current adapter
 * position and passes only the document at that position, not the position itself.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelPolicyDocuments;

import java.util.List;

public class PolicyDocumentsAdapter extends RecyclerView.Adapter<PolicyDocumentsAdapter.PolicyViewHolder> {
    Context context;
    /**
     * Elements are cast to ModelPolicyDocuments on bind and on tap, so an element of any other
     * type throws ClassCastException there.
     */
    private List items;
    private OnDocumentClickListener listener = null;

    /**
     * Receives only the tapped document; a listener that needs the row index has to find it
     * itself.
     */
    public interface OnDocumentClickListener {
        void onDocumentClick(ModelPolicyDocuments modelPolicyDocuments);
    }

    public class PolicyViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        AppCompatTextView descriptionText;
        AppCompatTextView lastUpdateText;
        AppCompatImageView policyImage;
        AppCompatTextView updateDateText;

        public PolicyViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.policyDocumentsCard);
            this.policyImage = (AppCompatImageView) view.findViewById(R.id.policyImage);
            this.descriptionText = (AppCompatTextView) view.findViewById(R.id.policyDescription);
            this.lastUpdateText = (AppCompatTextView) view.findViewById(R.id.lastUpdateOn);
            this.updateDateText = (AppCompatTextView) view.findViewById(R.id.updateDate);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = PolicyViewHolder.this.getAdapterPosition();
                    // Dropped when no listener is set or getAdapterPosition() is negative.
                    if (PolicyDocumentsAdapter.this.listener == null || position < 0) {
                        return;
                    }
                    // The document is read from the list at tap time, so it matches the row's
                    // current position.
                    PolicyDocumentsAdapter.this.listener.onDocumentClick((ModelPolicyDocuments) PolicyDocumentsAdapter.this.items.get(position));
                }
            });
        }
    }

    /**
     * The list comes before the Context here, so callers must pass the arguments in that order.
     */
    public PolicyDocumentsAdapter(List list, Context context) {
        this.items = list;
        this.context = context;
    }

    public void bindDocument(PolicyViewHolder policyViewHolder, int i) {
        ModelPolicyDocuments modelPolicyDocuments = (ModelPolicyDocuments) this.items.get(i);
        // A null entry writes nothing, so the row's views keep the text from their previous bind
        // or from the layout.
        if (modelPolicyDocuments != null) {
            policyViewHolder.descriptionText.setText(modelPolicyDocuments.getPolicyLabel());
            String modifiedDate = modelPolicyDocuments.getModifiedDate();
            // A non-null date d shows as "Last Update On : " followed by d. A null date sets empty
            // text, so a reused row does not keep an older date.
            policyViewHolder.lastUpdateText.setText(modifiedDate != null ? "Last Update On : " + modelPolicyDocuments.getModifiedDate() : "");
        }
    }

    @Override
    public PolicyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new PolicyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_policy_documents, viewGroup, false));
    }

    public void setOnDocumentClickListener(OnDocumentClickListener onDocumentClickListener) {
        // Handlers read this field on every tap, so a listener set after binding still receives
        // taps, and null turns them off.
        this.listener = onDocumentClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PolicyViewHolder policyViewHolder, int i) {
        bindDocument(policyViewHolder, i);
    }
}
