package util;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;

import java.util.List;

/**
 * The files picked for a new feed post, in a horizontal row: a thumbnail for pictures and
 * videos, the file name (after the label) for documents, and a button that takes a file out of
 * the list again. The list is the caller's own; the listener hears of each removal.
 */
public class SelectedFileAdapter extends RecyclerView.Adapter<SelectedFileAdapter.FileViewHolder> {

    public interface Listener {
        void onItemClick(Uri uri, int position);
    }

    private final List<Uri> uris;
    private final String label;
    private final Activity activity;
    private Listener listener;

    public SelectedFileAdapter(List<Uri> uris, String label, Activity activity) {
        this.uris = uris;
        this.label = label == null ? "" : label;
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private boolean isMedia(Uri uri) {
        String type = activity.getContentResolver().getType(uri);
        if (type == null) {
            String path = uri.toString().toLowerCase();
            return path.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp|mp4|3gp|mkv|webm)$");
        }
        return type.startsWith("image/") || type.startsWith("video/");
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        Uri uri = uris.get(position);
        if (isMedia(uri)) {
            holder.nameText.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(activity).load(uri).into(holder.thumbnail);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(label + uri.getLastPathSegment());
        }
    }

    @Override
    public int getItemCount() {
        return uris == null ? 0 : uris.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public ImageView removeButton;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.selectedFileThumbnail);
            nameText = itemView.findViewById(R.id.selectedFileName);
            removeButton = itemView.findViewById(R.id.selectedFileRemove);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position < 0 || position >= uris.size()) {
                        return;
                    }
                    Uri removed = uris.remove(position);
                    if (listener != null) {
                        listener.onItemClick(removed, position);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
