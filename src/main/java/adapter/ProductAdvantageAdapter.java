/*
 * Supplies an AdapterView, such as a ListView, with numbered product advantages, one
 * item_prod_features row per ModelProductAdvantage. getView uses the convert-view pattern. A new
 * row is inflated and its three text views are cached in a ProductAdvantageViewHolder stored as
 * the row's tag, while a recycled row takes its holder back from that tag. Every call then
 * rewrites all three texts for the requested position.
 */
package adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProductAdvantage;

import java.util.List;

public class ProductAdvantageAdapter extends ArrayAdapter {
    /**
     * Elements are cast to ModelProductAdvantage in getView, so an element of any other type
     * throws ClassCastException there.
     */
    private List advantages;
    Context context;
    private int selectedPosition;

    private static class ProductAdvantageViewHolder {
        AppCompatTextView descriptionText;
        AppCompatTextView featureText;
        AppCompatTextView serialText;

        private ProductAdvantageViewHolder() {
        }
    }

    public ProductAdvantageAdapter(Context context, List list) {
        // getView below inflates its own row and does not use the layout id passed to super here.
        // ArrayAdapter still uses this id for its default drop-down views.
        super(context, R.layout.item_prod_features, list);
        this.selectedPosition = -1;
        this.advantages = list;
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        ModelProductAdvantage modelProductAdvantage = (ModelProductAdvantage) this.advantages.get(i);
        int serialNumber = i + 1;
        ProductAdvantageViewHolder productAdvantageViewHolder = null;
        // A null view means there is no row to recycle. Otherwise the view must be one this method
        // built, since its tag is cast to ProductAdvantageViewHolder.
        if (view == null) {
            productAdvantageViewHolder = new ProductAdvantageViewHolder();
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_prod_features, viewGroup, false);
            productAdvantageViewHolder.serialText = (AppCompatTextView) row.findViewById(R.id.prodSerial);
            productAdvantageViewHolder.featureText = (AppCompatTextView) row.findViewById(R.id.prodFeature);
            productAdvantageViewHolder.descriptionText = (AppCompatTextView) row.findViewById(R.id.feature_description);
            row.setTag(productAdvantageViewHolder);
        } else {
            productAdvantageViewHolder = (ProductAdvantageViewHolder) view.getTag();
            row = view;
        }
        this.selectedPosition = i;
        // The serial is one-based, so position 0 shows "1. ".
        productAdvantageViewHolder.serialText.setText(serialNumber + ". ");
        productAdvantageViewHolder.featureText.setText(modelProductAdvantage.getAdvantageName());
        // Html.fromHtml renders the description's markup as styled text, so tags such as <b>
        // appear as formatting rather than as literal text.
        productAdvantageViewHolder.descriptionText.setText(Html.fromHtml(modelProductAdvantage.getAdvantageDescription()));
        return row;
    }
}
