/*
 * Shows a list supplied by the caller in a full-screen dialog, under a heading from the
 * title_benifits string, with rows built by ProductBenefitAdapter. The constructor only stores the
 * context and the list. onCreate inflates the shared features layout, attaches the adapter and
 * wires the close control to dismiss.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import adapter.ProductBenefitAdapter;

import com.zennenor.compasslearningacademy.R;

import java.util.List;

public class BenefitsDialog extends Dialog {

    ListView featuresList;
    LinearLayout closeButton;
    AppCompatTextView headingView;

    private Context context;
    private List items;
    private ProductBenefitAdapter adapter;
    public BenefitsDialog(Context context, List items) {
        super(context);
        this.context = context;
        this.items = items;
    }
    /**
     * Its signature matches View.OnClickListener, so it can be passed as a method reference in
     * onCreate.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profab_features);
        // Set after setContentView so the window fills the screen in both directions instead of
        // wrapping its content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        featuresList = (ListView) findViewById(R.id.list_features);
        closeButton = (LinearLayout) findViewById(R.id.btnClose);

        headingView = (AppCompatTextView) findViewById(R.id.messageHeading);
        headingView.setText(context.getResources().getString(R.string.title_benifits));
        adapter = new ProductBenefitAdapter(context,items);
        featuresList.setAdapter(adapter);



        closeButton.setOnClickListener(this::onCloseClick);

    }
}
