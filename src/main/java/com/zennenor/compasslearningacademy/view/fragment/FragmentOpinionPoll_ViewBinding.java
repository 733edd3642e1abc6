package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.github.mikephil.charting.charts.PieChart;

import y0.c_2;

public class FragmentOpinionPoll_ViewBinding implements Unbinder {
  private FragmentOpinionPoll target;

  public FragmentOpinionPoll_ViewBinding(FragmentOpinionPoll target, View source) {
    this.target = target;

    // Each requested class must match the view type declared in the layout for that id.
    target.mQuestionText = c_2.c(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mButtonSubmit = c_2.c(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mPieChart = c_2.c(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRadioGroup = c_2.c(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioOption1 = c_2.c(source, R.id.radioOption1, "field 'mRadioOption1'", AppCompatRadioButton.class);
    target.mRadioOption2 = c_2.c(source, R.id.radioOption2, "field 'mRadioOption2'", AppCompatRadioButton.class);
    target.mRadioOption3 = c_2.c(source, R.id.radioOption3, "field 'mRadioOption3'", AppCompatRadioButton.class);
    target.mRadioOption4 = c_2.c(source, R.id.radioOption4, "field 'mRadioOption4'", AppCompatRadioButton.class);
    target.mRadioOption5 = c_2.c(source, R.id.radioOption5, "field 'mRadioOption5'", AppCompatRadioButton.class);
    target.mNoPolls = c_2.c(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mQuestionLabel = c_2.c(source, R.id.questionLabel, "field 'mQuestionLabel'", AppCompatTextView.class);
    target.mProgressBar = c_2.c(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The option row views are plain View fields, so no class is passed for them.
    target.viewOption1 = c_2.b(source, R.id.viewOption1, "field 'viewOption1'");
    target.optionText1 = c_2.c(source, R.id.optionText1, "field 'optionText1'", AppCompatTextView.class);
    target.viewOption2 = c_2.b(source, R.id.viewOption2, "field 'viewOption2'");
    target.optionText2 = c_2.c(source, R.id.optionText2, "field 'optionText2'", AppCompatTextView.class);
    target.viewOption3 = c_2.b(source, R.id.viewOption3, "field 'viewOption3'");
    target.optionText3 = c_2.c(source, R.id.optionText3, "field 'optionText3'", AppCompatTextView.class);
    target.viewOption4 = c_2.b(source, R.id.viewOption4, "field 'viewOption4'");
    target.optionText4 = c_2.c(source, R.id.optionText4, "field 'optionText4'", AppCompatTextView.class);
    target.scrollView = c_2.c(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewOption5 = c_2.b(source, R.id.viewOption5, "field 'viewOption5'");
    target.optionText5 = c_2.c(source, R.id.optionText5, "field 'optionText5'", AppCompatTextView.class);
  }
}
