/*
 * Supplies a spinner or list with one text row per string in the given array. getCount, getItem
 * and getItemId all index the same array, and the position serves as the item ID.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;

public class SpinnerTextAdapter extends BaseAdapter {

    private String[] values;
    private LayoutInflater inflater;
    private Context context;

    public SpinnerTextAdapter(Context ctx, String[] txt) {
        values = txt;
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // A null array passed to the constructor fails here.
        return values.length;
    }

    @Override
    public Object getItem(int i) {
        return values[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the view passed in for reuse is ignored.
        view = inflater.inflate(R.layout.spinner_text, viewGroup, false);

        AppCompatTextView text1 = (AppCompatTextView) view.findViewById(R.id.text1);
        text1.setText(values[position]);

        return view;
    }

}
