/*
 * Shows a grid of interesting articles inside InterestingArticleActivity and opens
 * FragmentArticleTopics for the tapped article. onCreateView binds the views, sets the activity
 * title, builds the authorization header and API client, then either loads the articles or shows a
 * no-internet dialog. The dialog's OK button closes the host activity. The grid's column count
 * comes from the screen width through calculateColumnCount.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.ArticleAdapter;
import com.zennenor.compasslearningacademy.R;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.UserSession;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelInterestingArticle;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.InterestingArticleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInterestingArticle extends Fragment {

    View rootView;

    private String authorization;

    @BindView(R.id.mNOInterestingArticle)
    AppCompatTextView mNOInterestingArticle;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.mRecycleInterestingArticle)
    RecyclerView mRecycleInterestingArticle;

    /**
     * Rebuilt on each successful load with the response list; the click listener is attached to
     * the new instance.
     */
    ArticleAdapter articlesAdapter;

    private APIInterface apiInterface;

    /**
     * The cast means the host activity must be an InterestingArticleActivity, otherwise a
     * ClassCastException is thrown. The article load runs once per view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_categories, container, false);
        ButterKnife.bind(this, rootView);
        ((InterestingArticleActivity) getActivity()).setArticleTitle(getResources().getString(R.string.interesting_article));

        try {
            // Joins the token type and access token with one space; if loginResponse is missing,
            // the exception is logged and apiInterface stays null.
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Online status is checked once, and going offline skips the request entirely.
        if (NetworkUtils.isOnline(getActivity())) {
            loadInterestingArticles();
        } else {
            showNoInternetDialog();
        }

        return rootView;
    }

    /**
     * Shows the progress bar, then enqueues the request; both callbacks hide the bar.
     */
    private void loadInterestingArticles() {
        mProgressBar.setVisibility(View.VISIBLE);
        apiInterface.getInterestingArticleList(authorization).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // A null body, as on a non-success response, shows the empty-state text.
                        if (response.body() != null && ((List) response.body()).size() > 0) {
                            GridLayoutManager gridLayoutManager;
                            // Builds a vertical grid whose span count comes from
                            // calculateColumnCount.
                            gridLayoutManager = new GridLayoutManager(getActivity(), calculateColumnCount(getActivity()), LinearLayoutManager.VERTICAL, false);
                            mRecycleInterestingArticle.setLayoutManager(gridLayoutManager);
                            articlesAdapter = new ArticleAdapter((List) response.body(), getActivity());
                            mRecycleInterestingArticle.setAdapter(articlesAdapter);
                            if (articlesAdapter != null) {
                                articlesAdapter.setOnArticleClickListener(new ArticleAdapter.OnArticleClickListener() {
                                    @Override
                                    public void onArticleClick(ModelInterestingArticle interestingArticle, int pos) {
                                        // Looks up the article in the response list by the tapped
                                        // position rather than using the object passed in; the
                                        // adapter was built from that same list.
                                        ModelInterestingArticle modelInterestingArticle = ((List<ModelInterestingArticle>) response.body()).get(pos);
                                        openArticleTopics(modelInterestingArticle.getId());
                                    }
                                });
                            }
                        } else {
                            mNOInterestingArticle.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any error while building the list is only logged; the empty-state text is
                    // not shown in that case.
                    AppLogger.logError("FragmentInterestingArticle", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Replaces the contents of interestingArticleFrag with FragmentArticleTopics for the given id
     * and adds it to the back stack under "INTERESTING_ARTICLE", so Back returns to this list. The
     * arguments are set before the commit.
     */
    private void openArticleTopics(int articleId) {
        Bundle args = new Bundle();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragmentArticleTopics = new FragmentArticleTopics();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        fragmentTransaction.replace(R.id.interestingArticleFrag, fragmentArticleTopics);
        args.putInt("articleId", articleId);
        fragmentArticleTopics.setArguments(args);
        fragmentTransaction.addToBackStack("INTERESTING_ARTICLE");
        fragmentTransaction.commit();
    }

    /**
     * Divides the screen width in dp by a 180 dp column and drops the fraction. For example, 1080
     * px at density 3.0 is 360 dp, which gives 2 columns; 1440 px at density 3.5 is about 411 dp,
     * which also gives 2.
     */
    public static int calculateColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidth = 180; // column width in dp
        return (int) (screenWidthDp / columnWidth);
    }

    /**
     * Builds a no-connection alert that is neither a success nor an info alert, with only the OK
     * button enabled and its text taken from resources.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDlgModule = new ModelAlertDialog();
        alertDlgModule.setSuccess(false);
        alertDlgModule.setInfo(false);
        alertDlgModule.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDlgModule.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDlgModule.setPositiveEnabled(true);
        alertDlgModule.setNegativeEnabled(false);
        alertDlgModule.setNeutralEnabled(false);
        alertDlgModule.setTextPositiveBtn(getResources().getString(R.string.ok));

        // The window is sized to wrap its content.
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDlgModule);
        // The transparent background leaves only the dialog's own layout visible.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling with back or an outside tap only dismisses the dialog. Only the OK button
        // calls finish() on getActivity().
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                getActivity().finish();

            }
        });
        alertDialog.show();
    }
}
