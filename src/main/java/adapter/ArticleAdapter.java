/*
 * Feeds a RecyclerView from a raw list of ModelInterestingArticle entries, one
 * item_interesting_article row per entry showing the entry's category text. onCreateViewHolder
 * inflates the row and the holder's constructor makes the whole row a click target;
 * onBindViewHolder fills it through bindArticle. A click reports the entry at the holder's current
 * adapter position to the listener set through setOnArticleClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelInterestingArticle;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter{
	Context context;
	/**
	 * Stays null until setOnArticleClickListener is called, and clicks are ignored while it is
	 * null.
	 */
	private OnArticleClickListener listener = null;
	List articles;
	
	public class ArticleViewHolder extends RecyclerView.ViewHolder{
		public AppCompatTextView categoryView;
	
		public ArticleViewHolder(View itemView) {
			super(itemView);
			categoryView = (AppCompatTextView)itemView.findViewById(R.id.articleName);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
					// being removed or not yet laid out, so the >= 0 check skips such clicks
					// instead of calling get(-1).
					int position = getAdapterPosition();
					if(listener!=null && position >= 0) {
						listener.onArticleClick((ModelInterestingArticle) articles.get(position), position);
					}
				}
			});
		}
	}
	
	
	public ArticleAdapter(List articles,Context context) {
		this.articles = articles;	
		this.context = context;
	}
	
	
	@Override
	public int getItemCount() {
		return articles.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindArticle((ArticleViewHolder) viewHolder,position);
	}
	
	public void bindArticle(ArticleViewHolder holder,int position){
		ModelInterestingArticle article = (ModelInterestingArticle) articles.get(position);

		// A null entry leaves the text view untouched, so a recycled row keeps the text it last
		// showed.
		if(article!=null){
			holder.categoryView.setText(article.getCategory());
		}
	}

	@Override
	public ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View view = inflater.inflate(R.layout.item_interesting_article, viewGroup,false);
		return new ArticleViewHolder(view);
	}

	public interface OnArticleClickListener{
		void onArticleClick(ModelInterestingArticle article, int position);
	}

	public void setOnArticleClickListener(OnArticleClickListener listener){
		this.listener = listener;
	}

}
