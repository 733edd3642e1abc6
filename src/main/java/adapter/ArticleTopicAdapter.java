package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelInterestingArticleTopics;

import java.util.List;

/**
 * ArticleTopicAdapter is item class with click listener
 */
public class ArticleTopicAdapter extends RecyclerView.Adapter {
    /**
     * The host's list, kept by reference. Entries must be ModelInterestingArticleTopics or null.
     */
    List topics;
    Context context;

    /**
     * Views that to be design for one item of recycler view
     */
    public class ArticleTopicViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView articleTopicName;

        public ArticleTopicViewHolder(View itemView) {
            super(itemView);
            articleTopicName = (AppCompatTextView) itemView.findViewById(R.id.articleTopicName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check, so setListener must be called before any row can be
                    // tapped, or the click throws a NullPointerException. getAdapterPosition() is read once
                    // and used for both the lookup and the position argument.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick((ModelInterestingArticleTopics) topics.get(position), position);
                }
            });

        }

    }

    /**
     * constructor with the context and data passes in from activity
     *
     * @param topics
     * @param context
     */
    public ArticleTopicAdapter(List topics, Context context) {
        // The argument order is (topics, context), which is the reverse of the other adapters in
        // this package.
        this.topics = topics;
        this.context = context;

    }

    /**
     * Inteface to be used by the activity to get reference on each item click
     */
    public interface OnArticleTopicClickListener {
        void onItemClick(ModelInterestingArticleTopics modelItem, int position);
    }

    /**
     * Stays null until setListener is called, and the click handler relies on it being set.
     */
    private OnArticleTopicClickListener listener = null;

    //set the view to each views
    public void bindTopic(final ArticleTopicViewHolder viewHolder, final int position) {
        ModelInterestingArticleTopics topic = (ModelInterestingArticleTopics) topics.get(position);
        // Null entries are skipped and their name is not written.
        if (topic != null) {
            viewHolder.articleTopicName.setText(topic.getArticle());
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the ViewHolder#itemView to reflect the contents of the item at the given
     * position.
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // There is only one view type, so every holder is an ArticleTopicViewHolder.
        ArticleTopicViewHolder articleTopicViewHolder = ((ArticleTopicViewHolder) viewHolder);
        bindTopic(articleTopicViewHolder, position);
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     * <p>
     * This new ViewHolder must be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * Adapter#onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary View#findViewById(int) calls.
     *
     * @param viewGroup parent the new view is added to
     * @param viewType  - type of the view to be inflated
     * @return View holder
     */
    @Override
    public ArticleTopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_article_topics, viewGroup, false);
            return new ArticleTopicViewHolder(view);
    }

    public void setListener(OnArticleTopicClickListener listener) {
        this.listener = listener;
    }

}
