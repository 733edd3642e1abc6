/*
 * Lists the topics of one article, whose id comes from the fragment arguments, by fetching them
 * through Retrofit, and a search box switches between that full list and server-side search
 * results. onCreateView binds the views, sets the host activity's title and builds the auth header
 * and API service. onActivityCreated reads the id, checks connectivity, loads the list and
 * attaches the search watcher. Both fetch methods share the progress bar, the recycler, the
 * empty-state text and the adapter field, and each successful response replaces the adapter.
 * Tapping a topic swaps this fragment for FragmentlArticleDescription on the back stack.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.ArticleTopicAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelInterestingArticleTopics;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.InterestingArticleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppLogger;
import app.util.UserSession;

public class FragmentArticleTopics extends Fragment {

    View rootView;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.recycleArticleTopic)
    RecyclerView mArticleTopics;

    @BindView(R.id.editSearchArticleTopic)
    AppCompatEditText editSearchArticleTopic;

    @BindView(R.id.noArticleTopic)
    AppCompatTextView txtNoArticleTopic;

    /**
     * Rebuilt on every successful response; only the newest adapter gets the click listener.
     */
    ArticleTopicAdapter adapter;

    /**
     * Sent with every request as token type, a space and access token, so type "T" and token "x"
     * give "T x".
     */
    private String authToken;

    private APIInterface apiInterface;

    /**
     * Stays 0 when the fragment has no arguments, because int fields default to 0.
     */
    private int articleId;

    /**
     * Shows the spinner, queues the request and lets the callback fill either the list or the
     * empty-state text; Retrofit delivers callbacks on the main thread, so views are touched
     * directly.
     */
    private void loadArticleTopics(int id) {
        mProgressBar.setVisibility(View.VISIBLE);
        Call<List<ModelInterestingArticleTopics>> call = apiInterface.getArticleTopics(authToken, id);
        call.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {

                try {

                    mProgressBar.setVisibility(View.GONE);

                    if (response != null) {

                        // A null body or an empty list both end in the empty state in the else
                        // branch.
                        if (response.body() != null && response.body().size() > 0) {

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mArticleTopics.setLayoutManager(linearLayoutManager);

                            adapter = new ArticleTopicAdapter(response.body(), getActivity());
                            // Detaches the previous adapter before attaching the fresh one.
                            mArticleTopics.setAdapter(null);
                            mArticleTopics.setAdapter(adapter);

                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);

                            if (adapter != null) {
                                // A tap passes the topic's getArticle and getArticleDescription
                                // values on to openArticleDescription.
                                adapter.setListener(new ArticleTopicAdapter.OnArticleTopicClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticleTopics articleNames, int position) {
                                        openArticleDescription(articleNames.getArticle(), articleNames.getArticleDescription());
                                    }
                                });
                            }

                        } else {
                            mArticleTopics.setVisibility(View.INVISIBLE);
                            txtNoArticleTopic.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    // Any exception while updating views is logged and swallowed, so the screen
                    // keeps whatever it showed before.
                    AppLogger.logError("FragmentArticleTopics", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                // On a network failure the spinner is hidden and the list is left unchanged, with
                // no message to the user.
                mProgressBar.setVisibility(View.GONE);
                AppLogger.logError("FragmentArticleTopics", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Works like loadArticleTopics but calls the search endpoint with the typed term, and the
     * success test is on the HTTP code instead of only on the body.
     */
    private void searchArticleTopics(int articleId, String searchTerm) {

        mProgressBar.setVisibility(View.VISIBLE);

        Call<List<ModelInterestingArticleTopics>> call = apiInterface.searchInterestingArticle(authToken, articleId, searchTerm);
        call.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {

                try {

                    mProgressBar.setVisibility(View.GONE);

                    if (response != null) {

                        // Only a 200 with at least one item shows results; every other code leads
                        // to the empty state below.
                        if (response.code() == 200 && response.body().size() > 0) {

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mArticleTopics.setLayoutManager(linearLayoutManager);

                            adapter = new ArticleTopicAdapter(response.body(), getActivity());
                            mArticleTopics.setAdapter(null);
                            mArticleTopics.setAdapter(adapter);

                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);

                            if (adapter != null) {
                                adapter.setListener(new ArticleTopicAdapter.OnArticleTopicClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticleTopics articleNames, int position) {
                                        openArticleDescription(articleNames.getArticle(), articleNames.getArticleDescription());
                                    }
                                });
                            }

                        } else {
                            // A 204 and any other status lead to the same empty state.
                            if (response.code() == 204) {
                                mArticleTopics.setVisibility(View.INVISIBLE);
                                txtNoArticleTopic.setVisibility(View.VISIBLE);
                            } else {
                                mArticleTopics.setVisibility(View.INVISIBLE);
                                txtNoArticleTopic.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError("FragmentArticleTopics", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                AppLogger.logError("FragmentArticleTopics", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * The second argument is stored under the key "image", and callers pass the topic's
     * description there. The new fragment replaces whatever is in R.id.interestingArticleFrag, and
     * the back stack entry lets Back return to this list.
     */
    private void openArticleDescription(String articleTopicName, String articleImage) {
        Bundle bundle = new Bundle();

        // Needs the fragment to be attached, since getActivity() is dereferenced directly.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment articleDescription = new FragmentlArticleDescription();

        transaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        transaction.replace(R.id.interestingArticleFrag, articleDescription);

        bundle.putString("articleTopicName", articleTopicName);
        bundle.putString("image", articleImage);

        // The arguments are attached before commit, so the new fragment can read them when it is
        // created.
        articleDescription.setArguments(bundle);
        transaction.addToBackStack("INTERESTING_ARTICLE_TOPICS");

        transaction.commit();
    }

    /**
     * Builds a one-button alert: OK dismisses the dialog and finishes the host activity, while
     * Back or an outside touch only closes the dialog.
     */
    private void showNoConnectionDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // Wrap-content size and a transparent window background leave only the dialog layout's own
        // shape visible.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments, articleId keeps its default of 0 and that id is requested.
        if (getArguments() != null) {
            articleId = bundle.getInt("articleId");
        }

        // When offline, the dialog is shown instead of this request.
        if (NetworkUtils.isOnline(getActivity())) {
            loadArticleTopics(articleId);
        } else {
            showNoConnectionDialog();
        }

        loadArticleTopics(articleId);

        // Each edit fires afterTextChanged and sends its own request; all requests write to the
        // same views, so whichever response arrives last decides what is shown.
        editSearchArticleTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Typing "ab" searches for "a" and then for "ab"; clearing the box back to
                    // empty reloads the full list.
                    if (!editSearchArticleTopic.getText().toString().equals("")) {
                        searchArticleTopics(articleId, editSearchArticleTopic.getText().toString());
                    } else {
                        loadArticleTopics(articleId);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_topics, container, false);

        ButterKnife.bind(this, rootView);

        ((InterestingArticleActivity) getActivity()).setArticleTitle(getResources().getString(R.string.article_names_title));

        try {
            // If the session holds no login response, the catch logs the exception and leaves
            // authToken and apiInterface null for the later requests.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // The single service instance used by both loadArticleTopics and searchArticleTopics.
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return rootView;
    }
}
