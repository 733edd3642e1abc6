package com.zennenor.compasslearningacademy.profab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfabProducts;

import app.downloads.BenefitsFragment;
import app.downloads.FeaturesFragment;
import app.downloads.ProductContentFragment;
import app.downloads.ProductDetailsFragment;
import app.downloads.ProductFeaturesFragment;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {

    static final long T = 8000;

    @Before
    public void noVisitsYet() {
        JsonArray rows = Host.backend().table("productAccessEntries");
        while (rows.size() > 0) {
            rows.remove(0);
        }
    }

    /** Signs in and opens the product catalogue from its home tile, with all products listed. */
    static Activity catalogue() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.until(() -> dashboard.findViewById(R.id.card_survey) != null, T);
        Host.tap(dashboard, R.id.card_survey);
        Activity profab = Host.start(Host.nextStarted(dashboard, T));
        Host.until(() -> count(profab) == 3 && ((Spinner) profab.findViewById(R.id.selectCategory)).getCount() == 4, T);
        // the list loads twice (on start and on the spinner's first selection): let both answer
        long settled = System.currentTimeMillis() + 1500;
        Host.until(() -> System.currentTimeMillis() > settled, T);
        return profab;
    }

    static int count(Activity profab) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) profab.findViewById(R.id.recycleProfabProducts)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static void filter(Activity profab, int position, int expected) {
        ((Spinner) profab.findViewById(R.id.selectCategory)).setSelection(position);
        // every list that was asked for has answered, the last one shown
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiClient.customGsonTimeoutRetrofit().callFactory()).dispatcher();
        Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, T);
        Host.until(() -> count(profab) == expected, T);
    }

    /** The row of the product, scrolled into view. */
    static View product(Activity profab, int position, String name) {
        RecyclerView list = profab.findViewById(R.id.recycleProfabProducts);
        Host.until(() -> {
            list.scrollToPosition(position);
            return Host.row(list, name) != null;
        }, T);
        return Host.row(list, name);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the first row of a list of the details and returns the dialog it opens. */
    static Dialog open(Activity profab, int list, String first) {
        ListView rows = profab.findViewById(list);
        Host.until(() -> Host.row(rows, first) != null, T);
        rows.performItemClick(Host.row(rows, first), 0, 0);
        Host.until(() -> true, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLearnerFiltersComparesAndOpensAProduct() throws Exception {
        Activity profab = catalogue();
        filter(profab, 1, 2);
        Host.screenshot(profab, "profab_loans");
        product(profab, 0, "Personal loan").findViewById(R.id.radio_compare_products).performClick();
        product(profab, 1, "Gold loan").findViewById(R.id.radio_compare_products).performClick();
        Host.tap(profab, R.id.button_compare_products);
        Host.until(() -> profab.findViewById(R.id.prod_name_two) != null && text(profab, R.id.prod_name_two).equals("Gold loan"), T);
        Host.until(() -> Host.row(profab.findViewById(R.id.list_features_one), "No collateral") != null, T);
        // both products' lists have answered before the comparison is left
        for (int id : new int[] {R.id.list_features_two, R.id.list_benifits_one, R.id.list_benifits_two, R.id.list_advantage_one, R.id.list_advantage_two}) {
            Host.until(() -> ((ListView) profab.findViewById(id)).getAdapter() != null, T);
        }
        Host.screenshot(profab, "profab_compare");
        assertEquals("Personal loan", text(profab, R.id.prod_name_one));
        assertEquals(2, Host.backend().table("productAccessEntries").size());

        Host.tap(profab, R.id.imgProfabBack);
        Host.until(() -> count(profab) == 3, T);
        product(profab, 0, "Personal loan").findViewById(R.id.cardProductDetails).performClick();
        Host.until(() -> profab.findViewById(R.id.imagesViewPager) != null, T);
        ViewPager images = profab.findViewById(R.id.imagesViewPager);
        Host.until(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2, T);
        assertEquals("Personal loan", text(profab, R.id.productTitle));
        // the arrows move one image each way, and right goes from the last image to the first
        for (int[] step : new int[][] {{R.id.rightPagerImage, 1}, {R.id.leftPagerImage, 0}, {R.id.rightPagerImage, 1}, {R.id.rightPagerImage, 0}}) {
            Host.tap(profab, step[0]);
            assertEquals(step[1], images.getCurrentItem());
        }
        Host.screenshot(profab, "profab_details");
        Dialog features = open(profab, R.id.list_features, "No collateral");
        Host.screenshot(features, "profab_features");
        assertEquals(2, ((ListView) features.findViewById(R.id.list_features)).getAdapter().getCount());
        features.dismiss();
        Dialog benefits = open(profab, R.id.list_benifits, "Money in 48 hours");
        assertEquals("Paid into the account after approval.", ((TextView) Host.row(benefits.findViewById(R.id.list_features), "Money in 48 hours")
                .findViewById(R.id.feature_description)).getText().toString());
        benefits.dismiss();
        Dialog advantages = open(profab, R.id.list_advantages, "Fixed rate");
        assertEquals(1, ((ListView) advantages.findViewById(R.id.list_features)).getAdapter().getCount());
        assertEquals("opened", Host.backend().table("productAccessEntries").get(2).getAsJsonObject().get("action").getAsString());
        advantages.dismiss();

        // another product's details are left before they have answered
        ModelProfabProducts gold = new ModelProfabProducts();
        gold.productId = 2;
        Bundle args = new Bundle();
        args.putSerializable("productDetails", gold);
        ProductDetailsFragment left = new ProductDetailsFragment();
        left.setArguments(args);
        profab.getFragmentManager().beginTransaction().replace(R.id.content_profab_frame, left).commitNow();
        profab.findViewById(R.id.imgProfabBack).performClick();
        profab.getFragmentManager().executePendingTransactions();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiClient.customGsonTimeoutRetrofit().callFactory()).dispatcher();
        Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, T);
        Host.until(() -> count(profab) == 3, T);

        // a comparison is left before its lists have answered, and another before they fail
        ArrayList<ModelProfabProducts> pair = new ArrayList<>();
        for (String json : new String[] {"{productId:1,productName:'Personal loan',productDescription:'-'}", "{productId:2,productName:'Gold loan',productDescription:'-'}"}) {
            pair.add(new com.google.gson.Gson().fromJson(json, ModelProfabProducts.class));
        }
        Runnable compareAndLeave = () -> {
            ProductComparisonFragment compared = new ProductComparisonFragment();
            Bundle both = new Bundle();
            both.putSerializable("productDetails", pair);
            compared.setArguments(both);
            profab.getFragmentManager().beginTransaction().replace(R.id.content_profab_frame, compared).commitNow();
            profab.findViewById(R.id.imgProfabBack).performClick();
            profab.getFragmentManager().executePendingTransactions();
            Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, T);
            Host.until(() -> true, 0);
        };
        compareAndLeave.run();
        Host.backendDown(compareAndLeave);
    }

    @Test
    public void leavingTheProductTabsBeforeTheirListsArriveDoesNotCrash() {
        Host.backend();
        List<Runnable> fetches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        Bundle product = new Bundle();
        product.putInt("productID", 1);
        ActivityController<ActivityProfabProductDetails> details = Robolectric.buildActivity(ActivityProfabProductDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityProfabProductDetails.class).putExtra("productBundle", product)).setup();
        ((ViewPager) details.get().findViewById(R.id.viewpager)).setCurrentItem(3);
        details.pause().stop().destroy();
        assertEquals(4, fetches.size());
        // the four tabs' fetches fail (the server is down) once the screen is gone
        Host.backendDown(() -> fetches.forEach(Runnable::run));
        Host.until(() -> true, 0);
    }

    @Test
    public void aCategoryWithoutProductsShowsNoneAndAThirdProductIsNotCompared() {
        Activity profab = catalogue();
        filter(profab, 3, 0);
        filter(profab, 0, 3);
        // a pick tapped again is taken out
        product(profab, 1, "Gold loan").findViewById(R.id.radio_compare_products).performClick();
        product(profab, 1, "Gold loan").findViewById(R.id.radio_compare_products).performClick();
        product(profab, 0, "Personal loan").findViewById(R.id.radio_compare_products).performClick();
        product(profab, 1, "Gold loan").findViewById(R.id.radio_compare_products).performClick();
        product(profab, 2, "Salary account").findViewById(R.id.radio_compare_products).performClick();
        assertEquals("You can only compare 2 products.", ShadowToast.getTextOfLatestToast());
        assertTrue(product(profab, 2, "Salary account").findViewById(R.id.radio_compare_products).isClickable());
        Host.tap(profab, R.id.button_compare_products);
        Host.until(() -> profab.findViewById(R.id.prod_name_two) != null && text(profab, R.id.prod_name_two).equals("Gold loan"), T);
        assertEquals("Personal loan", text(profab, R.id.prod_name_one));
    }

    /** The list of the tab of that class, once the tab is shown. */
    static ViewGroup tab(FragmentActivity details, int index, Class<? extends Fragment> type) {
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(index);
        View[] shown = new View[1];
        Host.until(() -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                shown[0] = type.isInstance(f) && f.getView() != null ? f.getView() : shown[0];
            }
            return shown[0] != null;
        }, T);
        return shown[0].findViewById(R.id.productdetailsList);
    }

    @Test
    public void theProductDetailsTabsShowTheProductsFeaturesAdvantagesBenefitsAndContent() throws Exception {
        Host.backend();
        Bundle product = new Bundle();
        product.putInt("productID", 1);
        product.putString("productName", "Personal loan");
        FragmentActivity details = (FragmentActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityProfabProductDetails.class)
                .putExtra("productBundle", product));
        ViewGroup features = tab(details, 0, ProductFeaturesFragment.class);
        Host.until(() -> Host.row(features, "No collateral") != null && Host.row(features, "Tenure up to 5 years") != null, T);
        Host.screenshot(details, "profab_product_features");
        ViewGroup advantages = tab(details, 1, FeaturesFragment.class);
        Host.until(() -> Host.row(advantages, "Fixed rate") != null, T);
        ViewGroup benefits = tab(details, 2, BenefitsFragment.class);
        Host.until(() -> Host.row(benefits, "Money in 48 hours") != null, T);
        ViewGroup contents = tab(details, 3, ProductContentFragment.class);
        Host.until(() -> Host.row(contents, "Loan application form") != null, T);
        assertEquals(2, ((RecyclerView) contents).getAdapter().getItemCount());
        Host.screenshot(details, "profab_product_content");
    }
}
