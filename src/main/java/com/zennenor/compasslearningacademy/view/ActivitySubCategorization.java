/*
 * Lets the user drill down from a course category to its subcategories, and from one subcategory
 * to its subsets, before handing off to the course list screen. onCreate reads the category id and
 * name from the intent, builds the authorization header and API service, and starts
 * loadSubcategories when the device is online. Tapping a subcategory row calls
 * loadSubsetOfSubcategories, which swaps the visible panel; the toolbar's up button swaps it back
 * or closes the screen. Both loaders put an All row at position 0. When the server returns an
 * empty list, they open AllCoursesActivity directly and finish this screen.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseSubcategory;
import com.zennenor.compasslearningacademy.model.SubSetOfSubCategoryModel;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.CourseSubcategoryAdapter;
import adapter.SubCategoryAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubCategorization extends ActivityBase {


    @BindView(R.id.toolbartext)
    Toolbar toolbar;
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    @BindView(R.id.subsetSubCategoryLayout)
    RelativeLayout subsetSubCategoryLayout;
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryNames;
    @BindView(R.id.subcategoryName)
    AppCompatTextView subcategoryName;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.recycler_subset_of_SubCategory)
    RecyclerView recyclerSubsetOfSubCategory;
    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;
    @BindView(R.id.progressSubcategory)
    ProgressBar progressBarcategories;

    /**
     * Kept so the previous subset divider can be removed before a new one is added. Without that,
     * every subcategory tap would stack another divider on the subset list.
     */
    private DividerItemDecoration subsetDivider;
    private DividerItemDecoration subcategoryDivider;


    /**
     * Read from the intent extra, and 0 when the extra is absent. It is sent with the subcategory
     * request and used when a category has no subcategories.
     */
    private int categoryId = 0;
    private int defaultSubcategoryId = 0;
    private String categoryName = "";
    /**
     * Backing list for the subcategory adapter. Each successful non-empty load clears it, then
     * refills it with the All row followed by the server's items.
     */
    private List<ModelCourseSubcategory> subcategories = new ArrayList<>();
    /**
     * The authorization header value: token type and access token joined by one space. For
     * example, type Bearer and token abc give Bearer abc.
     */
    private String authToken = "";
    private boolean categoryMode = true;
    CourseSubcategoryAdapter subcategoryAdapter;
    private SubCategoryAdapter subsetAdapter;
    private boolean pendingLoad = true;
    /**
     * Created in onCreate. If creation fails, onCreate finishes and returns before
     * loadSubcategories can run without it.
     */
    APIInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categorization);
        ButterKnife.bind(this);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        categoryId = getIntent().getIntExtra("categoryId", 0);
        // Up navigation has two levels. While the subset panel is visible it returns to the
        // subcategory panel; only from the subcategory panel does it close the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subsetSubCategoryLayout.getVisibility() == View.VISIBLE) {
                    subCategoryLayout.setVisibility(View.VISIBLE);
                    subsetSubCategoryLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });

        // The name fills the header in loadSubcategories and becomes the All row's label source.
        // It is also the page title when the category has no subcategories.
        categoryName = getIntent().getExtras().getString("categoryName");
        AppLogger.debug("Category Name", "--> " + categoryName);
        toolbar.setTitle(R.string.subcategory);

        // If the login response is missing or the service cannot be built, the activity closes at
        // once. The return stops the network load below from running without a token or service.
        try {
            authToken = UserSession.loginResponse.getToken_type()
                    + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // When offline, only a toast is shown and nothing is loaded; the progress bar is never
        // made visible on this path.
        if (NetworkUtils.isOnline(ActivitySubCategorization.this)) {
            loadSubcategories();
        } else {
            Toast.makeText(this,
                    "Please connect to network", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Enqueues the request and returns immediately. The callbacks run later on response and fill
     * the list, so code after this call cannot assume the subcategories are loaded.
     */
    public void loadSubcategories() {

        categoryNames.setText(categoryName);

        progressBarcategories.setVisibility(View.VISIBLE);
        // The fixed -1, -1 and "null" arguments are sent as they stand; only categoryId varies
        // between calls.
        apiService.getCourseSubcategories(authToken, -1, -1, "null", categoryId)
                .enqueue(new Callback<List<ModelCourseSubcategory>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                        // Retrofit returns a null body for unsuccessful HTTP responses. In that
                        // case nothing changes on screen, and the progress bar stays visible.
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                subCategoryLayout.setVisibility(View.VISIBLE);
                                subsetSubCategoryLayout.setVisibility(View.GONE);
                                subcategories.clear();
                                // The All row goes in first so it sits at position 0. With three
                                // subcategories from the server the list holds four rows, and the
                                // click handler below treats position 0 as the whole category.
                                subcategories.add(new ModelCourseSubcategory(0,
                                        categoryId, "null", "All", categoryName));

                                subcategories.addAll(response.body());
                                subcategoryDivider = new DividerItemDecoration(ActivitySubCategorization.this, LinearLayoutManager.VERTICAL);
                                subcategoryDivider.setDrawable(ContextCompat.getDrawable(ActivitySubCategorization.this, R.drawable.divider_subcategory));
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ActivitySubCategorization.this, LinearLayoutManager.VERTICAL, false);
                                subcategoryAdapter = new CourseSubcategoryAdapter(ActivitySubCategorization.this, subcategories);
                                recyclerSubcategory.setLayoutManager(layoutManager);
                                recyclerSubcategory.addItemDecoration(subcategoryDivider);
                                recyclerSubcategory.setAdapter(subcategoryAdapter);
                                progressBarcategories.setVisibility(View.GONE);
                                recyclerSubcategory.setVisibility(View.VISIBLE);


                                if (subcategoryAdapter != null) {
                                    subcategoryAdapter.setOnSubcategoryClickListener(new CourseSubcategoryAdapter.OnSubcategoryClickListener() {
                                        @Override
                                        public void onSubcategoryClick(ModelCourseSubcategory category, int position) {
                                            //NOTE: If condition when clicked on subcategory to show corresponding course list
                                            if (position == 0) {
                                                // Position 0 is the All row, so it opens the course
                                                // list for the whole category, titled with the
                                                // header text. Any other position drills down one
                                                // level instead of opening courses.
                                                Intent intent = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                                                intent.putExtra("category", category.getCategoryId());
                                                intent.putExtra("PageTitle", categoryNames.getText());
                                                intent.putExtra("Fromcategory", true);
                                                startActivity(intent);
                                            } else {
                                                loadSubsetOfSubcategories(category);
                                            }
                                        }
                                    });
                                }

                            } else {

                                //NOTE: If condition if subcategory is not found
                                Intent intent = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                                // With no subcategories, the course list for the category opens
                                // directly and this screen finishes, so going back skips it.
                                intent.putExtra("category", categoryId);
                                intent.putExtra("PageTitle", categoryName);
                                intent.putExtra("Fromcategory", true);
                                startActivity(intent);
                                ActivitySubCategorization.this.finish();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                        // On a network or parsing failure the spinner is hidden and the current
                        // panel stays as it was.
                        progressBarcategories.setVisibility(View.GONE);
                        Toast.makeText(ActivitySubCategorization.this, "Not able to load subcategory", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the subsets of one tapped subcategory through a new service instance instead of
     * apiService. No progress indicator is shown while it waits.
     */
    private void loadSubsetOfSubcategories(final ModelCourseSubcategory subcategory) {

        categoryMode = false;
        // The action bar title and the panel header are set before the request returns. They
        // therefore change even if the load later fails or finds no subsets.
        getSupportActionBar().setTitle(subcategory.getCategoryName());
        subcategoryName.setText(subcategory.getName());
        ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class).
                getSubSetofSubcategories(authToken, subcategory.getId())
                .enqueue(new Callback<List<SubSetOfSubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubSetOfSubCategoryModel>> call, Response<List<SubSetOfSubCategoryModel>> response) {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                // The up-button handler in onCreate checks this panel swap to
                                // decide between going back a level and finishing.
                                subCategoryLayout.setVisibility(View.GONE);
                                subsetSubCategoryLayout.setVisibility(View.VISIBLE);
                                toolbar.setTitle(R.string.subsetofsubcategory);
                                final List<SubSetOfSubCategoryModel> subSetList = response.body();
                                // The All row is inserted into the response list itself at index
                                // 0. It carries the tapped subcategory's category and id, with a
                                // subset id of 0.
                                subSetList.add(0, new SubSetOfSubCategoryModel(0, subcategory.getCategoryId(),
                                        subcategory.getId(), "All"));
                                subsetAdapter = new SubCategoryAdapter(ActivitySubCategorization.this, subSetList);
                                if (subsetDivider != null) {
                                    recyclerSubsetOfSubCategory.removeItemDecoration(subsetDivider);
                                }
                                subsetDivider = new DividerItemDecoration(ActivitySubCategorization.this, LinearLayoutManager.VERTICAL);
                                subsetDivider.setDrawable(ContextCompat.getDrawable(ActivitySubCategorization.this, R.drawable.divider_subcategory));
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ActivitySubCategorization.this, LinearLayoutManager.VERTICAL, false);
                                subsetAdapter = new SubCategoryAdapter(ActivitySubCategorization.this, subSetList);
                                recyclerSubsetOfSubCategory.setLayoutManager(layoutManager);
                                recyclerSubsetOfSubCategory.addItemDecoration(subsetDivider);
                                recyclerSubsetOfSubCategory.setAdapter(subsetAdapter);
                                progressBarcategories.setVisibility(View.GONE);
                                recyclerSubcategory.setVisibility(View.VISIBLE);
                                recyclerSubsetOfSubCategory.setAdapter(subsetAdapter);

                                subsetAdapter.setListener(new SubCategoryAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(SubSetOfSubCategoryModel item, int position) {


                                        // Every row, the All row included, opens the course list
                                        // with category, subset and subcategory ids. For the All
                                        // row the subset id is 0 and the title falls back to the
                                        // category header text; other rows use the subset's own
                                        // name.
                                        Intent intent = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                                        intent.putExtra("category", item.getCategoryId());
                                        intent.putExtra("subsetId", item.getId());
                                        intent.putExtra("subcategory", item.getSubCategoryId());
                                        intent.putExtra("PageTitle", position == 0 ? categoryNames.getText().toString() : item.getName());
                                        intent.putExtra("FromSubcatid", true);
                                        startActivity(intent);

                                    }

                                });
                            } else {

                                // With no subsets, the course list opens filtered by this
                                // activity's categoryId and the tapped subcategory's id, and this
                                // screen finishes.
                                Intent intent = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                                intent.putExtra("category", categoryId);
                                intent.putExtra("PageTitle", categoryName);
                                intent.putExtra("subcategory", subcategory.getId());
                                intent.putExtra("FromSubcatid", true);
                                startActivity(intent);
                                ActivitySubCategorization.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SubSetOfSubCategoryModel>> call, Throwable t) {
                        // A failure only shows a toast. The titles changed above stay changed, and
                        // the subcategory panel remains visible.
                        Toast.makeText(ActivitySubCategorization.this, "Not able to load subsets", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
