/*
 * Edits the course-list filters held in a ModelURLVars object shared with AllCoursesActivity. On
 * creation it fills four spinners from string arrays and the given category list. resetFilters
 * then copies the current values from urlVars into the search box, spinners and catalogue toggle.
 * Go calls applyFilters, which writes the widget state back into the same urlVars, asks the
 * activity to refresh its courses and dismisses. Refresh calls resetFilters again, discarding
 * edits not yet applied. Unset filters are stored as the literal string "null", and the spinner
 * positions in both methods must match the order of the string arrays and the category list.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import adapter.SpinnerCategoryAdapter;
import adapter.SpinnerTextAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;

import java.util.List;

import app.util.AesCipher;
import app.util.UserSession;

/**
 * A custom dialog box for showing Available Courses Filter
 */

public class CourseFilterDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.searchBox) AppCompatEditText mSearchBox;
    @BindView(R.id.goButton) AppCompatButton mGoButton;
    @BindView(R.id.refreshButton) AppCompatButton mRefreshButton;
    @BindView(R.id.allCategoriesSpinner) AppCompatSpinner mAllCategoriesSpinner;
    @BindView(R.id.statusSpinner) AppCompatSpinner mStatusSpinner;
    @BindView(R.id.typeSpinner) AppCompatSpinner mTypeSpinner;
    @BindView(R.id.sortBySpinner) AppCompatSpinner mSortBySpinner;
    @BindView(R.id.dialogClose) AppCompatImageView mDialogClose;
    @BindView(R.id.tabYes) AppCompatTextView mTabYes;
    @BindView(R.id.tabNo) AppCompatTextView mTabNo;
    @BindView(R.id.layoutToggleShowinCatelogue) RelativeLayout layoutShowinCatelogue;
    private AllCoursesActivity activity;
    /**
     * Shared with the activity and changed in place, so applied filters reach the caller through
     * its own reference.
     */
    private ModelURLVars urlVars;
    /**
     * The pending catalogue choice, set from urlVars in resetFilters and by the Yes/No tabs;
     * urlVars only receives it when Go is pressed.
     */
    String showCatalogue;

    private String[] typeOptions;
    private SpinnerTextAdapter typeAdapter;

    private String[] statusOptions;
    private SpinnerTextAdapter statusAdapter;

    private String[] sortOptions;
    private SpinnerTextAdapter sortAdapter;

    private SpinnerCategoryAdapter categoryAdapter;
    /**
     * Category list whose indices double as spinner positions; both resetFilters and applyFilters
     * treat position 0 as no category.
     */
    private List categories;
    private String userRole;

    public CourseFilterDialog(@NonNull Context context, ModelURLVars urlVars, List categories) {
        super(context);
        // Throws ClassCastException unless the dialog is created with an AllCoursesActivity, which
        // supplies resources and receives refreshCourses.
        this.activity = (AllCoursesActivity) context;
        this.urlVars = urlVars;
        this.categories = categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_dialog);
        ButterKnife.bind(this);
        try {
            // The role is stored encrypted and decrypted here, and roles AU and SOU (any case) get
            // no catalogue toggle. If decryption or the lookup throws, the exception is printed
            // and the toggle stays visible.
            userRole = AesCipher.decrypt(UserSession.userDetails.getUserRole());
            if (userRole.equalsIgnoreCase("AU") || userRole.equalsIgnoreCase("SOU")) {
                layoutShowinCatelogue.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }




        // Initiate Filter Options Spinner
        statusOptions = activity.getResources().getStringArray(R.array.courseStatusArray);
        statusAdapter = new SpinnerTextAdapter(activity, statusOptions);
        mStatusSpinner.setAdapter(statusAdapter);

        typeOptions = activity.getResources().getStringArray(R.array.courseTypeArray);
        typeAdapter = new SpinnerTextAdapter(activity, typeOptions);
        mTypeSpinner.setAdapter(typeAdapter);

        sortOptions = activity.getResources().getStringArray(R.array.sortByArray);
        sortAdapter = new SpinnerTextAdapter(activity, sortOptions);
        mSortBySpinner.setAdapter(sortAdapter);

        categoryAdapter = new SpinnerCategoryAdapter(activity, categories);
        mAllCategoriesSpinner.setAdapter(categoryAdapter);

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The reset must run after the adapters are set, since it selects spinner positions; the
        // Go, Refresh and tab listeners are attached only afterwards.
        resetFilters();

        mGoButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);
        mTabNo.setOnClickListener(this);
        mTabYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goButton:
                applyFilters();
                break;
            case R.id.refreshButton:
                resetFilters();
                break;
            case R.id.tabYes:
                // Only the local choice and the highlighted tab change here; nothing reaches
                // urlVars until Go.
                showCatalogue = "true";
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_not_selected));
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_selected));
                break;
            case R.id.tabNo:
                showCatalogue = "false";
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_selected));
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_not_selected));
                break;

        }
    }

    private void resetFilters() {
        // The box is cleared first so that it stays empty when urlVars holds no search, that is an
        // empty string or "null".
        mSearchBox.setText("");

        if(!urlVars.getFinalCategory().equalsIgnoreCase("null")){
            // Builds a probe holding only the stored id ("12" becomes id 12) and finds it in the
            // list by equality, so a match depends on ModelCourseCategory's equals. If nothing
            // matches, the spinner keeps its current selection. A stored value that is neither
            // numeric nor "null" makes parseInt throw.
            ModelCourseCategory category1 = new ModelCourseCategory(Integer.parseInt(urlVars.getFinalCategory()), "","","");
            if(categories.contains(category1)){
                int index = categories.indexOf(category1);
                mAllCategoriesSpinner.setSelection(index);
            }
        }
        else {
            mAllCategoriesSpinner.setSelection(0);
        }


        // Sort and type always go back to their first entries rather than being restored from
        // urlVars.
        mSortBySpinner.setSelection(0);
        mTypeSpinner.setSelection(0);

        if (urlVars.getSearch().length() > 0 && !urlVars.getSearch().equalsIgnoreCase("null")) {
            mSearchBox.setText(urlVars.getSearch());
        }
        // Status keys map to the same positions that applyFilters reads back: inprogress 1,
        // notstarted 2, completed 3; any other value selects 0.
        if (urlVars.getStatus().equalsIgnoreCase("completed")) {
            mStatusSpinner.setSelection(3);
        } else if (urlVars.getStatus().equalsIgnoreCase("notstarted")) {
            mStatusSpinner.setSelection(2);
        } else if (urlVars.getStatus().equalsIgnoreCase("inprogress")) {
            mStatusSpinner.setSelection(1);
        }
        else {
            mStatusSpinner.setSelection(0);
        }

        // Normalizes the stored flag: any case of "true" is written back as "true" with Yes
        // highlighted, and every other value becomes "false" with No highlighted.
        showCatalogue = urlVars.getIsShowCatalogue();
        if(showCatalogue.equalsIgnoreCase("true")){
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_not_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_selected));
            urlVars.setIsShowCatalogue("true");
        }
        else {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.catalouge_y_n_not_selected));
            urlVars.setIsShowCatalogue("false");
        }
    }

    private void applyFilters() {
        // Paging restarts at index 1; it is set again below together with the page size.
        urlVars.setIndex(1);
        String search = mSearchBox.getText().toString().trim();
        // Blank or whitespace-only input is stored as "null"; otherwise the trimmed text is
        // stored, so "  java " becomes "java".
        if (search.length() > 0) {
            urlVars.setSearch(search);
        } else {
            urlVars.setSearch("null");
        }

        int spinnerAllCategoriesPosition = mAllCategoriesSpinner.getSelectedItemPosition();
        if (spinnerAllCategoriesPosition == 0) {
            urlVars.setFinalCategory("null");
        } else {
            // Position n reads categories.get(n), so position 2 stores the id of the third list
            // entry as a string.
            ModelCourseCategory category = (ModelCourseCategory) categories.get(spinnerAllCategoriesPosition);
            urlVars.setFinalCategory(String.valueOf(category.getId()));
        }

        int spinnerStatusPosition = mStatusSpinner.getSelectedItemPosition();
        // At position 0 the status is cleared to "null".
        if (spinnerStatusPosition != 0) {
            // -- Status: completed
            if (spinnerStatusPosition == 3) {
                urlVars.setStatus("completed");
            }
            // -- Status: notstarted
            else if (spinnerStatusPosition == 2) {
                urlVars.setStatus("notstarted");
            }
            // -- Status: inprogress
            else if (spinnerStatusPosition == 1) {
                urlVars.setStatus("inprogress");
            }
        } else {
            urlVars.setStatus("null");
        }

        int spinnerTypePosition = mTypeSpinner.getSelectedItemPosition();
        // Positions 1 to 5 follow the order of courseTypeArray. Position 0 clears the course type
        // to "null".
        if (spinnerTypePosition != 0) {
            // -- Type: Blended
            if (spinnerTypePosition == 5) {
                urlVars.setCourseType("Blended");
            }
            // -- Type: Certification
            else if (spinnerTypePosition == 4) {
                urlVars.setCourseType("Certification");
            }
            // -- Type: Classroom
            else if (spinnerTypePosition == 3) {
                urlVars.setCourseType("Classroom");
            }
            // -- Type: VILT
            else if (spinnerTypePosition == 2) {
                urlVars.setCourseType("vilt");
            }
            // -- Type: eLearning
            else if (spinnerTypePosition == 1) {
                urlVars.setCourseType("elearning");
            }
        } else {
            urlVars.setCourseType("null");
        }

        int spinnerSortByPosition = mSortBySpinner.getSelectedItemPosition();
        // The position maps to a sort key, e.g. 4 gives "z-a". A position outside 0 to 6 leaves
        // the previous sort key in urlVars.
        switch (spinnerSortByPosition) {
            // -- Type: trending
            case 6:
                urlVars.setSortBy("trending");
                break;
            // -- Type: expiringsoon
            case 5:
                urlVars.setSortBy("expiringsoon");
                break;
            // -- Type: z-a
            case 4:
                urlVars.setSortBy("z-a");
                break;
            // -- Type: a-z
            case 3:
                urlVars.setSortBy("a-z");
                break;
            // -- Type: new
            case 2:
                urlVars.setSortBy("new");
                break;
            // -- Type: toprated
            case 1:
                urlVars.setSortBy("toprated");
                break;
            // -- Type: recently
            case 0:
                urlVars.setSortBy("recently");
                break;
        }

        // Only a case-insensitive "true" is stored as "true"; anything else, including a value
        // left over from resetFilters, is stored as "false".
        if(showCatalogue.equalsIgnoreCase("true")){
            urlVars.setIsShowCatalogue("true");
        }
        else {
            urlVars.setIsShowCatalogue("false");
        }
        // Whatever paging the activity had is replaced: first page, ten items, no subcategory.
        urlVars.setIndex(1);
        urlVars.setPageSize(10);
        urlVars.setFinalSubcategory("null");

            // The activity receives the same urlVars object it passed in, now updated; dismiss
            // follows so the dialog closes once the refresh has been requested.
            activity.refreshCourses(urlVars);


        dismiss();
    }

}
