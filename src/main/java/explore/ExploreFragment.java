/*
 * Shows a course-browsing screen with a horizontal strip of course categories and three vertical
 * previews: trending, top-rated and newly added courses. Each is fed by its own asynchronous
 * Retrofit request that sends the session's token-type and access-token header. onCreateView
 * inflates the layout and builds the header and shared API client, then onActivityCreated wires
 * the views and starts all four requests; this order matters because every loader writes into
 * views that initViews looks up. Each course reply replaces its list field and shows at most its
 * first three items. Tapping a category asks for its subcategories and opens either a subcategory
 * screen or a full course list, while tapping a course or a section heading opens course details
 * or the full list.
 */
package explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivitySubCategorization;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import adapter.CourseCategoryAdapter;
import adapter.CourseCategoryListAdapter;
import adapter.TopRatedCourseAdapter;
import adapter.TopRatedCourseAdapter2;
import adapter.TopRatedCourseAdapter3;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class ExploreFragment extends Fragment {

    CourseCategoryListAdapter categoryAdapter;
    /**
     * Each field holds the last successful reply for one preview section; its loader clears the
     * previous list and then points the field at the new response body.
     */
    List topRatedCourses = new ArrayList<>();
    List trendingCourses= new ArrayList<>();
    List newAdditionCourses = new ArrayList<>();
    APIInterface apiInterface;
    View rootView;
    private List pendingList = new ArrayList<>();
    /**
     * Stays empty until onCreateView joins the session's token type and access token with a single
     * space, so requests must be made after that.
     */
    private String authorization = "";

    /**
     * The host activity, captured in onCreateView and used for layout managers and intents.
     */
    private Context context;


    private RecyclerView categoryRecycler,trendingRecycler,newAdditionRecycler,topRatedRecycler;
    private LinearLayout categoryLayout,trendingLayout,newAdditionsLayout,topRatedLayout,subcategoryLayout,categoryCoursesLayout;
    /**
     * Set by a category tap just before loadSubcategories, which reads its id when building the
     * request and its id and name again inside the later callback.
     */
    private ModelCourseCategory selectedCategory;

    AppCompatTextView newAddedText,trendingText,topRatedText;
    /**
     * Both items and courses are recreated as empty lists each time initViews runs.
     */
    List items;
    private List courses;



    /**
     * Looks up every section view from the inflated root and must run before any loader, since the
     * callbacks call setAdapter and setVisibility on these fields. The category strip scrolls
     * horizontally and the three course lists vertically; each section heading opens the full
     * course list under its own page title.
     */
    void initViews(View view){

        Toolbar toolBar = view.findViewById(R.id.toolbarCategories);
        courses = new ArrayList<>();
        items = new ArrayList<>();
        newAddedText = view.findViewById(R.id.txt_newadded);
        trendingText = view.findViewById(R.id.txt_trending);
        topRatedText = view.findViewById(R.id.txt_toprated);
        categoryLayout = view.findViewById(R.id.layout_category);
        trendingLayout = view.findViewById(R.id.layout_trending);
        topRatedLayout = view.findViewById(R.id.layout_top_rated_courses);
        newAdditionsLayout = view.findViewById(R.id.layout_new_additions);
        subcategoryLayout = view.findViewById(R.id.layout_subcategory);
        categoryCoursesLayout = view.findViewById(R.id.layout_category_courses);

        categoryRecycler = view.findViewById(R.id.recyclerView_categorization);
        trendingRecycler = view.findViewById(R.id.recyclerView_trending);
        topRatedRecycler = view.findViewById(R.id.recyclerView_top_rated);
        newAdditionRecycler = view.findViewById(R.id.recyclerView_new_addition);

        categoryRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        trendingRecycler.setLayoutManager(new LinearLayoutManager(context));
        topRatedRecycler.setLayoutManager(new LinearLayoutManager(context));
        newAdditionRecycler.setLayoutManager(new LinearLayoutManager(context));

        newAddedText.setOnClickListener(view1 -> onNewAddedClick(view1));
        topRatedText.setOnClickListener(view1 -> onTopRatedClick(view1));
        trendingText.setOnClickListener(view1 -> onTrendingClick(view1));

    }

    private void onNewAddedClick(View view) {
        openAllCourses("New");
    }

    private void onTopRatedClick(View view) {
        openAllCourses("Top rated");
    }

    private void onTrendingClick(View view) {
        openAllCourses("Trending");
    }


    /**
     * Runs initViews on the view saved by onCreateView, then starts the four requests; the try
     * only catches errors thrown while enqueuing, since each reply arrives later on its callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(rootView);

        try {
            loadCategories();
            loadTrendingCourses();
            loadTopRatedCourses();
            loadNewAdditions();
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Opens the full course list with fixed extras: status is the literal text "null", isTab is
     * "No", and Title comes from the course_cateloge string resource, so only pageTitle varies
     * between callers.
     */
    void openAllCourses(String pageTitle){
        Intent intent = new Intent(context, AllCoursesActivity.class);
        intent.putExtra("status","null");
        intent.putExtra("PageTitle", pageTitle);
        intent.putExtra("isTab", "No");
        intent.putExtra("Title", getResources().getString(R.string.course_cateloge));
        startActivity(intent);
    }

    /**
     * Inflates the layout without attaching it to the container and keeps it in rootView for
     * onActivityCreated. UserSession.loginResponse must already hold a login; if it is null,
     * building the header throws here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_explore, container, false);
        ButterKnife.bind(this,rootView);

        context = getActivity();
        // Only loadCategories and loadSubcategories use this client; the three course loaders each
        // build their own.
        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authorization =  UserSession.loginResponse.getToken_type()+ " " + UserSession.loginResponse.getAccess_token();
        return rootView;
    }

    /**
     * Fetches categories with the shared client. On a 200 reply with at least one item, it
     * installs an adapter whose click handler records the tapped category and then requests its
     * subcategories.
     */
    private void loadCategories() {
        try{
            categoryRecycler.setVisibility(View.VISIBLE);

            Call<List<ModelCourseCategory>> call = apiInterface.getCourseCategories(authorization);
            call.enqueue(new Callback<List<ModelCourseCategory>>() {
                @Override
                public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                    try{
                        // Runs on every reply before the status check, letting AppUtils react to
                        // an unauthorized response.
                        new AppUtils().handleUnauthorized(response,getActivity());
                        if (response.raw().code() == 200) {
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    categoryAdapter = new CourseCategoryListAdapter(getContext(), response.body());
                                    categoryRecycler.setAdapter(categoryAdapter);
                                    categoryRecycler.setVisibility(View.VISIBLE);
                                    categoryAdapter.setOnCategoryClickListener(new CourseCategoryAdapter.CategoryClickListener() {
                                        @Override
                                        public void onCategoryClick(ModelCourseCategory category, int pos) {
                                            selectedCategory = category;
                                            loadSubcategories();
                                        }
                                    });
                                }
                            }
                        }
                        else{
                            // Any other status leaves the strip as it is.
                            int code = response.raw().code();
                        }
                    }catch (Exception e){
                        // An exception while building the strip hides both the list and its whole
                        // section.
                        categoryRecycler.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.GONE);
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                    try{
                        AppLogger.error("ERROR",""+t.toString());
                        // A network failure hides only the list; the section layout stays visible.
                        categoryRecycler.setVisibility(View.GONE);
                    }catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            });
        }
        catch (Exception e){
            AppLogger.logException(e);
        }
    }

    /**
     * Builds its own API client, requests newly added courses and shows up to three of them with
     * TopRatedCourseAdapter. A non-200 or empty reply hides the section, while a failed call or an
     * exception in the callback leaves it unchanged.
     */
    private void loadNewAdditions() {
        APIInterface call = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        Call call1 = call.getNewAdditionCourses((authorization));
        call1.enqueue(new Callback<List>() {
            @Override
            public void onResponse(Call<List> call, Response<List> response) {

                try{
                    AppUtils utils = new AppUtils();
                    // A null body makes size() throw here, and the exception lands in the empty
                    // catch below.
                    if (response.raw().code() == 200 && response.body().size()>0) {
                        newAdditionCourses.clear();
                        newAdditionCourses = response.body();
                        newAdditionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        TopRatedCourseAdapter coursesAdapter = new TopRatedCourseAdapter(getActivity(), null);
                        List items;
                        // Caps the preview at three: with five courses, subList(0,3) shows items 0
                        // to 2, while two courses are shown as they are.
                        if(newAdditionCourses.size()>=3){
                            items = newAdditionCourses.subList(0,3);
                        }else{
                            items =newAdditionCourses;
                        }
                        coursesAdapter.setCourses(items);
                        newAdditionRecycler.setAdapter(coursesAdapter);
                        // Each tapped course opens its detail screen through openCourseDetails.
                        coursesAdapter.setOnItemClickListener(new TopRatedCourseAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ModelCourseDetails courseDetails) {
                                openCourseDetails(courseDetails);
                            }
                        });
                    }
                    else {
                        newAdditionsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<List> call1, Throwable t) {
            }
        });
    }

    /**
     * Follows the same flow as loadNewAdditions but with TopRatedCourseAdapter3. It hides the
     * trending section on every unhappy path: a non-200 status, an empty or null body, an
     * exception in the callback, or a network failure.
     */
    private void loadTrendingCourses(){
        ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class)
                .getTrendingCourses(authorization)
                .enqueue((Callback) new Callback<List>() {
                    @Override
                    public void onResponse(Call<List> call, Response<List> response) {
                        try {
                            AppUtils utils=new AppUtils();
                            int code = response.raw().code();
                            // A null body throws in size(), and the catch below then hides the
                            // section.
                            if (code == 200 && response.body().size()>0) {
                                trendingCourses.clear();
                                trendingCourses = response.body();
                                trendingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                                TopRatedCourseAdapter3 coursesAdapter = new TopRatedCourseAdapter3(getActivity(), null);
                                List curses;
                                // Same three-item cap: eight trending courses become a view over
                                // items 0 to 2.
                                if(trendingCourses.size()>=3){
                                    curses = trendingCourses.subList(0,3);
                                }
                                else{
                                    curses = trendingCourses;
                                }
                                coursesAdapter.setCourses(curses);
                                trendingRecycler.setAdapter(coursesAdapter);
                                coursesAdapter.setOnCourseClickListener(new TopRatedCourseAdapter3.CourseClickListener() {
                                    @Override
                                    public void onCourseClick(ModelCourseDetails details) {
                                        openCourseDetails(details);
                                    }
                                });
                            }
                            else {
                                trendingLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            trendingLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(Call<List> call1, Throwable t) {
                        trendingLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Has an empty body, so its calls in loadSubcategories change nothing.
     */
    private void resetSubcategories() {
    }

    /**
     * Copies the course's fields into extras for CourseDetailsNewActivity and marks the entry
     * point both in an extra and in the static UserSession flag. The flag stays true after this
     * screen until something resets it.
     */
    private void openCourseDetails(ModelCourseDetails courseDetails) {
        Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
        intent.putExtra("CourseCode",courseDetails.getCode());
        intent.putExtra("CourseTitle",courseDetails.getTitle());
        intent.putExtra("CourseDescription",courseDetails.getDescription());
        intent.putExtra("CourseId",courseDetails.getCourseId());
        intent.putExtra("CourseType",courseDetails.getCourseType());
        intent.putExtra("IsCourseApplicable",courseDetails.isApplicable());
        intent.putExtra("CourseApprovalStatus",courseDetails.getCourseApprovalStatus());
        UserSession.isFromCourseLibrary = true;
        intent.putExtra("isEnteredFromCourseLibrary",true);
        startActivity(intent);
    }
    /**
     * Requires selectedCategory to be set, as the category click handler does first. It sends -1,
     * -1 and the text "null" together with the category id. A non-empty reply opens
     * ActivitySubCategorization for that category, an empty one opens AllCoursesActivity filtered
     * by the category and titled with its name, and a null body opens nothing.
     */
    public void loadSubcategories() {
        Call call = apiInterface.getCourseSubcategories(authorization,-1,-1,"null",selectedCategory.getId());
        call.enqueue(new Callback<List>() {
            @Override
            public void onResponse(Call<List> call, Response<List> response) {
                // Returns early once the fragment is detached, because starting an activity needs
                // a host.
                if (getActivity() == null) return;

                if (response.body() != null) {
                    Intent intent;
                    if (response.body().size() > 0) {
                        intent = new Intent(getContext(), ActivitySubCategorization.class);
                        intent.putExtra("categoryId", selectedCategory.getId());
                        intent.putExtra("categoryName", selectedCategory.getName());
                        AppLogger.info("Category Info","--> " + selectedCategory.getName());
                    } else {
                        resetSubcategories();
                        intent = new Intent(getActivity(), AllCoursesActivity.class);
                        intent.putExtra("category", selectedCategory.getId());
                        intent.putExtra("PageTitle",selectedCategory.getName());
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<List> call, Throwable t) {
                // Same detach check, since the toast reads its text from the activity's resources.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_able_to_load_subcategory), Toast.LENGTH_SHORT).show();
                resetSubcategories();
            }
        });
    }


    /**
     * Mirrors loadTrendingCourses for top-rated courses, using TopRatedCourseAdapter2. Every
     * unhappy path hides the top-rated section, including a null body, whose size() call throws
     * into the catch.
     */
    public void loadTopRatedCourses(){
        APIInterface call = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        call.getTopratedCourses(authorization).enqueue((Callback) new Callback<List>() {
            @Override
            public void onResponse(Call<List> call, Response<List> response) {

                try {
                    AppUtils utils = new AppUtils();

                    if (response.raw().code() == 200 && response.body().size()>0) {
                        topRatedCourses.clear();
                        topRatedCourses = response.body();
                        topRatedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        TopRatedCourseAdapter2 courseAdapter = new TopRatedCourseAdapter2(getActivity(), null);
                        List items;
                        // Same three-item cap as the other previews: four courses become a view
                        // over items 0 to 2.
                        if(topRatedCourses.size()>=3){
                            items = topRatedCourses.subList(0,3);
                        }
                        else{
                            items = topRatedCourses;
                        }

                        courseAdapter.setItems(items);
                        topRatedRecycler.setAdapter(courseAdapter);
                        courseAdapter.setListener(new TopRatedCourseAdapter2.CourseClickListener() {
                            @Override
                            public void onCourseClick(ModelCourseDetails details, View view) {
                                openCourseDetails(details);
                            }
                        });
                    }
                    else {
                        topRatedLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    topRatedLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<List> call1, Throwable t) {
                topRatedLayout.setVisibility(View.GONE);
            }
        });

    }

}
