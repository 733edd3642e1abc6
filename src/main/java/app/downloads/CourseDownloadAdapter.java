package app.downloads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;

/**
 * The content files of a product, one row each with its name. A tap opens the file (a path
 * relative to the product server, or a full URL) in the app that views it.
 */
public class CourseDownloadAdapter extends RecyclerView.Adapter<CourseDownloadAdapter.ContentViewHolder> {
    private final Activity activity;
    private final SparseArray<ContentItem> items;

    public CourseDownloadAdapter(Activity activity, SparseArray<ContentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    static String fileUrl(String filePath) {
        if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            return filePath;
        }
        String path = filePath.replace("\\", "/");
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return ApiUrls.baseUrl + path;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_details, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        holder.contentText.setText(items.valueAt(position).getContents());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.productDetailsText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    String filePath = position < 0 ? null : items.valueAt(position).getFilePath();
                    if (filePath == null || filePath.isEmpty()) {
                        Toast.makeText(activity, activity.getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl(filePath))));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, activity.getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
