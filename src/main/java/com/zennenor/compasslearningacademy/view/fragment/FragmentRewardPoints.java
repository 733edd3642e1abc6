/*
 * Shows the signed-in user's reward points in a list, fetched by two chained network calls.
 * onCreateView binds the views, builds the API service and the authorization header, and then
 * starts loadRewardCount. A successful count response feeds the count into loadRewardPoints, which
 * fills the RecyclerView. Both calls run asynchronously through Retrofit, and their callbacks hide
 * the progress bar and show toasts on failure. Some failure paths close the host activity, and so
 * does the no-connection dialog.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RewardListAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelRewardList;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRewardPoints extends Fragment {
    View rootView;
    APIInterface apiInterface;
    /**
     * Header value sent with each request, built as the token type, a space and the access token,
     * e.g. "Bearer abc123".
     */
    String authToken;
    @BindView(R.id.recyclerViewlist)
    RecyclerView recyclerview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    RewardListAdapter rewardAdapter;
    /**
     * Count returned by the first call, passed on as an argument of the list request.
     */
    int rewardCount = 0;
    /**
     * Backing list shared with the adapter; each successful list response is appended to it rather
     * than replacing it.
     */
    private ArrayList rewardList = new ArrayList<>();

    @SuppressWarnings("NullableProblems")
    private void loadRewardCount() {
        // enqueue returns at once and the callback runs later, so nothing after this call may rely
        // on rewardCount.
        Call<Integer> call = apiInterface.getRewardCount(authToken);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                try {
                    // Only a non-null body with status 200 moves on; any other response is dropped
                    // here with no toast and no change to the progress bar.
                    if (response.body() != null)
                        if (response.code() == 200) {
                            rewardCount = response.body();

                            // Connectivity is checked between the two calls; when offline the list
                            // request is never made and the blocking dialog is shown instead.
                            if(NetworkUtils.isOnline(getActivity()))
                                loadRewardPoints(rewardCount);
                            else
                                showNoConnectionDialog();


                        }
                } catch (Exception e) {
                    // Exceptions in this callback, including any thrown from loadRewardPoints or
                    // the dialog setup, are only logged.
                    AppLogger.logException(e);
                }


            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // A transport or parsing failure of the count request hides the spinner; the toast
                // is skipped when the fragment is no longer attached.
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @SuppressWarnings("NullableProblems")
    private void loadRewardPoints(int rewardCount) {

        ModelRewardList modelRewardList = new ModelRewardList();
        // Passes 1 and the count fetched earlier, so the list request depends on the first call's
        // result.
        Call<List<ModelRewardList>> call = apiInterface.getRewardPoints(authToken, 1, rewardCount);
        call.enqueue(new Callback<List<ModelRewardList>>() {
            @Override
            public void onResponse(Call<List<ModelRewardList>> call, Response<List<ModelRewardList>> response) {
                // The spinner is hidden first, so it disappears on every outcome of this callback,
                // including the exception path.
                progressBar.setVisibility(View.GONE);
                try {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                            getContext(), LinearLayoutManager.VERTICAL, false);
                    if (response != null) {
                        // Only a 200 with at least one item fills the list. Example: a 200 with
                        // zero items goes to the else branch and shows the no-data toast, while a
                        // 500 with a non-empty body shows the failure toast and closes the
                        // activity.
                        if (response.code() == 200 && response.body().size() > 0) {

                            rewardList.addAll(response.body());
                            recyclerview.setLayoutManager(linearLayoutManager);
                            // The adapter is built on rewardList itself, so it reads the same
                            // items that were just appended.
                            rewardAdapter = new RewardListAdapter(getContext(), rewardList);
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
                            // A custom divider drawable replaces the default one used by
                            // DividerItemDecoration.
                            dividerItemDecoration.setDrawable(drawable);
                            recyclerview.setAdapter(rewardAdapter);
                            recyclerview.addItemDecoration(dividerItemDecoration);
                        } else {
                            // A null body here throws, and the catch below then gives the same
                            // result as a failed load.
                            if(response.body().size()==0)
                                Toast.makeText(getActivity(),getActivity().getString(R.string.no_data_disaply), Toast.LENGTH_SHORT).show();
                            else {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch checks that the fragment is attached before showing the toast and
                    // finishing.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ModelRewardList>> call, Throwable t) {
                // Transport failures are logged and toasted but leave the activity open, unlike
                // error responses.
                AppLogger.logMessage("FragmentRewardPoints", "Exception" + t.toString());
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Blocking notice for a missing connection: a dialog whose OK button closes the host activity.
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        // Only the positive button is enabled, so OK is the single way out of the dialog.
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog's own layout define its shape instead of
        // the default window frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch can dismiss the dialog, so the activity is finished
        // through the OK handler.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_reward_pointlist, viewGroup, false);
        // Binding assigns recyclerview and progressBar through FragmentRewardPoints_ViewBinding;
        // it has to run before any callback touches these views.
        ButterKnife.bind(this, rootView);
        try {
            apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // Reads the session's login result; if that throws, the error is only logged and
            // loadRewardCount still runs.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logMessage("FragmentRewardPoints", "Exception" + e.toString());
        }
        loadRewardCount();
        return rootView;
    }

}
