/*
 * Shows a list of ModelCentralLibrary books as RecyclerView cards with title, language, author and
 * a cover image loaded through Glide. onBindViewHolder hands each row to bind, which fills the
 * text and builds the image URL from the stored path. bind chooses between the blob-storage
 * content host and the content Retrofit base URL by UserSession.blobStorageEnabled. Row taps go
 * through the holder's own click listener to the OnBookClickListener set with
 * setOnBookClickListener. The list and listener are read at tap time, so a listener set after rows
 * exist still receives taps.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCentralLibrary;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class CentralLibraryAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOnBookClickListener is called; taps are ignored while it is null.
     */
    private OnBookClickListener clickListener;
    /**
     * Built once and shared by every row: the category placeholder shows while loading and the
     * default library image shows if the load fails.
     */
    private RequestOptions placeholderOptions;
    /**
     * The caller's list reference, whose entries are cast to ModelCentralLibrary in bind and on
     * click; its size is read again on each getItemCount call.
     */
    List libraries;
    Context context;

    public interface OnBookClickListener {
        void onBookClick(ModelCentralLibrary book, int selectedIndex);
    }

    public CentralLibraryAdapter(List libraryList, Context context) {
        this.clickListener = null;
        this.libraries = libraryList;
        this.context = context;

        this.placeholderOptions = new RequestOptions()
                .error(R.mipmap.central_library_default)
                .placeholder(R.mipmap.category_placeholder);
    }

    /**
     * Fills one row from the entry at position. A null entry returns before any view is touched,
     * so the row keeps what it last showed.
     */
    public void bind(CentralLibraryViewHolder holder, int position) {
        ModelCentralLibrary library = (ModelCentralLibrary) libraries.get(position);
        if (library == null)
            return;

        holder.title.setText(library.getBookName());
        holder.language.setText(library.getLanguage());
        holder.author.setText(library.getAuthor());

        // A null image path skips loading and clears the recycled row's old picture.
        if (library.getBookImage() != null) {
            // Only non-empty paths are logged; an empty path still goes on to the URL building
            // below.
            if (library.getBookImage().length() > 0) {
                AppLogger.log("Position : ", String.valueOf(position));
            }

            if (UserSession.blobStorageEnabled) {
                String imageUrl = library.getBookImage();
                String[] profilePicArray = library.getBookImage().split("://");

                // absolute https URLs keep only the part after the separator
                if (library.getBookImage().substring(0, (library.getBookImage().length() -
                        profilePicArray[profilePicArray.length - 1].length())).matches("https://")) {
                    // split takes a regular expression. The last piece after
                    // UserSession.contentFolder is re-based on contentUrlFallback plus that
                    // folder. If the folder does not occur, the last piece is the whole URL.
                    profilePicArray = library.getBookImage().split(UserSession.contentFolder);
                    imageUrl = ApiClient.contentUrlFallback + UserSession.contentFolder +
                            profilePicArray[profilePicArray.length - 1];
                } else {
                    // Relative paths, including an empty one, are prefixed with contentUrlFallback
                    // as they stand.
                    imageUrl = ApiClient.contentUrlFallback + imageUrl;
                }
                Glide.with(context)
                        .load(imageUrl)
                        .apply(placeholderOptions)
                        .into(holder.image);
            } else {

                // Without blob storage the path is resolved against the content Retrofit base URL.
                Glide.with(context)
                        .load(ApiClient.contentRetrofit().baseUrl() + library.getBookImage())
                        .apply(placeholderOptions)
                        .into(holder.image);
            }
        } else {
            Glide.with(context).clear(holder.image);
        }
    }

    @NonNull
    @Override
    public CentralLibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_central_library, parent, false);
        CentralLibraryAdapter.CentralLibraryViewHolder holder = new CentralLibraryAdapter.CentralLibraryViewHolder(view);
        return holder;
    }

    public void setOnBookClickListener(OnBookClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Inner (non-static) class so the click handler can read the adapter's clickListener and
     * libraries.
     */
    public class CentralLibraryViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title, language, author;
        AppCompatImageView image;
        CardView card;

        public CentralLibraryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.centralLibraryCard);
            this.image = itemView.findViewById(R.id.centralLibraryImage);
            this.title = itemView.findViewById(R.id.centralLibraryTitle);
            this.author = itemView.findViewById(R.id.author);
            this.language = itemView.findViewById(R.id.language);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the row has no adapter position, for example
                    // during removal, so the >= 0 guard keeps the list lookup in range.
                    int adapterPosition = getAdapterPosition();
                    if (clickListener != null && adapterPosition >= 0) {
                        clickListener.onBookClick((ModelCentralLibrary) libraries.get(adapterPosition), adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        bind((CentralLibraryViewHolder) viewholder, position);
    }
}
