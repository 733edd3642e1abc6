/*
 * Shows a list of products with a category filter, and lets the user open one product's details or
 * compare two products. onCreateView binds the views and builds the API client and auth header.
 * onActivityCreated then loads the categories into a spinner and all products into a recycler, and
 * choosing a category reloads the list either unfiltered or filtered. Each list load builds a new
 * adapter and clears compareList, so the comparison picks always refer to the list on screen.
 * Opening a product or a comparison first posts product ids to an analytics call, then replaces
 * the content frame with a details or comparison fragment on both success and failure.
 */
package com.zennenor.compasslearningacademy.profab;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelGetProFabProductAnalytics;
import com.zennenor.compasslearningacademy.model.ModelProfabProducts;
import com.zennenor.compasslearningacademy.model.ModelProfrabCategories;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.ProductListAdapter;
import adapter.SpinnerTextAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.downloads.ProductDetailsFragment;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.UserSession;

/**
 * Registers itself with ActivityProfab as the back-press listener in onCreateView, so the activity
 * decides when onBack runs.
 */
public class ProfabFragment extends Fragment implements ActivityProfab.BackPressListener{

    private View rootView;
    private ProgressBar progressBar;
    /**
     * Built in onCreateView and still null if ApiClient throws there; each load method then throws
     * inside its outer try, and the error is only logged.
     */
    APIInterface apiService;
    /**
     * Raw category list exactly as the categories call returned it.
     */
    List categories = new ArrayList<>();
    /**
     * Spinner model: index 0 is a placeholder with id -1 and the server categories follow in
     * order, so a spinner position indexes straight into this list.
     */
    List categoryItems = new ArrayList<>();
    /**
     * List shown by the recycler; each successful response replaces the reference rather than
     * adding to it.
     */
    List products = new ArrayList<>();

    private Spinner categorySpinner;
    private RecyclerView productsRecycler;
    private AppCompatButton compareButton;
    AppCompatTextView noContentText;
    private SpinnerTextAdapter categoryAdapter;
    private ProductListAdapter productsAdapter;

    /**
     * Token type and access token joined by one space, for example type "Bearer" and token "abc"
     * give "Bearer abc"; it stays empty if the session lookup throws.
     */
    private String authHeader = "";
    /**
     * -1 stands for the placeholder entry, which loads the unfiltered list; any other value is
     * passed to the filtered call.
     */
    private int selectedCategoryId = 0;

    /**
     * Products picked for comparison; it holds zero to two entries, and the compare button is
     * visible only while it holds exactly two.
     */
    List compareList = new ArrayList();

    /**
     * Fetches the products of one category and rebuilds the list; unlike loadProducts, an empty
     * result replaces the list and shows the no-content text.
     */
    private void loadFilteredProducts(int categoryId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Retrofit runs the request in the background and calls these callbacks back on the
            // main thread, which is why they can change views directly.
            apiService.getProfabFilteredProducts(authHeader, categoryId).enqueue(
                    new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    AppLogger.logError("Failure", "--> "+t.toString());

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(Call call, Response response) {

                    try {
                        // Only 200 counts as success; any other code hides the progress bar and
                        // shows the generic toast without touching the list.
                        if (response.code() == 200) {
                            progressBar.setVisibility(View.GONE);

                            products.clear();
                            // A null body makes isEmpty on the next line throw, which lands in the
                            // catch below and shows the error toast.
                            products = (List) response.body();
                            noContentText.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                            // The old picks referred to the old list, so they are dropped and the
                            // compare button is hidden with them.
                            compareList.clear();
                            compareButton.setVisibility(View.GONE);
                            // A new layout manager and adapter are built on every load, so the
                            // click listener has to be set again on the new adapter.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            productsRecycler.setLayoutManager(mLayoutManager);
                            productsAdapter = new ProductListAdapter(getActivity(), products);
                            productsRecycler.setAdapter(productsAdapter);
                            productsAdapter.setClickListener(new ProductListAdapter.ProductClickListener() {
                                @Override
                                public void onProductClick(ModelProfabProducts item) {
                                        onProductSelected(item);

                                }

                                @Override
                                public  void onCompareClick(ModelProfabProducts item, RadioButton cb){
                                    // A third pick is refused. Its radio button is unchecked,
                                    // and compareList is left unchanged.
                                    // Picking an already chosen product again removes it.
                                    if (compareList.contains(item)) {
                                        // contains and remove use the model's equals; removing
                                        // always leaves fewer than two picks, so the button is
                                        // hidden.
                                        compareList.remove(item);
                                        cb.setChecked(false);
                                        compareButton.setVisibility(View.GONE);
                                    }
                                    else if (compareList.size() == 2) {
                                        Toast.makeText(getActivity(), "You can only compare 2 products.", Toast.LENGTH_SHORT).show();
                                        cb.setChecked(false);
                                    }
                                    else {
                                        compareList.add(item);

                                        // Worked example: picking A gives size 1 and the button
                                        // stays hidden; picking B gives size 2 and it appears; a
                                        // pick of C is then refused.
                                        if(compareList.size() == 1){
                                            compareButton.setVisibility(View.GONE);
                                        }else{
                                            compareButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception while reading or binding the response ends here, so the
                        // progress bar is still hidden and the user sees the toast.
                        AppLogger.logError("Failure", "--> "+e.toString());

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the request, such as a null
            // apiService.
            AppLogger.logException(e);
        }
    }

    /**
     * Reads the first two entries of productDetails, so the list must hold at least two. Each
     * analytics entry carries only a product id, and the whole list goes to the comparison
     * fragment.
     */
    private void openCompare(final List productDetails){
        try {
            progressBar.setVisibility(View.VISIBLE);

            final List<ModelGetProFabProductAnalytics> analyticsDetails = new ArrayList<>();
            final ModelGetProFabProductAnalytics mm = new ModelGetProFabProductAnalytics();
            final ModelGetProFabProductAnalytics mm2 = new ModelGetProFabProductAnalytics();
            mm.setProductId(((ModelProfabProducts) productDetails.get(0)).getProductId());
            mm2.setProductId(((ModelProfabProducts) productDetails.get(1)).getProductId());

            analyticsDetails.add(mm);
            analyticsDetails.add(mm2);

            // The response body is never read: the comparison screen opens from both onResponse
            // and onFailure.
            apiService.getProfabCompareAnalytics(authHeader,analyticsDetails).enqueue(
                    new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);

                    // Open the comparison screen with the selected products
                    ProductComparisonFragment frag_profile = new ProductComparisonFragment();
                    Bundle args = new Bundle();
                    // The cast needs a Serializable list; the compare button passes compareList,
                    // which is an ArrayList and so qualifies.
                    args.putSerializable("productDetails",(Serializable) productDetails);
                    frag_profile.setArguments(args);
                    FragmentManager manager = getFragmentManager();
                    // Leaves without navigating when the fragment has no manager, as happens after
                    // it is detached.
                    if (manager == null) {
                        return;
                    }
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    // Custom animations apply only to operations added after them, so they are set
                    // before replace.
                    fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                    // Replaces whatever fills the activity's content frame, this fragment
                    // included; nothing is added to a back stack here.
                    fragmentTransaction.replace(R.id.content_profab_frame, frag_profile);
                    fragmentTransaction.commit();
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try{
                        progressBar.setVisibility(View.GONE);

                        // Open the comparison screen with the selected products
                        ProductComparisonFragment frag_profile = new ProductComparisonFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("productDetails",(Serializable) productDetails);
                        frag_profile.setArguments(args);
                        // When the fragment is detached, manager is null and the next line throws;
                        // the catch below logs it and nothing opens.
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                        fragmentTransaction.replace(R.id.content_profab_frame, frag_profile);
                        fragmentTransaction.commit();

                    }catch (Exception e){
                        AppLogger.logException(e);
                    }

                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

    /**
     * Posts the product's id to the analytics call, then opens its details on both success and
     * failure without reading the response.
     */
    private void onProductSelected(final ModelProfabProducts item){
        try {
            progressBar.setVisibility(View.VISIBLE);
            final ModelGetProFabProductAnalytics modelGetProFab = new ModelGetProFabProductAnalytics();
            modelGetProFab.setProductId(item.getProductId());
            apiService.getProfabAnalytics(authHeader,modelGetProFab).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);

                    showProductDetails(item);
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try{
                        progressBar.setVisibility(View.GONE);

                        showProductDetails(item);

                    }catch (Exception e){
                        AppLogger.logException(e);
                    }

                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }
    /**
     * Fills the spinner from the server. On failure, a non-200 code or an empty list,
     * categoryItems and the spinner adapter are left as they were.
     */
    private void loadCategories(){
        try {
            progressBar.setVisibility(View.VISIBLE);
            apiService.getProfabCategories(authHeader).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                   progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(Call call, Response response) {

                    try{
                        progressBar.setVisibility(View.GONE);

                        // A null body throws on size() and is caught below, which hides the
                        // progress bar and only logs.
                        if(response.code() == 200 && ((List) response.body()).size()>0){
                            categories = (List) response.body();

                            // For server categories X and Y, categoryItems becomes [placeholder,
                            // X, Y] and the spinner shows "Select Category", then X's name, then
                            // Y's name at positions 0 to 2.
                            categoryItems.add(new ModelProfrabCategories(-1, "Select Category"));
                            for(ModelProfrabCategories category : (List<ModelProfrabCategories>) categories){
                                categoryItems.add(category);
                            }

                            // The adapter takes plain names, built in the same order as
                            // categoryItems, so spinner positions still line up with that list.
                            String[] items = new String[categoryItems.size()];
                            for(int i=0;i<categoryItems.size();i++){
                                items[i] = ((ModelProfrabCategories)categoryItems.get(i)).getProductCategoryName();
                            }

                            categoryAdapter = new SpinnerTextAdapter(getActivity(), items);
                            categorySpinner.setAdapter(categoryAdapter);
                        }

                    }catch (Exception e){
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException(e);
                    }

                }
            });
        }catch (Exception e){
            progressBar.setVisibility(View.GONE);
            AppLogger.logException(e);
        }
    }
    /**
     * Loads every product with no filter. It only hides the progress bar and never shows it. An
     * empty or non-200 result shows the no-content text but keeps any adapter already set.
     */
    private void loadProducts(){
        try {
            apiService.getProfabProducts(authHeader).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            AppLogger.logError("Failure", "--> "+t.toString());

                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {
                                // Success needs code 200 and a non-empty list; a null body throws
                                // here and reaches the catch, which shows the toast.
                                if (response.code() == 200 && ((List) response.body()).size() > 0) {
                                    products = (List) response.body();
                                    progressBar.setVisibility(View.GONE);
                                    noContentText.setVisibility(View.GONE);
                                    // Clearing the picks together with the new adapter keeps
                                    // compareList pointing only at products in the list on screen.
                                    compareList.clear();
                                    compareButton.setVisibility(View.GONE);

                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    productsRecycler.setLayoutManager(mLayoutManager);
                                    productsAdapter = new ProductListAdapter(getActivity(), products);
                                    productsRecycler.setAdapter(productsAdapter);
                                    productsAdapter.setClickListener(new ProductListAdapter.ProductClickListener() {
                                        @Override
                                        public void onProductClick(ModelProfabProducts item) {
                                            onProductSelected(item);
                                        }

                                        // Follows the same pick rules as the filtered list: a
                                        // chosen product is toggled off, a third pick is refused,
                                        // and the button shows only at two.
                                        @Override
                                        public  void onCompareClick(ModelProfabProducts item, RadioButton cb){
                                            if (compareList.contains(item)) {
                                                compareList.remove(item);
                                                cb.setChecked(false);
                                                compareButton.setVisibility(View.GONE);
                                            }
                                            else if (compareList.size() == 2) {
                                                Toast.makeText(getActivity(), "You can only compare 2 products.", Toast.LENGTH_SHORT).show();
                                                cb.setChecked(false);
                                            }
                                            else {
                                                compareList.add(item);

                                                if(compareList.size() == 1){
                                                    compareButton.setVisibility(View.GONE);
                                                }else{
                                                    compareButton.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }else{
                                    // The earlier adapter, if any, stays bound, so its rows remain
                                    // visible under the no-content text.
                                    progressBar.setVisibility(View.GONE);
                                    noContentText.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                AppLogger.logException(e);

                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Passes the product as a Serializable argument under "productDetails" and swaps the content
     * frame to the details fragment; getFragmentManager must be non-null, so this only works while
     * the fragment is attached.
     */
    private void showProductDetails(final ModelProfabProducts productDetails){
        ProductDetailsFragment frag_profile = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("productDetails",productDetails);
        frag_profile.setArguments(args);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
        fragmentTransaction.replace(R.id.content_profab_frame, frag_profile);
        fragmentTransaction.commit();

    }

    @Override
    public void onBack() {
        // Hands navigation to the activity's navigateBack; a failed cast or navigation is only
        // printed.
        try {
            ((ActivityProfab) getActivity()).navigateBack(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment lifecycle runs onCreateView first, so the views and apiService used below
        // are already set.
        super.onActivityCreated(savedInstanceState);

        // Both loads start together; their callbacks can finish in either order, and each hides
        // the progress bar.
        if (NetworkUtils.isOnline(getActivity())) {
            loadCategories();
            loadProducts();
        }else {
            // Offline, nothing is loaded and a one-button dialog is shown; its OK button closes
            // the whole activity.
            final ModelAlertDialog mm = new ModelAlertDialog();
            mm.setSuccess(false);
            mm.setInfo(false);
            mm.setAlertTitle(getResources().getString(R.string.noConnection));
            mm.setAlertMsg(getResources().getString(R.string.noInternet));
            mm.setPositiveEnabled(true);
            mm.setNegativeEnabled(false);
            mm.setNeutralEnabled(false);
            mm.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog cdd = new CustomAlertDialog(getActivity(), mm);
            // The window is sized to its content with a transparent background before show, so
            // only the custom dialog layout is visible.
            cdd.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdd.setCancelable(true);
            cdd.setCanceledOnTouchOutside(true);
            cdd.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    cdd.dismiss();
                    getActivity().finish();
                }
            });
            cdd.show();
        }

        // These listeners are attached offline as well, since they sit outside the connectivity
        // branch.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categoryItems, and the id is stored as the spinner's tag
                // and read back; the cast to int needs that tag to be an Integer.
                categorySpinner.setTag(((ModelProfrabCategories) categoryItems.get(position)).getProductCategoryId());
                selectedCategoryId = (int) categorySpinner.getTag();

                // Position 0, the placeholder, reloads the full list; any other category loads the
                // filtered list.
                if(selectedCategoryId == -1){loadProducts();}
                else{loadFilteredProducts(selectedCategoryId);}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is visible only while exactly two products are picked, so openCompare
                // receives two here.
                openCompare(compareList);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_profab, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarProFab);
        categorySpinner = (Spinner) rootView.findViewById(R.id.selectCategory);
        productsRecycler = (RecyclerView) rootView.findViewById(R.id.recycleProfabProducts);
        compareButton = (AppCompatButton) rootView.findViewById(R.id.button_compare_products);
        noContentText = (AppCompatTextView) rootView.findViewById(R.id.no_content);

        ((ActivityProfab) getActivity()).setTitleText("ProFAB");
        ((ActivityProfab) getActivity()).setBackPressListener(this);

        try {
            // apiService is assigned before the header is built, so a failure on the next line
            // keeps the client and leaves authHeader empty.
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type()+" "+ UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
