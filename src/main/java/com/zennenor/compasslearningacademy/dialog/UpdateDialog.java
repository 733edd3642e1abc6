/*
 * Shows a full-screen notice for a new app version, built from a ModelVersionHistory, with its
 * HTML release note in a scrollable text view. Priority level 1 hides the dismiss button and
 * leaves Upgrade as the only button; any other level shows both. Upgrade closes the dialog and
 * then opens the app link with an ACTION_VIEW intent, started from the context given to the
 * constructor.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelVersionHistory;

public class UpdateDialog extends Dialog {

    @BindView(R.id.updateAvailable)
    AppCompatTextView updateAvailable;
    @BindView(R.id.releaseNote)
    AppCompatTextView releaseNote;
    @BindView(R.id.btnUpgrade)
    AppCompatButton btnUpgrade;
    @BindView(R.id.btnDismiss)
    AppCompatButton btnDismiss;

    private ModelVersionHistory versionHistory;
    private Context context;

    public UpdateDialog(@NonNull Context context, ModelVersionHistory versionHistory) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.versionHistory = versionHistory;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ButterKnife.bind(this);
        // The note is parsed as HTML, so its tags render as formatting instead of showing as text.
        // The scrolling movement method lets a long note scroll inside the text view.
        releaseNote.setText(Html.fromHtml(versionHistory.getReleaseNote()));
        releaseNote.setMovementMethod(new ScrollingMovementMethod());
        btnDismiss.setVisibility(versionHistory.getPriorityLevel()==1?View.GONE:View.VISIBLE);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog closes even when no link is opened. A null link, or one of length 0
                // or 1 such as "", skips the intent.
                if(versionHistory!=null && versionHistory.getAppLink()!=null)
                {
                    if(versionHistory.getAppLink().length()>1)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionHistory.getAppLink()));
                        context.startActivity(intent );
                    }
                }
            }
        });
    }
}
