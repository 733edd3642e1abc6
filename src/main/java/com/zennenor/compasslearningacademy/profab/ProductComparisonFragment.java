/*
 * Shows two products side by side and fills each column with a name, an HTML description, a
 * thumbnail and three lists loaded from the server. onCreateView binds the views, reads the
 * "productDetails" list from the arguments and prepares the Retrofit service and auth header.
 * onActivityCreated, which the framework runs afterwards, uses them. With exactly two products it
 * starts six asynchronous calls, three per column, each feeding its own ListView; with any other
 * count it replaces itself with ProductDetailsFragment for the first product. All six loaders
 * share one progress bar, the auth header and the failure dialog.
 */
package com.zennenor.compasslearningacademy.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelProfabProducts;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.ProductAdvantageAdapter;
import adapter.ProductBenefitAdapter;
import adapter.ProductFeatureAdapter;

import app.downloads.ProductDetailsFragment;
import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

import path.PathUtils;

import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives back presses through ActivityProfab.BackPressListener and hands them to the activity's
 * navigateBack in onBack.
 */
public class ProductComparisonFragment extends Fragment implements ActivityProfab.BackPressListener {
    private View rootView;
    /**
     * Raw list read from the "productDetails" argument; it stays null when the fragment has no
     * arguments, and each element is cast to ModelProfabProducts when read.
     */
    private List productDetails;
    private AppCompatTextView productNameOne, productNameTwo, descriptionOne, descriptionTwo;
    ListView featuresListOne, featuresListTwo, benefitsListOne, benefitsListTwo, advantagesListOne, advantagesListTwo;
    ProgressBar progressBar;
    /**
     * Built in onCreateView; if building it throws, it stays null and each loader's call fails
     * inside its outer try, which logs and shows the dialog.
     */
    APIInterface apiService;
    /**
     * Token type and access token joined by a space, for example "Bearer abc"; it keeps its
     * initial value if reading the session's login response throws.
     */
    private String authHeader = "";
    AppCompatImageView imageOne, imageTwo;
    /**
     * Each holds the body of the latest successful response of its kind. Both columns write the
     * same field, so after both calls return it holds whichever arrived last, while each ListView
     * keeps the adapter it was given.
     */
    private  List featuresList, benefitsList, advantagesList;
    /**
     * Like the lists above, each adapter field is replaced on every successful response of its
     * kind.
     */
    private ProductFeatureAdapter featuresAdapter;
    private ProductBenefitAdapter benefitsAdapter;
    private ProductAdvantageAdapter advantagesAdapter;
    /**
     * Set from the products in onActivityCreated; they stay 0 until then, or when that product
     * entry is null.
     */
    private int productIdOne = 0;
    private int productIdTwo = 0;

    /**
     * Fetches the advantages of the first column's product and shows them in advantagesListOne.
     * enqueue returns at once; the result arrives later in onResponse or onFailure, which Retrofit
     * delivers on the Android main thread, so views can be touched there.
     */
    private void loadAdvantagesOne(int productId){
        try {
            // Shown while the request is pending and hidden in either callback.
            progressBar.setVisibility(View.VISIBLE);
            // The product id is sent together with the auth header built in onCreateView.
            Call call = apiService.getProfabProductAdvantantages(authHeader, productId);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // A response may arrive after the fragment has left its activity;
                    // getActivity() is then null, and both the adapter and the dialog below need
                    // it, so the result is dropped.
                    if (getActivity() == null) return;
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Any other status code only hides the progress bar, so the list stays
                        // empty and no dialog appears.
                        if (response.code() == 200) {
                            // The raw body is cast to List; a body of another type throws here and
                            // lands in the catch below.
                            advantagesList = (List) response.body();
                            advantagesAdapter = new ProductAdvantageAdapter(getActivity(), advantagesList);
                            advantagesListOne.setAdapter(advantagesAdapter);
                        }
                    }catch (Exception e){
                        AppLogger.logException(e);
                        showFailureDialog();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    if (getActivity() == null) return;
                    // Network errors and similar failures hide the bar and tell the user through
                    // the shared dialog.
                    progressBar.setVisibility(View.GONE);
                    showFailureDialog();
                }
            });
        }catch (Exception e){
            // Catches errors raised while building or queuing the call, such as a null apiService.
            AppLogger.logException(e);
            showFailureDialog();
        }
    }

    /**
     * Same flow as loadAdvantagesOne, but the adapter goes into advantagesListTwo for the second
     * column.
     */
    private void loadAdvantagesTwo(int productId){
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call call = apiService.getProfabProductAdvantantages(authHeader, productId);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (getActivity() == null) return;

                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Overwrites whatever the first column's advantages call may already
                            // have stored in this field.
                            advantagesList = (List) response.body();
                            advantagesAdapter = new ProductAdvantageAdapter(getActivity(), advantagesList);
                            advantagesListTwo.setAdapter(advantagesAdapter);
                        }
                    }catch (Exception e){
                        AppLogger.logException(e);
                        showFailureDialog();
                    }

                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    showFailureDialog();
                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
            showFailureDialog();
        }
    }

    /**
     * Fetches benefits for the second column into benefitsListTwo, with the same null-activity
     * check, status check and failure handling as the advantage loaders.
     */
    private void loadBenefitsTwo(int productId){
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call call = apiService.getProfabProductBenifits(authHeader, productId);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (getActivity() == null) return;
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Replaces the benefits list the first column may already have stored.
                            benefitsList = (List) response.body();
                            benefitsAdapter = new ProductBenefitAdapter(getActivity(), benefitsList);
                            benefitsListTwo.setAdapter(benefitsAdapter);
                        }
                    }catch (Exception e){
                        AppLogger.logException(e);
                        showFailureDialog();
                    }

                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    showFailureDialog();
                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
            showFailureDialog();
        }
    }

    /**
     * Benefits for the first column, shown in benefitsListOne.
     */
    private void loadBenefitsOne(int productId){
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call call = apiService.getProfabProductBenifits(authHeader, productId);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (getActivity() == null) return;
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Only a 200 status reaches this line; other codes leave
                            // benefitsListOne without an adapter.
                            benefitsList = (List) response.body();
                            benefitsAdapter = new ProductBenefitAdapter(getActivity(), benefitsList);
                            benefitsListOne.setAdapter(benefitsAdapter);
                        }
                    }catch (Exception e){
                        AppLogger.logException(e);
                        showFailureDialog();
                    }

                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    showFailureDialog();
                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
            showFailureDialog();
        }
    }

    /**
     * Features for the first column; the list from the features endpoint is bound to
     * featuresListOne.
     */
    private void loadFeaturesOne(int productId){
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call call = apiService.getProfabProductFeatures(authHeader, productId);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (getActivity() == null) return;
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            featuresList = (List) response.body();
                            featuresAdapter = new ProductFeatureAdapter(getActivity(), featuresList);
                            featuresListOne.setAdapter(featuresAdapter);
                        }
                    }catch (Exception e){
                        AppLogger.logException(e);
                        showFailureDialog();
                    }

                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    showFailureDialog();
                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
            showFailureDialog();
        }
    }

    /**
     * Features for the second column, bound to featuresListTwo; on a non-200 code that list stays
     * empty with no message.
     */
    private void loadFeaturesTwo(int productId){
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call call = apiService.getProfabProductFeatures(authHeader, productId);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (getActivity() == null) return;
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            featuresList= (List) response.body();
                            featuresAdapter = new ProductFeatureAdapter(getActivity(), featuresList);
                            featuresListTwo.setAdapter(featuresAdapter);
                        }
                    }catch (Exception e){
                        AppLogger.logException(e);
                        showFailureDialog();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    showFailureDialog();
                }
            });
        }catch (Exception e){
            AppLogger.logException(e);
            showFailureDialog();
        }
    }

    /**
     * Builds a warning dialog with only an OK button and the fail-to-get-data message. A new
     * dialog is created on each call, so several failing loaders open several dialogs.
     */
    private void showFailureDialog(){
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // The window is sized to its content and given a transparent background so only the
        // dialog's own layout shows.
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Besides OK, the dialog can be closed by the back key or by touching outside it.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Hands back navigation to the host activity; the cast throws ClassCastException if the host
     * is not an ActivityProfab.
     */
    @Override
    public void onBack() {
        ((ActivityProfab)getActivity()).navigateBack(getActivity());
    }

    /**
     * Runs after onCreateView, so the views and productDetails are ready. A null or empty list
     * throws at size() or get(0), which the catch below only logs, leaving the screen unfilled.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Glide shows the placeholder mipmap while loading and again if the load fails.
        RequestOptions placeholderReqst = new RequestOptions().error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);
        try {
            // Two items mean a comparison; one item, or three or more, fall to the else branch.
            if(productDetails.size() == 2) {
                ModelProfabProducts productUno = (ModelProfabProducts) productDetails.get(0);
                // A null first entry leaves that column blank, but the second is still filled.
                if (productUno != null) {
                    productIdOne = productUno.productId;
                    productNameOne.setText(productUno.getProductName());
                    descriptionOne.setText(Html.fromHtml(productUno.getProductDescription()));
                    // Three independent requests start here; their responses can arrive in any
                    // order.
                    loadFeaturesOne(productIdOne);
                    loadBenefitsOne(productIdOne);
                    loadAdvantagesOne(productIdOne);

                    // An empty or null thumbnail shows the placeholder.
                    if (productUno.getThumbnail() != null && productUno.getThumbnail().length() > 0) {

                        // Without blob storage, the image is loaded from baseUrl under the product
                        // content path.
                        if (!UserSession.blobStorageEnabled) {
                            // The stored thumbnail goes through PathUtils.joinPath with a
                            // backslash argument before being appended.
                            String imgUrl = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(productUno.getThumbnail(), "\\");
                            Glide.with(getActivity())
                                    .load(imgUrl)
                                    .apply(placeholderReqst)
                                    .into(imageOne);
                        } else {
                            String imgUrl = "";
                            String databaseImgPath = productUno.getThumbnail();
                            String[] url = databaseImgPath.split("://");
                            String actualPath = url[url.length - 1];
                            String urlProtocol = databaseImgPath.substring(0, databaseImgPath.length() - actualPath.length());
                            if (urlProtocol.matches("https://")) {
                                String[] url1 = databaseImgPath.split(UserSession.contentFolder);
                                String s3ImageName = url1[url1.length - 1];
                                imgUrl = ApiClient.contentUrlFallback + UserSession.contentFolder + s3ImageName;
                            } else {
                                // Paths that are not https are appended to contentUrlFallback
                                // unchanged.
                                imgUrl = ApiClient.contentUrlFallback + databaseImgPath;
                            }
                            Glide.with(getActivity())
                                    .load(imgUrl)
                                    .apply(placeholderReqst)
                                    .into(imageOne);
                        }
                    } else {
                        imageOne.setImageDrawable(getActivity().getDrawable(R.mipmap.swayam_placeholder));
                    }
                }

                // Read even when the first entry was null; a null second entry leaves the second
                // column blank.
                ModelProfabProducts productDuo = (ModelProfabProducts) productDetails.get(1);
                if (productDuo != null) {
                    productIdTwo = productDuo.productId;
                    productNameTwo.setText(productDuo.getProductName());
                    descriptionTwo.setText(Html.fromHtml(productDuo.getProductDescription()));
                    loadFeaturesTwo(productIdTwo);
                    loadBenefitsTwo(productIdTwo);
                    loadAdvantagesTwo(productIdTwo);
                    // Same thumbnail rules as the first column, loaded into imageTwo.
                    if (productDuo.getThumbnail() != null && productDuo.getThumbnail().length() > 0) {

                        if (!UserSession.blobStorageEnabled) {
                            // Here the stored thumbnail is appended as it is, without
                            // PathUtils.joinPath.
                            String imgUrl = ApiClient.baseUrl + ApiClient.prodContentPathSlash + productDuo.getThumbnail();
                            Glide.with(getActivity())
                                    .load(imgUrl)
                                    .apply(placeholderReqst)
                                    .into(imageTwo);
                        } else {
                            // Same scheme and folder handling as the first image, traced above.
                            String imgUrl = "";
                            String databaseImgPath = productDuo.getThumbnail();
                            String[] url = databaseImgPath.split("://");
                            String actualPath = url[url.length - 1];
                            String urlProtocol = databaseImgPath.substring(0, databaseImgPath.length() - actualPath.length());
                            if (urlProtocol.matches("https://")) {
                                String[] url1 = databaseImgPath.split(UserSession.contentFolder);
                                String s3ImageName = url1[url1.length - 1];
                                imgUrl = ApiClient.contentUrlFallback + UserSession.contentFolder + s3ImageName;
                            } else {
                                imgUrl = ApiClient.contentUrlFallback + databaseImgPath;
                            }
                            Glide.with(getActivity())
                                    .load(imgUrl)
                                    .apply(placeholderReqst)
                                    .into(imageTwo);
                        }
                    } else {
                        imageTwo.setImageDrawable(getActivity().getDrawable(R.mipmap.swayam_placeholder));
                    }
                }
            }
            else {
                // With one item the details screen takes over; with an empty list, get(0) throws
                // first and nothing is replaced.
                Fragment fragment = new ProductDetailsFragment();
                Bundle bundle = new Bundle();
                // The element must be Serializable or this cast throws; it is passed under the
                // same "productDetails" key this fragment reads.
                bundle.putSerializable("productDetails", (Serializable)productDetails.get(0));
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.trans_left_in,R.animator.trans_left_out );
                // Replacing the frame removes this fragment; commit only schedules the
                // transaction, so the swap happens after this method returns.
                fragmentTransaction.replace(R.id.content_profab_frame, fragment);
                fragmentTransaction.commit();
            }
        }catch (Exception e){
            // Errors here are only logged; unlike the loaders, no dialog is shown.
            AppLogger.logException(e);
        }
    }

    /**
     * Inflates the layout, binds every view that the loaders and onActivityCreated use, and
     * prepares the request state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also paints the activity's content_profab_frame white, the same frame that
        // onActivityCreated swaps fragments into.
        rootView = inflater.inflate(R.layout.fragment_profab_sub_group, container, false);
        ((FrameLayout)
                getActivity().findViewById(R.id.content_profab_frame)).setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        productNameOne = (AppCompatTextView) rootView.findViewById(R.id.prod_name_one);
        productNameTwo = (AppCompatTextView) rootView.findViewById(R.id.prod_name_two);
        descriptionOne = (AppCompatTextView) rootView.findViewById(R.id.prod_description_one);
        descriptionTwo = (AppCompatTextView) rootView.findViewById(R.id.prod_description_two);
        imageOne = (AppCompatImageView) rootView.findViewById(R.id.img_prod_one);
        imageTwo = (AppCompatImageView) rootView.findViewById(R.id.img_prod_two);
        featuresListOne = (ListView) rootView.findViewById(R.id.list_features_one);
        featuresListTwo = (ListView) rootView.findViewById(R.id.list_features_two);
        benefitsListOne = (ListView) rootView.findViewById(R.id.list_benifits_one);
        benefitsListTwo = (ListView) rootView.findViewById(R.id.list_benifits_two);
        advantagesListOne = (ListView) rootView.findViewById(R.id.list_advantage_one);
        advantagesListTwo = (ListView) rootView.findViewById(R.id.list_advantage_two);

        // Without arguments, productDetails stays null, and onActivityCreated then fails at
        // size().
        if(getArguments() != null) productDetails = (List) getArguments().getSerializable("productDetails");

        ((ActivityProfab)getActivity()).setTitleText("Product Comparision");

        try {
            // apiService is assigned before the header, so if reading the login response throws,
            // the service exists but authHeader keeps its initial value; the exception is only
            // printed.
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type()+" "+UserSession.loginResponse.getAccess_token();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  rootView;
    }


}
