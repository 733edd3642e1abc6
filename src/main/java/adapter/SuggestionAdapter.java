/*
 * Shows each ModelMySuggestion as a card with its status, contextual business area and detailed
 * description. Each value is inserted into a string resource template and rendered as HTML.
 * onBindViewHolder calls bindSuggestion, which fills the three text views. A tap on the card
 * passes the suggestion and its position to the SuggestionClickListener set through
 * setSuggestionListener.
 */
package adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMySuggestion;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {

    private List suggestions;
    private SuggestionClickListener listener;
    Context context;

    public SuggestionAdapter(List suggestions, Context context) {
        this.suggestions = suggestions;
        this.context = context;
    }

    /*
     * Bind data to the view holder
     * */

    public void bindSuggestion(SuggestionViewHolder suggestionViewHolder, int position){
        // Raw list element cast to ModelMySuggestion.
        ModelMySuggestion mySuggestion = (ModelMySuggestion) suggestions.get(position);

        // A null entry leaves the holder's text as the previous binding set it.
        if(mySuggestion != null){

            // Values are HTML-encoded before being inserted into the resource format, so only the
            // template's own tags are parsed.
            String status = context.getResources().getString(R.string.suggestion_status,TextUtils.htmlEncode(String.valueOf(mySuggestion.getStatus())));
            // String.valueOf turns a null field into the text "null" instead of throwing, so a
            // missing area shows as "null"; htmlEncode then escapes characters such as < and & so
            // they display literally.
            String area = context.getResources().getString(R.string.contextual_area_of_business,TextUtils.htmlEncode(String.valueOf(mySuggestion.getContextualAreaofBusiness())));
            String description = context.getResources().getString(R.string.detail_description,TextUtils.htmlEncode(String.valueOf(mySuggestion.getDetailedDescription())));

            // Turns each filled template into styled text, so tags in the string resources render
            // as formatting rather than showing as text.
            Spanned htmlBArea = Html.fromHtml(area);
            Spanned htmlDescription = Html.fromHtml(description);
            Spanned htmlStatus = Html.fromHtml(status);

            suggestionViewHolder.descriptionText.setText(htmlDescription);
            suggestionViewHolder.statusText.setText(htmlStatus);
            suggestionViewHolder.businessAreaText.setText(htmlBArea);
        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_suggestion, parent, false);
        return new SuggestionViewHolder(view);
    }

    /**
     * Clicks read this field when they happen, so the listener can be set or replaced at any time;
     * no click is reported while it is null.
     */
    public void setSuggestionListener(SuggestionClickListener suggestionListener){
        this.listener = suggestionListener;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSuggestion((SuggestionViewHolder) holder,position);
    }

    // View Holder Implementation
    public class SuggestionViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView descriptionText, statusText;
        AppCompatTextView businessAreaText;
        CardView cardView;

        public SuggestionViewHolder(View view) {
            super(view);
            businessAreaText = view.findViewById(R.id.businessArea);
            descriptionText = view.findViewById(R.id.detailedDescription);
            statusText = view.findViewById(R.id.status);

            // Only the card is clickable, not the whole item view.
            cardView = view.findViewById(R.id.mySuggestionCard);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read at click time; a negative position (NO_POSITION) or a missing listener
                    // drops the click.
                    int position = getAdapterPosition();
                    if(position >= 0 && listener != null){
                        listener.onSuggestionClick((ModelMySuggestion) suggestions.get(position),position);
                    }
                }
            });

        }
    }

    public interface SuggestionClickListener{

        void onSuggestionClick(ModelMySuggestion item, int position);
    }
}
