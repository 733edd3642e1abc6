/*
 * Shows folder names in a RecyclerView, one row for each entry of the list given to the
 * constructor. Each row is inflated through data binding, and every row's binding receives the
 * same FolderSelectionListener, so a tap is handled by the layout binding and the caller's
 * listener rather than by this adapter.
 */
package app.mediapicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemFolderBinding;

public class FolderListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads the caller's list directly.
     */
    private List folders = new ArrayList();
    private final FolderSelectionListener listener;

    public FolderListAdapter(Context context, List folders, FolderSelectionListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemFolderBinding binding = ItemFolderBinding.inflate(layoutInflater, parent, false);

        FolderViewHolder folderViewHolder = new FolderViewHolder(binding, listener);

        return folderViewHolder;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FolderViewHolder) holder, position);
    }

    public void bindHolder(FolderViewHolder mediaViewHolder, int position) {
        // Every entry must be a String; the raw list is cast item by item, so any other type
        // throws ClassCastException here.
        mediaViewHolder.bind((String) folders.get(position));
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        private ItemFolderBinding binding;

        public FolderViewHolder(ItemFolderBinding binding, FolderSelectionListener listener) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is the same for all rows, so it is set once when the holder is created
            // rather than on every bind.
            binding.setListener(listener);
        }

        public void bind(String folder) {
            binding.setFolderName(folder);
        }
    }
}
