/*
 * Lists ModelProfileValues entries as key/value rows from item_profile_field, with no click
 * handling. onCreateViewHolder inflates each row with the context given to the constructor, and
 * onBindViewHolder writes the entry's key and value into the two text views.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfileValues;

import java.util.List;

public class ProfileFieldAdapter extends RecyclerView.Adapter {
	Context context;
	List items;
	
	/**
	 * Takes the context first and the list second. The list reference is kept, so changes to it
	 * show after a notify call.
	 */
	public ProfileFieldAdapter(Context context,List items){
		this.items = items;
		this.context = context;
	}

	public class ProfileFieldViewHolder extends RecyclerView.ViewHolder{
		public AppCompatTextView keyView;
		public AppCompatTextView valueView;
		
		public ProfileFieldViewHolder(View view) {
			super(view);
			keyView = (AppCompatTextView) view.findViewById(R.id.fieldKey);
			valueView = (AppCompatTextView) view.findViewById(R.id.fieldValue);
		}
	}
	
	
	
	@Override
	public int getItemCount() {		
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every entry must be non-null, because both getters are called on it without a check.
		ModelProfileValues field = (ModelProfileValues) items.get(position);
		
		ProfileFieldViewHolder viewHolder = (ProfileFieldViewHolder)holder;
		
		viewHolder.keyView.setText(field.getKey());
		viewHolder.valueView.setText(field.getValue());
	}

	@Override
	public ProfileFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_profile_field, parent,false);
		return new ProfileFieldViewHolder(view);
	}

}
