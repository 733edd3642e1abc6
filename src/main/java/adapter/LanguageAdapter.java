/*
 * Lists ModelLanguage entries by display name and shows a check icon on the row whose language
 * code equals the currently chosen code, compared without regard to case. The adapter does not
 * hold the chosen code itself but reads it on every bind from the hosting activity. When
 * fromSettings is true it reads ActivitySetting.languageCode; otherwise it reads
 * ActivityLanguage.selectedLanguage. Taps are passed to the OnLanguageClickListener. Because the
 * icon only changes in bindItem, the host has to update its field and refresh the adapter for the
 * check to move.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelLanguage;
import com.zennenor.compasslearningacademy.view.ActivityLanguage;
import com.zennenor.compasslearningacademy.view.ActivitySetting;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    private OnLanguageClickListener clickListener = null;
    /**
     * Decides which activity class the context is cast to in bindItem; a context of the other
     * class makes that cast throw ClassCastException.
     */
    private boolean fromSettings;

    public LanguageAdapter(final Context context, final List items, boolean fromSettings) {
        this.context = context;
        this.items = items;
        this.fromSettings = fromSettings;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((LanguageViewHolder) holder, position);
    }

    public void bindItem(final LanguageViewHolder holder, final int position) {
        ModelLanguage language = (ModelLanguage) items.get(position);
        holder.titleText.setText(language.getLanguageDisplayName());
        String langCode, selectedLang;
        if (fromSettings) {
            // The host's code must be non-null because equalsIgnoreCase is called on it; ignoring
            // case lets, for example, "EN" match "en".
            langCode = ((ActivitySetting) context).languageCode;
            if (langCode.equalsIgnoreCase(language.getLanguageCode())) {
                // Visibility is set in both branches because a recycled holder keeps the icon
                // state of the row it showed before.
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        } else {
            selectedLang = ((ActivityLanguage) context).selectedLanguage;
            if (selectedLang.equalsIgnoreCase(language.getLanguageCode())) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(final OnLanguageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnLanguageClickListener {
        void onItemClick(final ModelLanguage label, final int position);
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleText;
        public AppCompatImageView selectedIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.languageTitle);
            selectedIcon = itemView.findViewById(R.id.isSelected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onItemClick((ModelLanguage) items.get(position), position);
                    }
                }
            });
        }
    }
}
