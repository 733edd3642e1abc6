package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

public class FragmentInProgressCourses_ViewBinding implements Unbinder {
    private FragmentInProgressCourses target;

    public FragmentInProgressCourses_ViewBinding(FragmentInProgressCourses fragmentInProgressCourses, View view) {
        this.target = fragmentInProgressCourses;
        // The string argument names the target field. The id and class must agree with the layout.
        fragmentInProgressCourses.recyclerCourses = (RecyclerView) c_2.c(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        fragmentInProgressCourses.progressBar = (ProgressBar) c_2.c(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragmentInProgressCourses.textNoCourse = (AppCompatTextView) c_2.c(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        fragmentInProgressCourses.textPageTitle = (AppCompatTextView) c_2.c(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }
}
