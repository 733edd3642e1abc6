/*
 * Shows ModelPublication items as cards whose text is the folder title, and forwards a tap on a
 * card to the OnPublicationClickListener with the item and its adapter position. The list is only
 * read by index. A null entry is skipped in bindItem, so its row keeps the title it was last bound
 * with, or the layout's default text for a fresh holder.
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
import com.zennenor.compasslearningacademy.model.ModelPublication;

import java.util.List;

public class PublicationAdapter extends RecyclerView.Adapter{
    /**
     * These fields are package-private, so other classes in the adapter package can read or
     * replace the context and the list directly.
     */
    Context context;
    List items;

    /**
     * Null until setOnItemClickListener is called; taps made before then are dropped.
     */
    private OnPublicationClickListener clickListener = null;

    public PublicationAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PublicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publication_list, parent, false);
        return new PublicationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PublicationViewHolder) holder, position);
    }

    public void bindItem(PublicationViewHolder holder, int position) {
        ModelPublication publication = (ModelPublication) items.get(position);
        if (publication != null) {
            holder.titleText.setText(publication.getFolderTitle());
        }
    }

    public void setOnItemClickListener(OnPublicationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPublicationClickListener {

        void onItemClick(ModelPublication folder, int position);
    }

    public class PublicationViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleText;
        CardView cardView;


        public PublicationViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardMediaTitle);
            titleText = itemView.findViewById(R.id.mediaTitle);
            // The listener sits on the card rather than on itemView, so only taps inside the card
            // area reach the callback.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Taps are dropped while no listener is set or the index from getAdapterPosition() is negative.
                    if (clickListener != null && position >= 0) {
                        clickListener.onItemClick((ModelPublication) items.get(position), position);
                    }
                }
            });
        }
    }
}
