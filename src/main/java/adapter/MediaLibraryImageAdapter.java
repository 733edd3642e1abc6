/*
 * Shows ModelMediaLibraryImage entries as an item_image_grid grid, loading each thumbnail with
 * Glide and marking audio and video entries with a play icon. bindImage turns the entry's file
 * path into a URL on ApiClient.contentUrlFallback, or, when UserSession.blobStorageEnabled is set,
 * into one built from ApiClient.baseUrl and ApiClient.prodContentPathSlash, and then picks the
 * picture by file type. Taps on the image view report the entry at the holder's current position
 * to the listener set through setOnImageClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMediaLibraryImage;

import java.util.List;

import app.network.ApiClient;
import app.util.UserSession;
import path.PathUtils;

public class MediaLibraryImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setOnImageClickListener is called, and taps do nothing before that.
     */
    OnImageClickListener listener;
    private List images;


    public MediaLibraryImageAdapter(List images, Context context) {
        this.images = images;
        this.context = context;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
		AppCompatImageView playIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageGrid);
			playIcon = (AppCompatImageView) itemView.findViewById(R.id.img_play_video);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onImageClick((ModelMediaLibraryImage) images.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindImage((ImageViewHolder) viewHolder, position);
    }

    public void bindImage(ImageViewHolder holder, int position) {

        ModelMediaLibraryImage image = (ModelMediaLibraryImage) images.get(position);
        if (image != null) {
            // The same placeholder drawable shows while a load runs and when it fails.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.placeholder).placeholder(R.mipmap.placeholder);

            String baseUrl = ApiClient.contentUrlFallback;
            String rawImageUrl = image.getFilePath();

            String imagePath = "";
            String imageWholeUrl = "";

            // Expects a non-empty path. A leading slash is dropped, so "/media/a.jpg" becomes
            // "media/a.jpg" before it is appended to the fallback base.
            if (rawImageUrl.substring(0, 1).equals("/"))
                rawImageUrl = rawImageUrl.substring(1);

            String[] tempArr = image.getFilePath().split("://");
            String imagePathTemp = tempArr[tempArr.length - 1];

            imagePath = image.getFilePath().substring(0, image.getFilePath().length() - imagePathTemp.length());

            // Absolute http(s) paths are rebased onto the fallback host
            if (imagePath.matches("https?://")) {
                // Keeps the text after the last match of UserSession.contentFolder (split treats
                // it as a regular expression) and puts it under the fallback base, discarding
                // everything before that folder.
                tempArr = image.getFilePath().split(UserSession.contentFolder);
                imagePathTemp = tempArr[tempArr.length - 1];

                imageWholeUrl = baseUrl + UserSession.contentFolder + imagePathTemp;

            } else {

                imageWholeUrl = baseUrl + rawImageUrl;
            }

			String fileType = image.getFileType();

			// Matching is case-insensitive. mp3 and mp4 show the play icon and every other type
			// hides it, which matters because holders are reused for different entries.
			if (fileType.equalsIgnoreCase("mp3")) {

                holder.playIcon.setVisibility(View.VISIBLE);
                // Cancels any Glide load still pending for this recycled view, so it cannot
                // overwrite the static audio icon set next.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.mipmap.ic_audio_media);
			} else if (fileType.equalsIgnoreCase("mp4")) {

				holder.playIcon.setVisibility(View.VISIBLE);

				// With blob storage on, the computed fallback URL is ignored: the stored path goes
				// through PathUtils.joinPath and is appended to ApiClient.baseUrl plus
				// ApiClient.prodContentPathSlash.
				if (!UserSession.blobStorageEnabled) {

                    Glide.with(context)
                            .load(imageWholeUrl)
                            .apply(requestOptions)
                            .into(holder.imageView);
				} else {

					Glide.with(context)
                            .load(ApiClient.baseUrl + "" + ApiClient.prodContentPathSlash + PathUtils.joinPath(image.getFilePath(),"/"))
                            .apply(requestOptions)
                            .into(holder.imageView);

				}

			} else {

                // Other types load exactly like mp4 entries, only without the play icon.
                holder.playIcon.setVisibility(View.GONE);

				if (!UserSession.blobStorageEnabled) {

                    Glide.with(context)
                            .load(imageWholeUrl)
                            .apply(requestOptions)
                            .into(holder.imageView);
				}else{

					Glide.with(context)
                            .load(ApiClient.baseUrl + "" + ApiClient.prodContentPathSlash + PathUtils.joinPath(image.getFilePath(),"/"))
                            .apply(requestOptions)
                            .into(holder.imageView);

				}


			}

        }

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_image_grid, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public interface OnImageClickListener {
        void onImageClick(ModelMediaLibraryImage image, int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
