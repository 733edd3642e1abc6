/*
 * Shows ModelPublication entries as item_publication cards, each with a title, a reformatted
 * published date, a volume label and a cover loaded by Glide. bindPublication fills the row inside
 * a try block and picks the cover URL by UserSession.blobStorageEnabled: the content Retrofit base
 * URL when it is off, or a path rebased onto ApiClient.contentUrlFallback when it is on. Clicks on
 * the whole row pass the entry at the holder's current position to the listener set through
 * setOnPublicationClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelPublication;

import java.util.List;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import path.PathUtils;

public class PublicationAdapter2 extends RecyclerView.Adapter {
    /**
     * Null until setOnPublicationClickListener is called, and row clicks are ignored while it is
     * null.
     */
    private OnPublicationClickListener listener = null;
    private Context context;
    private List publications;
    /**
     * Rebuilt on every bind, with the PDF icon as both placeholder and error image, and shared by
     * all rows.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions;

    public PublicationAdapter2(Context context, List publications) {
        this.context = context;
        this.publications = publications;
    }

    public class PublicationViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView coverImage;
        AppCompatTextView titleView;
        AppCompatTextView dateView;
        AppCompatTextView volumeView;
        CardView cardView;

        public PublicationViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.publicationCard);
            coverImage = (AppCompatImageView) itemView.findViewById(R.id.publicationImage);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.publicationTitle);
            volumeView = (AppCompatTextView) itemView.findViewById(R.id.volumeNo);
            dateView = (AppCompatTextView) itemView.findViewById(R.id.publicationDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips clicks that report NO_POSITION (-1), for example while the row is
                    // animating out.
                    if (listener != null && position >= 0) {
                        listener.onPublicationClick((ModelPublication) publications.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return publications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPublication((PublicationViewHolder) viewHolder, position);
    }

    public void bindPublication(PublicationViewHolder holder, int position) {
        ModelPublication publication = (ModelPublication) publications.get(position);

        // A null entry is skipped entirely, so the recycled row keeps its previous content.
        if (publication != null) {

            // Any exception here is logged and ends the bind, for example from the date conversion
            // or a null icon on the fallback path. The row then shows the volume and a placeholder cover.
            try {

                // Published dates are parsed with this pattern and shown as an abbreviated month
                // name, a two-digit day and a four-digit year.
                String originDateFormat = "yyyy-MM-dd HH:mm:ss";

                String destinationDateFormat = "MMM dd, yyyy";

                String dateString = publication.getPublishedDate();

                holder.titleView.setText(publication.getPublication());
                // Clearing first means that if the conversion throws, the row shows an empty date,
                // not one left over from the entry it showed before.
                holder.dateView.setText("");
                holder.dateView.setText(AppUtils.convertDateFormat(dateString, originDateFormat, destinationDateFormat));
                holder.volumeView.setText("Volume : " + publication.getVolumeNumber());

                requestOptions = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.pdf_icon_with_bg).placeholder(R.mipmap.pdf_icon_with_bg);

                if (publication.getIcon() != null && publication.getIcon().length() > 0) {

                    AppLogger.log("Position : ",String.valueOf(position));


                }

                if (!UserSession.blobStorageEnabled) {

                    // With blob storage off, the icon path goes through PathUtils.joinPath and is
                    // appended to the base URL of ApiClient.contentRetrofit().
                    Glide.with(context)
                            .load(ApiClient.contentRetrofit().baseUrl() + PathUtils.joinPath(publication.getIcon(),"/"))
                            .apply(requestOptions)
                            .into(holder.coverImage);
                } else {

                    String baseUrl = ApiClient.contentUrlFallback;
                    String rawImageUrl = publication.getIcon();

                    String imagePath = "";
                    String imageWholeUrl = "";

                    String[] tempArr = publication.getIcon().split("://");
                    String imagePathTemp = tempArr[tempArr.length - 1];

                    imagePath = publication.getIcon().substring(0, publication.getIcon().length() - imagePathTemp.length());

                    // Absolute https icons are rebased onto the fallback host
                    if (imagePath.matches("https://")) {

                        // Keeps the text after the last match of UserSession.contentFolder (split
                        // reads it as a regular expression) and rebuilds the URL under the
                        // fallback base with that folder.
                        tempArr = publication.getIcon().split(UserSession.contentFolder);
                        imagePathTemp = tempArr[tempArr.length - 1];

                        imageWholeUrl = baseUrl + UserSession.contentFolder + imagePathTemp;

                    } else {

                        imageWholeUrl = baseUrl + rawImageUrl;
                    }

                    Glide.with(context)
                            .load(imageWholeUrl)
                            .apply(requestOptions)
                            .into(holder.coverImage);

                }
            }catch(Exception e){
                AppLogger.logException(e);
                // Cancels any load still pending for this view so it cannot replace the PDF image
                // set next. The volume label is written again in case the exception came before it
                // was set.
                Glide.with(context).clear(holder.coverImage);
                holder.coverImage.setImageResource(R.mipmap.pdf_icon_with_bg);
                holder.volumeView.setText("Volume : " + publication.getVolumeNumber());
            }


        }
    }

    @Override
    public PublicationViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_publication, viewGroup, false);
        return new PublicationViewHolder(view);
    }

    public interface OnPublicationClickListener {
        void onPublicationClick(ModelPublication publication, int position);
    }

    public void setOnPublicationClickListener(OnPublicationClickListener listener) {
        this.listener = listener;
    }
}
