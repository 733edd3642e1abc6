/*
 * Builds numbered rows of product features for a list view, each with a serial label, the feature
 * name and an HTML-rendered description. getView inflates item_prod_features only when no recycled
 * row is passed in. Otherwise it reuses the row and the holder kept in its tag.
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
import com.zennenor.compasslearningacademy.model.ModelProductFeature;

import java.util.List;

public class ProductFeatureAdapter extends ArrayAdapter {

    private List<ModelProductFeature> features;
    private int selectedPosition = -1;
    Context context;

    /**
     * Stored on each inflated row with setTag, so reused rows skip the view lookups.
     */
    private static class ProductFeatureHolder {
        AppCompatTextView serialView;
        AppCompatTextView featureView;
        AppCompatTextView descriptionView;
    }

    public ProductFeatureAdapter(Context context, List<ModelProductFeature> features) {
        super(context, R.layout.item_prod_features, features);
        this.features = features;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductFeatureHolder viewHolder; //view lookup cache
        ModelProductFeature data = features.get(position);
        // Shown as a 1-based serial: position 2 becomes "3. ".
        int adapterPosition = position + 1;
        if (convertView == null) {
            viewHolder = new ProductFeatureHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_prod_features, parent, false);

            viewHolder.serialView = (AppCompatTextView) convertView.findViewById(R.id.prodSerial);
            viewHolder.featureView = (AppCompatTextView) convertView.findViewById(R.id.prodFeature);
            viewHolder.descriptionView = (AppCompatTextView) convertView.findViewById(R.id.feature_description);

            convertView.setTag(viewHolder);
        } else {
            // The tag is set only on rows this method inflates, so the recycled view must be one
            // of them.
            viewHolder = (ProductFeatureHolder) convertView.getTag();
        }

        selectedPosition = position;
        viewHolder.serialView.setText(adapterPosition + ". ");
        viewHolder.featureView.setText(data.getFeatureName());
        // Html.fromHtml turns the description's markup into styled text before it is shown.
        viewHolder.descriptionView.setText(Html.fromHtml(data.getFeatureDescription()));

        return convertView;
    }


}
