/*
 * Shows one product's title, HTML description, image pager, and lists of features, benefits and
 * advantages. onCreateView runs first: it binds the views, reads the product from the fragment
 * arguments, and builds the API service and the authorization value. onActivityCreated then fills
 * the title and description. When online, it starts four independent asynchronous requests, and
 * each fills its own view when a 200 response arrives; when offline, it shows a dialog that closes
 * the activity. A request that fails or throws shows a warning dialog, and the two arrow buttons
 * step the image pager through currentPage.
 */
package app.downloads;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelProfabProducts;
import com.zennenor.compasslearningacademy.profab.ActivityProfab;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.utils.ViewPagerCustomDuration;

import adapter.ProductAdvantageAdapter;
import adapter.ProductBenefitAdapter;
import adapter.ProductFeatureAdapter;
import adapter.ProductImagePagerAdapter;

import app.dialogs.AdvantagesDialog;
import app.dialogs.BenefitsDialog;
import app.dialogs.FeaturesDialog;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsFragment extends Fragment {

    private AppCompatTextView titleText;

    private AppCompatTextView descriptionText;

    ProgressBar progressBar;

    TextView notAvailableText;

    ListView featuresList;

    ListView benefitsList;

    ListView advantagesList;

    private AppCompatImageView rightPagerButton;

    private AppCompatImageView leftPagerButton;

    ViewPagerCustomDuration imagesPager;

    ProductImagePagerAdapter imagesAdapter;
    private ProductFeatureAdapter featuresAdapter;
    private ProductAdvantageAdapter advantagesAdapter;
    private ProductBenefitAdapter benefitsAdapter;
    FeaturesDialog featureDialog;
    AdvantagesDialog advantageDialog;
    BenefitsDialog benefitDialog;
    private View rootView;
    /**
     * Product read from the arguments under "productDetails"; stays null when the fragment has no
     * arguments.
     */
    private ModelProfabProducts product;
    APIInterface apiService;
    /**
     * Each list is set only when its request returns 200; row clicks hand the whole list to a
     * dialog.
     */
    private List imagesData;
    private List benefitsData;
    private List featuresData;
    private List advantagesData;
    /**
     * Taken from product in onCreateView; keeps its default of 0 if product is null.
     */
    private int productId;
    /**
     * Size of the last successful image response, used by the right arrow to wrap; 0 until then.
     */
    private int imageCount;
    /**
     * Page the arrow buttons last selected, starting at 0; only those two buttons change it.
     */
    private int currentPage;
    /**
     * Authorization value sent with every request; stays empty if building it in onCreateView
     * throws.
     */
    private String authToken = "";


    /**
     * shows No internet connection error
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(false);
        model.setInfo(false);
        model.setAlertTitle(getActivity().getResources().getString(R.string.noConnection));
        model.setAlertMsg(getActivity().getResources().getString(R.string.noInternet));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(false);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));

        // A new dialog is built from the model on each call.
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), model);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        // The host activity is finished only from this positive listener; cancelling by back or an
        // outside tap just closes the dialog.
        dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * shows failure to get data warning
     */
    private void showFailDialog() {
        final ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(true);
        model.setInfo(true);
        model.setAlertTitle(getActivity().getResources().getString(R.string.warningTitle));
        model.setAlertMsg(getActivity().getResources().getString(R.string.fail_to_get_data));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(false);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), model);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Only dismisses, so the screen stays open with whatever data has already loaded.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * fetch the product images from server
     */
    private void fetchImages(int product_id) {

        try {
            // The progress bar is hidden before the request is even queued, not when it completes.
            progressBar.setVisibility(View.GONE);
            // If apiService was left null in onCreateView, the resulting exception is caught below
            // and the warning dialog shows.
            Call call = apiService.getProfabProductIamges(authToken, product_id);

            call.enqueue(new Callback<List>() {
                @Override
                public void onResponse(Call<List> call, Response<List> response) {
                    // Callbacks can arrive after the fragment has left its activity; returning
                    // here avoids touching views and resources with no activity.
                    if (getActivity() == null) return;
                    try {

                        // Only a 200 response is used; any other status leaves the pager unchanged
                        // and shows no dialog.
                        if (response.code() == 200) {
                            imagesData = response.body();
                            // A null body throws here and ends in the warning dialog. With 3
                            // images, the right arrow cycles currentPage through 0, 1, 2 and back
                            // to 0.
                            imageCount = imagesData.size();
                            imagesAdapter = new ProductImagePagerAdapter(imagesData, getActivity());
                            imagesPager.setScrollDurationFactor(2.0);
                            imagesPager.setAdapter(imagesAdapter);
                            imagesPager.setCurrentItem(0, true);
                        }

                    } catch (Exception error) {
                        AppLogger.logException(error);
                        showFailDialog();

                    }
                }

                @Override
                public void onFailure(Call<List> call, Throwable error) {
                    if (getActivity() == null) return;
                    // Covers requests that never produced a usable response, such as network
                    // errors.
                    progressBar.setVisibility(View.GONE);
                    showFailDialog();
                }
            });

        } catch (Exception e) {
            // Catches only errors raised while building or queuing the call, not those inside the
            // callbacks.
            AppLogger.logException(e);
            showFailDialog();

        }

    }

    /**
     * fetch the product features from server
     */
    private void fetchFeatures(int product_id) {
        try {
            progressBar.setVisibility(View.GONE);
            Call call = apiService.getProfabProductFeatures(authToken, product_id);

            call.enqueue(new Callback<List>() {
                @Override
                public void onResponse(Call<List> call, Response<List> response) {
                    if (getActivity() == null) return;
                    try {
                        if (response.code() == 200) {
                            featuresData = response.body();
                            // The adapter is rebuilt from the new list on each successful
                            // response.
                            featuresAdapter = new ProductFeatureAdapter(getActivity(), featuresData);
                            // Binds the Adapter to the ListView
                            featuresList.setAdapter(featuresAdapter);

                            // A click on any row opens a full-screen dialog with the whole
                            // features list; the clicked position is not passed on.
                            featuresList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                                    // A new dialog is created on every click and kept in
                                    // featureDialog.
                                    featureDialog = new FeaturesDialog(getActivity(), featuresData);
                                    featureDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    featureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                            android.graphics.Color.TRANSPARENT));
                                    featureDialog.show();
                                }
                            });
                        }
                    } catch (Exception error) {
                        AppLogger.logException(error);
                        showFailDialog();

                    }
                }

                @Override
                public void onFailure(Call<List> call, Throwable error) {
                    if (getActivity() == null) return;

                    progressBar.setVisibility(View.GONE);
                    showFailDialog();
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
            showFailDialog();

        }

    }

    /**
     * fetch the product benefits from server
     */
    private void fetchBenefits(int product_id) {
        try {
            progressBar.setVisibility(View.GONE);
            // Same flow as fetchFeatures, filling benefitsList and opening a BenefitsDialog on any
            // row click.
            Call call = apiService.getProfabProductBenifits(authToken, product_id);

            call.enqueue(new Callback<List>() {
                @Override
                public void onResponse(Call<List> call, Response<List> response) {
                    if (getActivity() == null) return;
                    try {
                        if (response.code() == 200) {
                            benefitsData = response.body();
                            benefitsAdapter = new ProductBenefitAdapter(getActivity(), benefitsData);
                            // Binds the Adapter to the ListView
                            benefitsList.setAdapter(benefitsAdapter);
                            benefitsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                                    benefitDialog = new BenefitsDialog(getActivity(), benefitsData);
                                    benefitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    benefitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                            android.graphics.Color.TRANSPARENT));
                                    benefitDialog.show();
                                }
                            });
                        }
                    } catch (Exception error) {
                        AppLogger.logException(error);
                        showFailDialog();

                    }
                }

                @Override
                public void onFailure(Call<List> call, Throwable error) {
                    if (getActivity() == null) return;

                    progressBar.setVisibility(View.GONE);
                    showFailDialog();
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
            showFailDialog();

        }
    }

    /**
     * fetch the product advantages from server
     */
    private void fetchAdvantages(int product_id) {
        try {
            progressBar.setVisibility(View.GONE);
            // Same flow as fetchFeatures, filling advantagesList and opening an AdvantagesDialog
            // on any row click.
            Call call = apiService.getProfabProductAdvantantages(authToken, product_id);

            call.enqueue(new Callback<List>() {
                @Override
                public void onResponse(Call<List> call, Response<List> response) {
                    if (getActivity() == null) return;
                    try {
                        if (response.code() == 200) {
                            advantagesData = response.body();
                            advantagesAdapter = new ProductAdvantageAdapter(getActivity(), advantagesData);
                            // Binds the Adapter to the ListView
                            advantagesList.setAdapter(advantagesAdapter);
                            advantagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                                    advantageDialog = new AdvantagesDialog(getActivity(), advantagesData);
                                    advantageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    advantageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                            android.graphics.Color.TRANSPARENT));
                                    advantageDialog.show();
                                }
                            });
                        }
                    } catch (Exception error) {
                        AppLogger.logException(error);
                        showFailDialog();

                    }
                }

                @Override
                public void onFailure(Call<List> call, Throwable error) {
                    if (getActivity() == null) return;

                    progressBar.setVisibility(View.GONE);
                    showFailDialog();
                }
            });

        } catch (Exception e) {
            AppLogger.logException(e);
            showFailDialog();

        }

    }

    public ProductDetailsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the views, product, apiService and authToken are
        // already set. A null product or description throws inside this try and is only printed,
        // which leaves the texts unset.
        try {
            titleText.setText(product.getProductName());
            // The description is parsed as HTML, so its tags become styled text instead of showing
            // literally.
            descriptionText.setText(Html.fromHtml(product.getProductDescription()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The four requests are sent together and may complete in any order; each one touches only
        // its own views and fields.
        if (NetworkUtils.isOnline(getActivity())) {
            fetchImages(productId);
            fetchFeatures(productId);
            fetchBenefits(productId);
            fetchAdvantages(productId);
        } else {
            // Show No Internet connection alert
            showNoConnectionDialog();
        }

        // The left arrow stops at the first image: at 0 it reselects page 0, otherwise it moves
        // back one page.
        leftPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 0) {
                    imagesPager.setCurrentItem(currentPage, true);
                } else {
                    imagesPager.setCurrentItem(--currentPage, true);
                }
            }
        });

        rightPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to the first image from the last one; for example, imageCount 3 and
                // currentPage 2 gives 0. With no images loaded, imageCount is 0, the test 0 >= -1
                // holds, and the pager stays at page 0.
                if (currentPage >= imageCount - 1) {
                    currentPage = 0;
                    imagesPager.setCurrentItem(currentPage, true);
                } else {
                    imagesPager.setCurrentItem(++currentPage, true);
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds rootView to the container after this
        // method returns.
        rootView = inflater.inflate(R.layout.fragment_profab_products, container, false);
        // The frame is looked up in the host activity, not in rootView, and recolored.
        FrameLayout main = (FrameLayout) getActivity().findViewById(R.id.content_profab_frame);
        main.setBackgroundColor(getResources().getColor(R.color.colorPartitioner));
        ButterKnife.bind(getActivity());
        titleText = (AppCompatTextView) rootView.findViewById(R.id.productTitle);
        descriptionText = (AppCompatTextView) rootView.findViewById(R.id.productDescription);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        notAvailableText = (TextView) rootView.findViewById(R.id.notAvailable);
        featuresList = (ListView) rootView.findViewById(R.id.list_features);
        benefitsList = (ListView) rootView.findViewById(R.id.list_benifits);
        advantagesList = (ListView) rootView.findViewById(R.id.list_advantages);
        rightPagerButton = (AppCompatImageView) rootView.findViewById(R.id.rightPagerImage);
        leftPagerButton = (AppCompatImageView) rootView.findViewById(R.id.leftPagerImage);
        imagesPager = (ViewPagerCustomDuration) rootView.findViewById(R.id.imagesViewPager);
        // The product is expected as a Serializable under "productDetails". Without arguments,
        // product stays null and the next block leaves productId at 0.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            product = (ModelProfabProducts) bundle.getSerializable("productDetails");
        }
        try {
            productId = product.getProductId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ActivityProfab) getActivity()).setTitleText("Product Details");
        try {
            apiService =
                    ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // The value is the token type, a space, then the access token from the stored login
            // response. If reading them throws, the exception is printed and authToken stays
            // empty.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
