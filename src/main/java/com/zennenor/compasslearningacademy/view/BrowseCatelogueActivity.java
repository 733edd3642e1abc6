/*
 * Inflates activity_browse_catelogue as the whole screen, with no binding, listeners or data
 * loading in onCreate.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;

public class BrowseCatelogueActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_catelogue);
    }
}
