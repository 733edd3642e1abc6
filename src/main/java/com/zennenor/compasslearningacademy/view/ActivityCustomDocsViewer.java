/*
 * Shows the custom document viewer layout and does nothing more, since it has no logic beyond
 * setting its content view.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;

public class ActivityCustomDocsViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_docs_viewer);
    }
}
