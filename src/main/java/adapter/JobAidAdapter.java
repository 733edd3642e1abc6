package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelJobAidRole;

import java.io.File;
import java.util.List;

/**
 * The job aids of the user's role, one file each. A job aid already saved in the app's
 * "JobAid" folder can be opened or deleted; any other can be downloaded.
 */
public class JobAidAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    private JobAidDownloadListener downloadListener;
    private JobAidOpenListener openListener;
    private JobAidDeleteListener deleteListener;

    public JobAidAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setDownloadListener(JobAidDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setOpenListener(JobAidOpenListener openListener) {
        this.openListener = openListener;
    }

    public void setDeleteListener(JobAidDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /** Drops the row at position; an index outside the list is ignored. */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    static String fileName(ModelJobAidRole jobAid) {
        String content = jobAid.getContent() == null ? "" : jobAid.getContent();
        return content.substring(content.lastIndexOf("/") + 1);
    }

    private boolean isDownloaded(ModelJobAidRole jobAid) {
        File folder = new File(context.getFilesDir(), "JobAid");
        return new File(folder, fileName(jobAid)).exists();
    }

    @NonNull
    @Override
    public JobAidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_aid, parent, false);
        return new JobAidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        JobAidViewHolder holder = (JobAidViewHolder) viewHolder;
        ModelJobAidRole jobAid = (ModelJobAidRole) items.get(position);
        holder.nameText.setText(fileName(jobAid));
        boolean downloaded = isDownloaded(jobAid);
        holder.downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        holder.openButton.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        holder.deleteButton.setVisibility(downloaded ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface JobAidDownloadListener {
        void onDownloadClick(ModelJobAidRole jobAid, int position);
    }

    public interface JobAidOpenListener {
        void onOpenClick(ModelJobAidRole jobAid, int position);
    }

    public interface JobAidDeleteListener {
        void onDeleteClick(ModelJobAidRole jobAid, int position);
    }

    public class JobAidViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText;
        public AppCompatImageView downloadButton;
        public AppCompatImageView openButton;
        public AppCompatImageView deleteButton;

        public JobAidViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.jobAidName);
            downloadButton = itemView.findViewById(R.id.jobAidDownload);
            openButton = itemView.findViewById(R.id.jobAidOpen);
            deleteButton = itemView.findViewById(R.id.jobAidDelete);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (downloadListener != null && position >= 0) {
                        downloadListener.onDownloadClick((ModelJobAidRole) items.get(position), position);
                    }
                }
            });
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (openListener != null && position >= 0) {
                        openListener.onOpenClick((ModelJobAidRole) items.get(position), position);
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (deleteListener != null && position >= 0) {
                        deleteListener.onDeleteClick((ModelJobAidRole) items.get(position), position);
                    }
                }
            });
        }
    }
}
