/*
 * A screen that only inflates the activity_sections_list layout; it holds no state or logic of its
 * own.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;

public class ActivitySectionsList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections_list);
    }
}
