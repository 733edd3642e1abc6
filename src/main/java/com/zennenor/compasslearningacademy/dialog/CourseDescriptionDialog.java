/*
 * Shows a course description, given as HTML, as styled text in a dialog that its OK button closes.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;

public class CourseDescriptionDialog extends Dialog {
                    /**
                     * Raw HTML passed to the constructor; it is only parsed in onCreate, once the
                     * text view is bound.
                     */
                    String description;
    @BindView(R.id.course_description)
    AppCompatTextView textCourseDescription;
    @BindView(R.id.action_ok)
    AppCompatButton actionOK;


    public CourseDescriptionDialog(Context context, String description) {
        super(context);
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_desription);
        ButterKnife.bind(this);

        try{
            textCourseDescription.setText(Html.fromHtml(description));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The method reference fits View.OnClickListener because closeDialog takes the clicked
        // View, which it ignores.
        actionOK.setOnClickListener(this::closeDialog);
    }

    private void closeDialog(View view){
        dismiss();
    }
}
