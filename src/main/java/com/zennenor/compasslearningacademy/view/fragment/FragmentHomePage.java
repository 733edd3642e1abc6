/*
 * Builds the home screen, which has one horizontal row of course categories and three horizontal
 * rows of the user's courses, grouped as in progress, not started and completed. It also has an
 * overlay panel that lists the subcategories of a tapped category. onCreateView binds the views
 * and builds the authorization header and the Retrofit service. When online, it then starts four
 * independent asynchronous requests, one per row. Each callback either fills its row and hides the
 * row's spinner, or hides the row's header, spinner and list together. Tapping a category stores
 * it in selectedCategory and opens the panel, which a fifth request fills; the close button and
 * the backdrop both dismiss the panel.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.CourseCategoryAdapter;
import adapter.CourseDetailsAdapter2;
import adapter.CourseSubcategoryAdapter;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseSubcategory;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import androidx.core.view.ViewCompat;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are package-private because ButterKnife.bind in onCreateView assigns them
 * from outside the class. They are null until that call, so no method here may run before
 * onCreateView.
 */
public class FragmentHomePage extends Fragment {
    /**
     * First page asked for by every course row; it becomes the first number in the path built by
     * buildMyCoursesUrl.
     */
    int pageNumber = 1;
    /**
     * Sent to the server as the page size, and also the threshold for the More tile: a row whose
     * response holds at least this many courses gets one extra tile appended.
     */
    int pageSize = 10;
    /**
     * Category row. It is shown and hidden together with textCategory and progressCategory by
     * loadCategories and its callbacks.
     */
    @BindView(R.id.allCategoriesRecycler)
    RecyclerView allCategoriesRecycler;
    /**
     * Each of the three course rows is paired with its own header text and spinner below, and the
     * three views of one status always switch visibility together.
     */
    @BindView(R.id.startedCourseRecycler)
    RecyclerView startedCourseRecycler;
    @BindView(R.id.notStartedCourseRecycler)
    RecyclerView notStartedCourseRecycler;
    @BindView(R.id.completedCourseRecycler)
    RecyclerView completedCourseRecycler;
    @BindView(R.id.textCategory)
    AppCompatTextView textCategory;
    @BindView(R.id.textStarted)
    AppCompatTextView textStarted;
    @BindView(R.id.textNotStarted)
    AppCompatTextView textNotStarted;
    @BindView(R.id.textCompleted)
    AppCompatTextView textCompleted;
    @BindView(R.id.progressCategory)
    ProgressBar progressCategory;
    @BindView(R.id.progressStarted)
    ProgressBar progressStarted;
    @BindView(R.id.progressNotStarted)
    ProgressBar progressNotStarted;
    @BindView(R.id.progressCompleted)
    ProgressBar progressCompleted;
    /**
     * Title of the subcategory panel, bound from the textCategoryDialog id; openCategory writes
     * the chosen category's name into it.
     */
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;
    @BindView(R.id.btnClose)
    AppCompatImageView btnClose;
    /**
     * Spinner inside the subcategory panel. hideSubcategories turns it back on, so the next
     * opening shows loading until a list arrives.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    /**
     * Backdrop behind the panel; tapping it closes the panel the same way btnClose does.
     */
    @BindView(R.id.viewBack)
    View viewBack;
    /**
     * Container of the whole subcategory panel. Its visibility is what marks the panel as open or
     * closed.
     */
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    /**
     * All four adapters are created anew on each successful response rather than updated in place,
     * so each holds only the list from the latest reply.
     */
    CourseCategoryAdapter categoriesAdapter;
    CourseDetailsAdapter2 startedCoursesAdapter;
    CourseDetailsAdapter2 notStartedCoursesAdapter;
    CourseDetailsAdapter2 completedCoursesAdapter;
    /**
     * Retrofit service built in onCreateView. Every load method calls it, so it must be assigned
     * before any of them runs.
     */
    APIInterface apiInterface;
    private View rootView;
    private String authorization;
    /**
     * Reassigned by each of the four load methods, and the callbacks read this field when their
     * response arrives. Retrofit runs callbacks on the main thread only after onCreateView
     * returns, and all four loads start inside onCreateView. So every row ends up decorated with
     * the instance that loadCompletedCourses assigned last.
     */
    private DividerItemDecoration coursesDivider;
    /**
     * Category the user last tapped. The click listener set in loadCategories assigns it, and
     * openCategory and loadSubcategories read its id and name, so neither may run while it is
     * still null.
     */
    private ModelCourseCategory selectedCategory;
    /**
     * Kept so the previous vertical divider can be removed before a new one is added, leaving
     * exactly one on the subcategory list.
     */
    private DividerItemDecoration subcategoriesDivider;
    /**
     * Raw list reused for every panel opening and handed directly to the subcategory adapter.
     * loadSubcategories clears and refills it each time.
     */
    private List subcategories = new ArrayList();

    /**
     * Closes the panel and resets it for next time: the list is hidden and the panel spinner shown
     * again. It is called from the close button, the backdrop, the offline branch of openCategory
     * and every subcategory outcome except a non-empty list.
     */
    private void hideSubcategories() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the panel with the category name immediately, before any data arrives, and then loads
     * the subcategories. Offline, it shows a message and closes the panel again.
     */
    private void openCategory() {
        subCategoryLayout.setVisibility(View.VISIBLE);
        categoryName.setText(selectedCategory.getName());
        if (NetworkUtils.isOnline(getActivity())) {
            loadSubcategories();
        } else {
            Toast.makeText(getActivity(), R.string.plz_connect_network, Toast.LENGTH_SHORT).show();
            hideSubcategories();
        }
    }

    /**
     * Builds a relative path for getCourses. With the default fields and status "completed" it
     * gives api/v1/mycourses/1/10/null/null/completed/null/null/false/recently. The status string
     * is the only part that differs between the three course rows.
     */
    private String buildMyCoursesUrl(String status) {
        return "api/v1/mycourses/" + pageNumber + "/" + pageSize + "/null/null/" + status + "/null/null/false/recently";

    }

    /**
     * Makes the header, spinner and row visible before the request so the spinner shows while
     * loading. The callbacks then either fill the row or hide all three.
     */
    private void loadCategories() {
        textCategory.setVisibility(View.VISIBLE);
        progressCategory.setVisibility(View.VISIBLE);
        allCategoriesRecycler.setVisibility(View.VISIBLE);

        // Horizontal divider for course and category rows, drawn with the shared divider drawable.
        coursesDivider = new DividerItemDecoration(getContext(),
                LinearLayoutManager.HORIZONTAL);
        coursesDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        // Retrofit delivers both callbacks on the Android main thread, which is why they change
        // view visibility directly.
        apiInterface.getCourseCategories(authorization)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // An exception while logging or hiding views is caught and logged here
                        // instead of propagating out of the callback.
                        try {
                            AppLogger.log("ERROR", "" + t.toString());
                            textCategory.setVisibility(View.GONE);
                            progressCategory.setVisibility(View.GONE);
                            allCategoriesRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Every response, not only a successful one, goes through the
                            // unauthorized handling first. Only 200 fills the row. Any other
                            // code hides the header, spinner and row.
                            new AppUtils().handleUnauthorized(response, getActivity());
                            switch (response.raw().code()) {
                                case 200:
                                    // A null body and an empty list are both treated like an
                                    // error: the whole section is hidden rather than shown empty.
                                    if (response.body() != null) {
                                        if (((List) response.body()).size() > 0) {
                                            LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(
                                                    getActivity(),
                                                    LinearLayoutManager.HORIZONTAL,
                                                    false
                                            );
                                            // The adapter receives the response list itself, cast
                                            // without a copy.
                                            categoriesAdapter = new CourseCategoryAdapter(
                                                    getActivity(),
                                                    (List<ModelCourseCategory>) response.body()
                                            );
                                            allCategoriesRecycler.setLayoutManager(categoryLayoutManager);
                                            allCategoriesRecycler.setAdapter(categoriesAdapter);
                                            allCategoriesRecycler.addItemDecoration(coursesDivider);
                                            textCategory.setVisibility(View.VISIBLE);
                                            progressCategory.setVisibility(View.GONE);
                                            allCategoriesRecycler.setVisibility(View.VISIBLE);
                                            // A tapped category is stored before openCategory
                                            // runs, because openCategory and loadSubcategories
                                            // read it from the field.
                                            categoriesAdapter.setOnCategoryClickListener(new CourseCategoryAdapter.CategoryClickListener() {
                                                @Override
                                                public void onCategoryClick(ModelCourseCategory categories, int position) {
                                                    selectedCategory = categories;
                                                    openCategory();
                                                }
                                            });
                                        } else {
                                            textCategory.setVisibility(View.GONE);
                                            progressCategory.setVisibility(View.GONE);
                                            allCategoriesRecycler.setVisibility(View.GONE);
                                        }
                                    } else {
                                        textCategory.setVisibility(View.GONE);
                                        progressCategory.setVisibility(View.GONE);
                                        allCategoriesRecycler.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    textCategory.setVisibility(View.GONE);
                                    progressCategory.setVisibility(View.GONE);
                                    allCategoriesRecycler.setVisibility(View.GONE);
                                    break;
                            }
                        } catch (Exception e) {
                            textCategory.setVisibility(View.GONE);
                            progressCategory.setVisibility(View.GONE);
                            allCategoriesRecycler.setVisibility(View.GONE);
                            AppLogger.logException(e);
                        }
                    }
                });
    }

    /**
     * Follows the same show-then-fill pattern as loadCategories, for courses with status
     * inprogress. Unlike loadCategories, it ignores the HTTP code: any response whose body is a
     * non-empty list fills the row. Its response handling has no try block.
     */
    private void loadStartedCourses() {
        textStarted.setVisibility(View.VISIBLE);
        progressStarted.setVisibility(View.VISIBLE);
        startedCourseRecycler.setVisibility(View.VISIBLE);

        coursesDivider = new DividerItemDecoration(getContext(),
                LinearLayoutManager.HORIZONTAL);
        coursesDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        // With the default paging fields this requests
        // api/v1/mycourses/1/10/null/null/inprogress/null/null/false/recently.
        final String url = buildMyCoursesUrl("inprogress");
        apiInterface.getCourses(authorization, url)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {
                            new StringBuilder().append("").append(t.toString());
                            textStarted.setVisibility(View.GONE);
                            progressStarted.setVisibility(View.GONE);
                            startedCourseRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // handleUnauthorized sees every response before the body is examined,
                        // whatever its status code.
                        new AppUtils().handleUnauthorized(response, getActivity());
                        LinearLayoutManager courseCategoryLayoutManager = new LinearLayoutManager(
                                getActivity(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                        );

                        // A null body or an empty list hides this section's header, spinner and
                        // row.
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {
                                List<ModelCourseDetails> modelCoursesItems = (List<ModelCourseDetails>) response.body();
                                if (modelCoursesItems != null) {
                                    // Appends a marker item to the response list when a full page
                                    // came back. For example, 10 courses with pageSize 10 become
                                    // 11 items with the marker last, while 9 courses get no
                                    // marker.
                                    if (modelCoursesItems.size() >= pageSize) {
                                        ModelCourseDetails moreLayout = new ModelCourseDetails();
                                        moreLayout.setMoreLayout(true);
                                        modelCoursesItems.add(moreLayout);
                                    }
                                }
                                // The adapter gets the list including any marker, so the More tile
                                // is shown as the last item of the row.
                                startedCoursesAdapter = new CourseDetailsAdapter2(getActivity(), modelCoursesItems);
                                startedCourseRecycler.setLayoutManager(courseCategoryLayoutManager);
                                startedCourseRecycler.addItemDecoration(coursesDivider);
                                startedCourseRecycler.setAdapter(startedCoursesAdapter);
                                progressStarted.setVisibility(View.GONE);
                                if (startedCoursesAdapter != null)
                                    startedCoursesAdapter.setOnCourseClickListener(new CourseDetailsAdapter2.OnCourseClickListener() {
                                        @Override
                                        public void onCourseClick(ModelCourseDetails courses, int adapterPosition, View view) {
                                            // The marker item opens the full list for this status.
                                            // AllCoursesActivity receives the same status string
                                            // used in the request and a page title.
                                            if (courses.isMoreLayout()) {
                                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                                intent.putExtra("status", "inprogress");
                                                intent.putExtra("PageTitle", "Continue learning");
                                                startActivity(intent);
                                            } else {
                                                // A real course opens its details screen with its
                                                // fields passed as extras. It also uses a
                                                // shared-element transition from the tapped view,
                                                // keyed by that view's transition name.
                                                Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                                intent.putExtra("ThumbnailPath", courses.getThumbnailPath());
                                                intent.putExtra("CourseCode", courses.getCode());
                                                intent.putExtra("CourseTitle", courses.getTitle());
                                                intent.putExtra("CourseDescription", courses.getDescription());
                                                intent.putExtra("CourseId", courses.getCourseId());
                                                intent.putExtra("CourseType", courses.getCourseType());
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                        getActivity(), view, ViewCompat.getTransitionName(view));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }
                                    });
                            } else {
                                textStarted.setVisibility(View.GONE);
                                progressStarted.setVisibility(View.GONE);
                                startedCourseRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            textStarted.setVisibility(View.GONE);
                            progressStarted.setVisibility(View.GONE);
                            startedCourseRecycler.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Same as loadStartedCourses, except it uses status notstarted, its own header, spinner, row
     * and adapter, and the "Not started" title for the More tile.
     */
    private void loadNotStartedCourses() {
        textNotStarted.setVisibility(View.VISIBLE);
        progressNotStarted.setVisibility(View.VISIBLE);
        notStartedCourseRecycler.setVisibility(View.VISIBLE);

        coursesDivider = new DividerItemDecoration(getContext(),
                LinearLayoutManager.HORIZONTAL);
        coursesDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        // With the default paging fields this requests
        // api/v1/mycourses/1/10/null/null/notstarted/null/null/false/recently.
        final String url = buildMyCoursesUrl("notstarted");
        apiInterface.getCourses(authorization, url)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {
                            new StringBuilder().append("").append(t.toString());
                            textNotStarted.setVisibility(View.GONE);
                            progressNotStarted.setVisibility(View.GONE);
                            notStartedCourseRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        new AppUtils().handleUnauthorized(response, getActivity());
                        LinearLayoutManager courseCategoryLayoutManager = new LinearLayoutManager(
                                getActivity(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                        );
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {
                                List<ModelCourseDetails> modelCoursesItems = (List<ModelCourseDetails>) response.body();
                                if (modelCoursesItems != null) {
                                    // The More tile is added only when the reply holds at least
                                    // pageSize items; a shorter reply shows just the courses it
                                    // holds.
                                    if (modelCoursesItems.size() >= pageSize) {
                                        ModelCourseDetails moreLayout = new ModelCourseDetails();
                                        moreLayout.setMoreLayout(true);
                                        modelCoursesItems.add(moreLayout);
                                    }
                                }
                                notStartedCoursesAdapter = new CourseDetailsAdapter2(getActivity(), modelCoursesItems);
                                notStartedCourseRecycler.setLayoutManager(courseCategoryLayoutManager);
                                notStartedCourseRecycler.addItemDecoration(coursesDivider);
                                notStartedCourseRecycler.setAdapter(notStartedCoursesAdapter);
                                progressNotStarted.setVisibility(View.GONE);
                                if (notStartedCoursesAdapter != null)
                                    notStartedCoursesAdapter.setOnCourseClickListener(new CourseDetailsAdapter2.OnCourseClickListener() {
                                        @Override
                                        public void onCourseClick(ModelCourseDetails courses, int adapterPosition, View view) {
                                            // The More tile opens AllCoursesActivity with status
                                            // notstarted; any other item opens
                                            // CourseDetailsNewActivity with a shared-element
                                            // transition.
                                            if (courses.isMoreLayout()) {
                                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                                intent.putExtra("status", "notstarted");
                                                intent.putExtra("PageTitle", "Not started");
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                                intent.putExtra("ThumbnailPath", courses.getThumbnailPath());
                                                intent.putExtra("CourseCode", courses.getCode());
                                                intent.putExtra("CourseTitle", courses.getTitle());
                                                intent.putExtra("CourseDescription", courses.getDescription());
                                                intent.putExtra("CourseId", courses.getCourseId());
                                                intent.putExtra("CourseType", courses.getCourseType());
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                        getActivity(), view, ViewCompat.getTransitionName(view));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }
                                    });
                            } else {
                                textNotStarted.setVisibility(View.GONE);
                                progressNotStarted.setVisibility(View.GONE);
                                notStartedCourseRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            textNotStarted.setVisibility(View.GONE);
                            progressNotStarted.setVisibility(View.GONE);
                            notStartedCourseRecycler.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Same as loadStartedCourses, except it uses status completed, its own header, spinner, row
     * and adapter, and the "Completed" title for the More tile.
     */
    private void loadCompletedCourses() {
        textCompleted.setVisibility(View.VISIBLE);
        progressCompleted.setVisibility(View.VISIBLE);
        completedCourseRecycler.setVisibility(View.VISIBLE);

        coursesDivider = new DividerItemDecoration(getContext(),
                LinearLayoutManager.HORIZONTAL);
        coursesDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        final String url = buildMyCoursesUrl("completed");
        apiInterface.getCourses(authorization, url)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {
                            new StringBuilder().append("").append(t.toString());
                            textCompleted.setVisibility(View.GONE);
                            progressCompleted.setVisibility(View.GONE);
                            completedCourseRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        new AppUtils().handleUnauthorized(response, getActivity());
                        LinearLayoutManager courseCategoryLayoutManager = new LinearLayoutManager(
                                getActivity(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                        );
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {
                                List<ModelCourseDetails> modelCoursesItems = (List<ModelCourseDetails>) response.body();
                                if (modelCoursesItems != null) {
                                    // The marker is appended to the response list itself. For
                                    // instance, 12 completed courses with pageSize 10 become 13
                                    // items in the row.
                                    if (modelCoursesItems.size() >= pageSize) {
                                        ModelCourseDetails moreLayout = new ModelCourseDetails();
                                        moreLayout.setMoreLayout(true);
                                        modelCoursesItems.add(moreLayout);
                                    }
                                }
                                completedCoursesAdapter = new CourseDetailsAdapter2(getActivity(), modelCoursesItems);
                                completedCourseRecycler.setLayoutManager(courseCategoryLayoutManager);
                                completedCourseRecycler.addItemDecoration(coursesDivider);
                                completedCourseRecycler.setAdapter(completedCoursesAdapter);
                                progressCompleted.setVisibility(View.GONE);
                                if (completedCoursesAdapter != null)
                                    completedCoursesAdapter.setOnCourseClickListener(new CourseDetailsAdapter2.OnCourseClickListener() {
                                        @Override
                                        public void onCourseClick(ModelCourseDetails courses, int adapterPosition, View view) {
                                            // The More tile opens AllCoursesActivity with status
                                            // completed; any other item opens
                                            // CourseDetailsNewActivity.
                                            if (courses.isMoreLayout()) {
                                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                                intent.putExtra("status", "completed");
                                                intent.putExtra("PageTitle", "Completed");
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                                intent.putExtra("ThumbnailPath", courses.getThumbnailPath());
                                                intent.putExtra("CourseCode", courses.getCode());
                                                intent.putExtra("CourseTitle", courses.getTitle());
                                                intent.putExtra("CourseDescription", courses.getDescription());
                                                intent.putExtra("CourseId", courses.getCourseId());
                                                intent.putExtra("CourseType", courses.getCourseType());
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                        getActivity(), view, ViewCompat.getTransitionName(view));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }
                                    });
                            } else {
                                textCompleted.setVisibility(View.GONE);
                                progressCompleted.setVisibility(View.GONE);
                                completedCourseRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            textCompleted.setVisibility(View.GONE);
                            progressCompleted.setVisibility(View.GONE);
                            completedCourseRecycler.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Adds nothing to the default. The rows are loaded only in onCreateView, so returning to this
     * fragment does not refresh them.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the subcategories of selectedCategory, passing the two -1 values and the "null"
     * string as given, plus the category id. A failed request shows a message and closes the
     * panel.
     */
    public void loadSubcategories() {
        apiInterface.getCourseSubcategories(authorization, -1, -1, "null", selectedCategory.getId()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(getActivity(), R.string.not_able_to_load, Toast.LENGTH_SHORT).show();
                hideSubcategories();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    // A non-empty result opens the panel list. An empty one closes the panel and
                    // goes straight to all courses for the category. A null body closes the panel
                    // with a message.
                    if (((List) response.body()).size() > 0) {
                        // Clearing first keeps repeated openings from piling up entries. The list
                        // is then rebuilt as one "All Subcategories" entry with id 0 for the
                        // tapped category, followed by the server's items, so 4 results give 5
                        // rows.
                        subcategories.clear();
                        subcategories.add(new ModelCourseSubcategory(0, selectedCategory.getId(),
                                "null", "All Subcategories", selectedCategory.getName()));
                        subcategories.addAll((List) response.body());
                        // Only the previous divider is removed. Without this step each opening
                        // would add another divider to the same list.
                        if (subcategoriesDivider != null) {
                            recyclerSubcategory.removeItemDecoration(subcategoriesDivider);
                        }
                        subcategoriesDivider = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
                        subcategoriesDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_subcategory));
                        // A new vertical layout manager and adapter are set on each opening, so
                        // the list always shows the freshly rebuilt subcategories.
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerSubcategory.setLayoutManager(layoutManager2);
                        recyclerSubcategory.addItemDecoration(subcategoriesDivider);
                        recyclerSubcategory.setAdapter(new CourseSubcategoryAdapter(getActivity(), subcategories));
                        // The panel spinner is swapped for the list only on this branch; every
                        // other branch goes through hideSubcategories.
                        progressBar.setVisibility(View.GONE);
                        recyclerSubcategory.setVisibility(View.VISIBLE);
                    } else {
                        // The panel is closed before AllCoursesActivity starts with the category
                        // id and name, so it is already shut when the user comes back.
                        hideSubcategories();
                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                        intent.putExtra("category", selectedCategory.getId());
                        intent.putExtra("PageTitle", selectedCategory.getName());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.not_able_to_load, Toast.LENGTH_SHORT).show();
                    hideSubcategories();
                }
            }
        });
    }

    /**
     * Order matters here: views are bound first, and the header and service are built next,
     * because all the load methods use these before any request starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_content, container, false);
        ButterKnife.bind(this, rootView);
        // The header value is "<token_type> <access_token>"; for example type "Bearer" and token
        // "xyz" give "Bearer xyz". UserSession.loginResponse must be set before this view is created.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // One service instance is built for this view and shared by all five request methods.
        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // When offline, no request is made and the four sections keep the visibility they were
        // inflated with.
        if (NetworkUtils.isOnline(getActivity())) {
            loadCategories();
            loadStartedCourses();
            loadNotStartedCourses();
            loadCompletedCourses();
        }
        // Both the close button and the backdrop only call hideSubcategories; neither cancels a
        // subcategory request that is still running.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSubcategories();
            }
        });
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSubcategories();
            }
        });
        // The returned view is the same inflated layout whose children were bound above.
        return rootView;
    }
}
