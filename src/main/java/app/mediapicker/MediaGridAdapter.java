/*
 * Binds media items into a thumbnail grid, one cell for each entry of the list given to the
 * constructor. Each cell's binding gets the item, its position and a selected flag built from the
 * selected list and the single highlighted item. Files with an image or video extension are loaded
 * with Glide, and other files show a document icon. Taps reach the MediaItemListener through the
 * binding, and a long press is routed to its onItemTap.
 */
package app.mediapicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemGridImageBinding;
import app.util.FileInfoUtils;

import com.bumptech.glide.request.RequestOptions;

public class MediaGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items = new ArrayList();
    private MediaItemListener listener;
    /**
     * Items in this list are drawn as selected; the check uses contains(), so it depends on
     * FileMediaDetails equality.
     */
    private List selected = new ArrayList();

    /**
     * One more item drawn as selected, apart from the selected list; null means no item is
     * highlighted.
     */
    private FileMediaDetails highlighted = null;

    public MediaGridAdapter(Context context, List items, MediaItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void bindHolder(MediaViewHolder mediaViewHolder, int position) {
        FileMediaDetails media = (FileMediaDetails) items.get(position);
        mediaViewHolder.bind(media, position);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemGridImageBinding binding = ItemGridImageBinding.inflate(layoutInflater, parent, false);

        // A quarter of the parent width matches a four-column grid: a 1080-pixel-wide parent caps
        // each image at 270 pixels tall.
        int itemWidth = parent.getMeasuredWidth() / 4;

        binding.image.setMaxHeight(itemWidth);

        MediaViewHolder mediaViewHolder = new MediaViewHolder(binding);

        return mediaViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MediaViewHolder) holder, position);
    }

    /**
     * Only stores the list; rows show the change the next time they are bound, since no notify
     * call is made.
     */
    public void setSelected(List selected) {
        this.selected = selected;
    }

    /**
     * Only stores the item; like setSelected, it takes effect when rows are next bound.
     */
    public void setHighlighted(FileMediaDetails media) {
        this.highlighted = media;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        private ItemGridImageBinding binding;

        public MediaViewHolder(ItemGridImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.setMediaListener(listener);
            // A long press sends the currently bound item to onItemTap, and returning true
            // consumes the event so no click follows it.
            binding.root.setOnLongClickListener(view -> this.onItemLongClick(view));
        }

        private boolean onItemLongClick(View view) {
            listener.onItemTap(binding.getMedia());
            return true;
        }

        public void bind(FileMediaDetails media, int position) {
            binding.setMedia(media);
            binding.setPosition(position);
            // A cell is marked when its item is in the selected list or equals the highlighted
            // item.
            binding.setSelected(selected.contains(media) || media.equals(highlighted));
            binding.image.layout(0,0,0,0);

            RequestOptions options = new RequestOptions();
            RequestBuilder builder;
            // The file type is decided only by the extension of the display name, not by the MIME
            // type.
            if (FileInfoUtils.isImage(FileInfoUtils.getExtension(media.getDisplayName())) || FileInfoUtils.isVideo(FileInfoUtils.getExtension(media.getDisplayName()))) {
                builder = Glide.with(context)
                        .load(media.getUri())
                        .apply(options)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.wall_placeholder_image)
                        .error(R.mipmap.wall_placeholder_image);

                // thumbnail() starts a second request for the same uri, which Glide can show until
                // the main request, with its placeholder and error image, completes.
                builder.thumbnail(Glide.with(context).load(media.getUri())).into(binding.image);
            } else {
                // Files without an image or video extension get a fixed document icon and no Glide
                // request.
                binding.image.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_file_doc));
            }
        }
    }
}
