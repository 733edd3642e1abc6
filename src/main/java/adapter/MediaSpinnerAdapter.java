package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMediaLibrary;

import java.util.List;

/**
 * MediaSpinnerAdapter shows media album names in a spinner
 */
public class MediaSpinnerAdapter extends BaseAdapter {
    /**
     * The host's list, kept by reference. Every entry must be a ModelMediaLibrary.
     */
    List items;
    Context context;
    LayoutInflater inflater;

    /**
     * Views that to be design for one item of the spinner
     */
    public class SpinnerViewHolder {
        AppCompatTextView mediaSpinnerTitle;
        LinearLayout spinnerParent;
    }

    /**
     * constructor with the context and data passes in from activity
     *
     * @param items
     * @param context
     */
    public MediaSpinnerAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        // The inflater is fetched once here, so context must not be null.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * To return the data count form the adapter
     *
     * @return
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself as the item
     *
     * @param i
     * @return
     */
    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the ModelMediaLibrary. Callers must read the
        // model from their own list.
        return i;
    }

    /**
     * To get particular item id at position
     *
     * @param i
     * @return
     */
    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they do not stay the same when the list changes.
        return i;
    }

    /**
     * Provides a view for an AdapterView (ListView, GridView, etc.)
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to convert
     *                    this view to display the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Also used by BaseAdapter's default drop-down view. A fresh holder is created on every
        // call but is replaced by the tagged one when a view is reused.
        SpinnerViewHolder viewHolder = new SpinnerViewHolder();
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_media_spinner, parent, false);
            viewHolder.mediaSpinnerTitle = (AppCompatTextView) convertView.findViewById(R.id.mediaSpinnerTitle);
            viewHolder.spinnerParent = (LinearLayout) convertView.findViewById(R.id.spinnerParent);
            // The tag is stored only when the view is first inflated, so any reused convertView
            // must have come from this adapter.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder) convertView.getTag();
        }
        viewHolder.mediaSpinnerTitle.setText(((ModelMediaLibrary) items.get(position)).getAlbumName());
        return convertView;
    }
}
