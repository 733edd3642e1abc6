/*
 * Shows product cards in a RecyclerView, each with an image, name, HTML description and a compare
 * radio button, and reports taps to an optional listener. onCreateViewHolder inflates
 * list_item_profab_product, and the holder attaches card and radio click handlers once.
 * onBindViewHolder casts to ProductViewHolder and calls bindProduct. The product list is held by
 * reference and read at the current adapter position when a click happens. bindProduct picks the
 * thumbnail URL based on UserSession.blobStorageEnabled, or clears the image when there is no
 * thumbnail.
 */
package adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfabProducts;

import app.network.ApiClient;
import path.PathUtils;
import app.util.UserSession;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ModelProfabProducts> products;
    /**
     * Null until setClickListener is called; card and radio clicks are both ignored while it is
     * null.
     */
    private ProductClickListener clickListener = null;

    public interface ProductClickListener {
        void onProductClick(ModelProfabProducts item);

        /**
         * Receives the row's own RadioButton along with the product at the clicked position.
         */
        void onCompareClick(ModelProfabProducts item, RadioButton radioButton);
    }

    public ProductListAdapter(Context context, List<ModelProfabProducts> products) {
        this.context = context;
        this.products = products;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imageView;
        private AppCompatTextView titleView, detailsView;
        private CardView cardView;
        private RadioButton compareRadio;

        public ProductViewHolder(View itemView) {
            super(itemView);

            imageView = (AppCompatImageView) itemView.findViewById(R.id.productImage);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.productTitle);
            detailsView = (AppCompatTextView) itemView.findViewById(R.id.productDetails);
            cardView = (CardView) itemView.findViewById(R.id.cardProductDetails);
            compareRadio=itemView.findViewById(R.id.radio_compare_products);

            // The handlers are set once per holder and resolve the item when clicked, so they stay
            // correct as rows are recycled.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition(); // gets item position
                    if ( clickListener != null && position >= 0) {
                        // we can access the data in our list
                        clickListener.onProductClick(products.get(position));
                    }
                }
            });

            compareRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A negative position means the row is no longer bound to an adapter item, so
                    // the click is dropped.
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onCompareClick(products.get(position), compareRadio);
                    }
                }
            });

        }

    }

    public void bindProduct(ProductViewHolder holder, int position) {

        ModelProfabProducts product = products.get(position);

        // For a null entry nothing is set, so the row keeps the text and image from its previous
        // bind.
        if (product != null) {
            holder.titleView.setText(product.getProductName());
            // Html.fromHtml turns the description's markup into styled text.
            holder.detailsView.setText(Html.fromHtml(product.getProductDescription()));

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.swayam_placeholder)
                    .error(R.mipmap.swayam_placeholder);
            // A null or empty thumbnail skips Glide and
            // shows the placeholder.
            if (product.getThumbnail() != null && product.getThumbnail().length() > 0) {
                // Without prod content, the URL is baseUrl plus prodContentPathSlash plus
                // PathUtils.lastSegment of the thumbnail, split on a backslash.
                if(!UserSession.blobStorageEnabled){
                    // applyDefaultRequestOptions sets the placeholder options on the
                    // RequestManager for this context before load builds the request.
                    Glide.with(context)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.lastSegment(product.getThumbnail(), "\\"))
                            .into(holder.imageView);
                }else{
                    // Re-root the thumbnail path on the content host
                    String startPath = product.getThumbnail();
                    String lastPart = product.getThumbnail().split("://")[product.getThumbnail().split("://").length - 1];
                    String subEnd = product.getThumbnail().substring(0, (product.getThumbnail().length() - lastPart.length()));
                    if (subEnd.matches("https://")) {
                        String last = product.getThumbnail().split(UserSession.contentFolder)[product.getThumbnail().split(UserSession.contentFolder).length - 1];
                         startPath = ApiClient.contentUrlFallback + UserSession.contentFolder + last;
                    } else {
                        // Relative and http paths are kept whole and prefixed with
                        // contentUrlFallback.
                        startPath = ApiClient.contentUrlFallback + startPath;
                    }
                    Glide.with(context)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(startPath)
                            .into(holder.imageView);
                }

            } else {
                // Clearing cancels any load still running from an earlier bind of this recycled
                // view, so it cannot overwrite the placeholder set next.
                Glide.with(context).clear(holder.imageView);
                // Context.getDrawable(int) requires API level 21 or higher.
                holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        }


    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_profab_product, parent, false);
        return new ProductViewHolder(v);

    }

    public void setClickListener(ProductClickListener clickCallback) {
        // Replaces any earlier listener; null turns off both click callbacks.
        clickListener = clickCallback;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProductViewHolder.
        bindProduct(((ProductViewHolder) holder), position);
    }
}
