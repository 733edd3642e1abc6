/*
 * Supplies rows for a BaseAdapter-backed menu from a list of ModelMenu entries, highlighting the
 * entry whose id equals the hosting dashboard activity's selectedMenuId. getView reuses a recycled
 * row and its tagged holder when one is given. It then fills both name views and shows either the
 * selected or the plain name.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMenu;
import com.zennenor.compasslearningacademy.view.UjjivanDashboardActivity;

import java.util.List;

public class MenuAdapter extends BaseAdapter
{
    private List items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * context must be a UjjivanDashboardActivity, because getView casts it to read the current
     * selection.
     */
    public MenuAdapter(Context context, List items )
    {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get( position );
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // This holder is kept only when a new row is inflated; for a recycled row it is replaced
        // by the one stored in the row's tag.
        MenuViewHolder holder = new MenuViewHolder();
        View row = convertView;

        if (row == null)
        {
            row = this.inflater.inflate( R.layout.item_menu, parent, false);

            holder.selectedLayout = (LinearLayout) row.findViewById(R.id.menuNameSelectedLayout);
            holder.name = (AppCompatTextView)row.findViewById(R.id.menuName);
            holder.selectedName = (AppCompatTextView)row.findViewById(R.id.menuNameSelected);
            row.setTag(holder);

        }
        else
        {
            holder = (MenuViewHolder)row.getTag();
        }

        ModelMenu item = (ModelMenu) items.get(position);

        holder.selectedName.setText( item.getMenuName() );
        holder.name.setText( item.getMenuName() );

        UjjivanDashboardActivity currentActivity=((UjjivanDashboardActivity)this.context);
        // The selection is read on every getView, so rows show a new selection only once the list
        // redraws them, for example after notifyDataSetChanged.
        int currentStatus=currentActivity.selectedMenuId;

        if( item.getMenuID() == currentStatus)
        {
            holder.selectedName.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.GONE);
            holder.selectedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.selectedName.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.selectedLayout.setVisibility(View.GONE);
        }

        return row;
    }

    private class MenuViewHolder
    {
        LinearLayout selectedLayout;
        AppCompatTextView name;
        AppCompatTextView selectedName;
    }
}
