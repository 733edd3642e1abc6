/*
 * Declares an activity with no members, relying entirely on AppCompatActivity.
 */
package com.zennenor.compasslearningacademy.view;

import androidx.appcompat.app.AppCompatActivity;

public class HomePageActivity extends AppCompatActivity {
}
