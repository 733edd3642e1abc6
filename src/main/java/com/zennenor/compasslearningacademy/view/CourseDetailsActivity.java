/*
 * Declares an activity with no members, relying only on inherited behavior.
 */
package com.zennenor.compasslearningacademy.view;

import androidx.appcompat.app.AppCompatActivity;

public class CourseDetailsActivity extends AppCompatActivity{
}
