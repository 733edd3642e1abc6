/*
 * Lists course categories in a two-column grid and opens ActivitySubCategorization for the one
 * tapped. onCreateView inflates the layout, binds the views and prepares the service and
 * authorization header. onActivityCreated, which the lifecycle runs after it, starts
 * loadCategories and wires the close button. The request callbacks switch among the progress bar,
 * the grid and the no-course text based on the HTTP status and the list size. A sub-category panel
 * with its own list, title and progress bar is also bound, and the shown code only ever hides it.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CourseCategoryAdapter;
import adapter.CourseCategoryListAdapter;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivitySubCategorization;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearn extends Fragment {
    @BindView(R.id.recyclerCategories)
    RecyclerView recyclerCategorization;

    @BindView(R.id.progressBarcategories)
    ProgressBar progressCategory;

    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;

    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;

    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;

    @BindView(R.id.progressSubcategory)
    ProgressBar progressBarcategories;

    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;

    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;

    /**
     * Grid adapter, replaced by a new instance on each successful load.
     */
    CourseCategoryListAdapter categoryAdapter;
    private List categories = new ArrayList<>();

    /**
     * Category tapped most recently; its id and name are passed to the launched activity.
     */
    private ModelCourseCategory selectedCategory;

    APIInterface apiService;
    /**
     * Empty until onCreateView fills it with the header value.
     */
    private String token = "";

    View rootView;

    private DividerItemDecoration itemDecoration;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadCategories needs apiService and token from onCreateView. Its exceptions are caught
        // here, so the close button below is still wired when loading fails.
        try {
            loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
        buttonCloseSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubCategory();
            }
        });
    }


    private void loadCategories() {
        try {
            // The spinner and grid are shown while the request is in flight.
            progressCategory.setVisibility(View.VISIBLE);
            recyclerCategorization.setVisibility(View.VISIBLE);

            itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));

            Call<List<ModelCourseCategory>> call = apiService.getCourseCategories(token);
            call.enqueue(new Callback<List<ModelCourseCategory>>() {

                @Override
                public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                    try {
                        // A failure such as no connection or a timeout hides the spinner and the
                        // grid and shows the no-course text.
                        AppLogger.logError("ERROR", "" + t.toString());
                        progressCategory.setVisibility(View.GONE);
                        recyclerCategorization.setVisibility(View.GONE);
                        textNoCourse.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                    try {

                        // Runs first, for every response including error statuses.
                        new AppUtils().handleUnauthorized(response, getActivity());

                        progressCategory.setVisibility(View.GONE);
                        // Status cases: 200 with a non-empty list fills the grid; 200 with an
                        // empty or null body, and 204, show the no-course text; any other code
                        // only hides the spinner, leaving the grid visible as it was set before
                        // the call.
                        if (response.raw().code() == 200) {
                            if (null != response.body()) {

                                if (response.body().size() > 0) {
                                    // Two columns per row.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                    recyclerCategorization.setLayoutManager(gridLayoutManager);

                                    categoryAdapter = new CourseCategoryListAdapter(getActivity(), response.body());
                                    recyclerCategorization.setAdapter(categoryAdapter);
                                    recyclerCategorization.setVisibility(View.VISIBLE);
                                    textNoCourse.setVisibility(View.GONE);

                                    categoryAdapter.setOnCategoryClickListener(new CourseCategoryAdapter.CategoryClickListener() {
                                        @Override
                                        public void onCategoryClick(ModelCourseCategory category, int position) {
                                            // Stored in the field before it is read for the
                                            // extras.
                                            selectedCategory = category;

                                            Intent intent = new Intent(getActivity(), ActivitySubCategorization.class);
                                            // The category goes to the next activity under the
                                            // extra keys "categoryId" and "categoryName".
                                            intent.putExtra("categoryId", selectedCategory.getId());
                                            intent.putExtra("categoryName", selectedCategory.getName());
                                            AppLogger.logDebug("Category Info", "--> " + selectedCategory.getName());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    textNoCourse.setVisibility(View.VISIBLE);
                                }
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else if (response.raw().code() == 204) {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception exception) {
                        // Any exception while handling the response resets the screen to the
                        // no-course state and logs the exception.
                        progressCategory.setVisibility(View.GONE);
                        recyclerCategorization.setVisibility(View.GONE);
                        textNoCourse.setVisibility(View.VISIBLE);
                        AppLogger.logException(exception);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout, container, false);
        ButterKnife.bind(this, rootView);

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        return rootView;
    }

    /**
     * Hides the sub-category list and its container; the close button wired in onActivityCreated
     * calls this.
     */
    private void hideSubCategory() {
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

}
