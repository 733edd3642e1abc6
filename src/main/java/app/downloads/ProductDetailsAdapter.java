/*
 * Feeds a RecyclerView from a list of text entries, one row per entry. onCreateViewHolder inflates
 * the row layout and wraps it in a DetailsViewHolder that caches the row's text view and parent
 * layout. onBindViewHolder casts the holder back and passes it to bindDetails, which fills the row
 * from the list entry at that position.
 */
package app.downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;

import java.util.ArrayList;

public class ProductDetailsAdapter extends
        RecyclerView.Adapter {

    ArrayList items;
    Context context;

    public ProductDetailsAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ProductDetailsAdapter.DetailsViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_details,
                parent, false);

        ProductDetailsAdapter.DetailsViewHolder vh = new ProductDetailsAdapter.DetailsViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list given to the constructor, so a null list throws
        // here.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindDetails((ProductDetailsAdapter.DetailsViewHolder) holder, position);
    }

    public void bindDetails(final ProductDetailsAdapter.DetailsViewHolder viewHolder, final int postion) {
        int colorPos = postion % 2;
        // Every row gets the same white background, whatever its position.
        viewHolder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        // Each entry must be a CharSequence; any other element type throws ClassCastException
        // here.
        viewHolder.detailsText.setText((CharSequence) items.get(postion));
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView detailsText;
        public RelativeLayout parentLayout;
        public DetailsViewHolder(View itemView) {
            super(itemView);
            detailsText = (TextView) itemView.findViewById(R.id.productDetailsText);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.customParentLay);
        }
    }
}
