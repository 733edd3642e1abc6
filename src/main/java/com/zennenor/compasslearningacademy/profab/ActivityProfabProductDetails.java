/*
 * Product screen that reads a product id and name from the launching intent, shows the name in the
 * toolbar, and presents four tabs titled from the feature, advantage, benefits and content strings
 * through a ViewPager. Each tab fragment gets its own argument bundle holding the same product id,
 * so setupViewPager must run after the intent has been read.
 */
package com.zennenor.compasslearningacademy.profab;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.downloads.FeaturesFragment;
import app.downloads.BenefitsFragment;
import app.downloads.ProductContentFragment;
import app.downloads.ProductFeaturesFragment;

import app.util.AppConfig;

public class ActivityProfabProductDetails extends AppCompatActivity {
    //region global declaration
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private AppBarLayout appBar;
    private ViewPager viewPager;
    private String productName;
    private int productId;
    //endregion

    //region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab_product_details);


        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // With no productBundle extra, productId stays 0 and productName null, leaving the toolbar
        // untitled.
        Bundle bundle = getIntent().getBundleExtra("productBundle");
        if (bundle != null) {
            productId = bundle.getInt("productID");
            productName=bundle.getString("productName");
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(productName);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimaryWhite));
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);


        appBar = findViewById(R.id.appbar);
        tabLayout = findViewById(R.id.tabs);
        // Must follow setAdapter in setupViewPager, since the tabs are built from the adapter's
        // page count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }
    //endregion

    //region view pager
    class ProductPagerAdapter extends FragmentPagerAdapter {

        private final List fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        public ProductPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // The raw list needs this cast; a position at or past getCount would throw
            // IndexOutOfBoundsException.
            return (Fragment) fragments.get(position);
        }

        /**
         * Overwrites any arguments the fragment already had with a new bundle keyed productID,
         * read from the activity's field at call time.
         */
        public void addFragment(Fragment fragment, String title) {
            Bundle bundle = new Bundle();
            bundle.putInt("productID",productId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Tab order on screen follows the order of these calls, with titles taken from string
     * resources.
     */
    private void setupViewPager(ViewPager viewPager) {
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ProductFeaturesFragment(), getResources().getString(R.string.feature));
        adapter.addFragment(new FeaturesFragment(), getResources().getString(R.string.advantage));
        adapter.addFragment(new BenefitsFragment(), getResources().getString(R.string.benefits));
        adapter.addFragment(new ProductContentFragment(), getResources().getString(R.string.content));
        viewPager.setAdapter(adapter);
    }
    //endregion

}
