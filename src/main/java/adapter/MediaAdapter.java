package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMediaLibrary;

import java.util.List;

/**
 * MediaAdapter is modelItem class with click listener
 */
public class MediaAdapter extends RecyclerView.Adapter {
    /**
     * The host's list, kept by reference. Entries must be ModelMediaLibrary or null.
     */
    List items;
    Context context;

    /**
     * Views that to be design for one modelItem of recycler view
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        /**
         * Clicks are taken on the card only, so touches on the row outside the card do nothing.
         */
        CardView cardMediaTitle;
        AppCompatTextView mediaTitle;
        public MediaViewHolder(View itemView) {
            super(itemView);
            cardMediaTitle = (CardView) itemView.findViewById(R.id.cardMediaTitle);
            mediaTitle = (AppCompatTextView) itemView.findViewById(R.id.mediaTitle);

            cardMediaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignored when no listener is set or the value from getAdapterPosition() is negative. A null
                    // entry still reaches the listener as a null model.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onItemClick((ModelMediaLibrary) items.get(position), position);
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
    public MediaAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inteface to be used by the activity to get reference on each modelItem click
     */
    public interface OnMediaClickListener {
        void onItemClick(ModelMediaLibrary modelItem, int position);
    }
    /**
     * Read at click time, so setListener can come after construction.
     */
    private OnMediaClickListener listener = null;
    //set the modelItem to each views
    public void bindAlbum(final MediaViewHolder viewHolder, final int position) {
        ModelMediaLibrary modelAlbum = (ModelMediaLibrary) items.get(position);
        // Null entries get an empty title.
        if (modelAlbum != null)
        viewHolder.mediaTitle.setText(modelAlbum.getAlbumName());
        else
        viewHolder.mediaTitle.setText("");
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
        // There is only one view type, so every holder is a MediaViewHolder.
        MediaViewHolder mediaViewHolder = ((MediaViewHolder) viewHolder);
        bindAlbum(mediaViewHolder, position);
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an modelItem.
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
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.media_list, viewGroup, false);
            return new MediaViewHolder(view);
    }

    public void setListener(OnMediaClickListener listener) {
        this.listener = listener;
    }
}
