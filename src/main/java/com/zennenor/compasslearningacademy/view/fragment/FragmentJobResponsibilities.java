/*
 * Fetches the logged-in user's job responsibilities and shows them in a vertical list, or shows
 * the empty or no-internet text instead. onCreateView binds the views, builds the API client and
 * auth header, and requests the list only when online. A non-empty response goes to
 * showResponsibilities, which attaches the adapter and a click listener; an empty or failed
 * response goes to showEmptyState. Clicking a row opens a dialog holding its additional
 * description when that text is long.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelJobResponsibilities;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import adapter.ResponsibilitiesAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.NetworkUtils;
import app.network.ApiClient;

import app.util.UserSession;

public class FragmentJobResponsibilities extends Fragment {

    @BindView(R.id.recyclerJobResponsibility)
    RecyclerView mRecyclerJobResponsibility;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noJobResponsibility)
    AppCompatTextView mNoJobResponsibility;

    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

    /**
     * Both are set in onCreateView and used only by loadResponsibilities.
     */
    private APIInterface apiService;
    private String authToken;

    View rootView;

    ResponsibilitiesAdapter responsibilitiesAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_responsibilities, container, false);
        ButterKnife.bind(this, rootView);

        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        // Joins token type and access token with one space; UserSession.loginResponse must already
        // be set.
        authToken = UserSession.loginResponse.getToken_type()+" "+UserSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.jobResponsibilities));

        // Offline means no request is made and only the no-internet text stays visible.
        if(NetworkUtils.isOnline(getActivity())){
            loadResponsibilities();
        }else {
            mRecyclerJobResponsibility.setVisibility(View.GONE);
            mNoJobResponsibility.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    // To get the list of job Responsibilities

    private void loadResponsibilities() {
        apiService.getJobResponsibilities(authToken).enqueue(new Callback<List<ModelJobResponsibilities>>() {
            @Override
            public void onResponse(Call<List<ModelJobResponsibilities>>call, Response<List<ModelJobResponsibilities>> response) {
                try {
                    // A null body, an empty list and any exception while building the list all
                    // lead to the empty-state text.
                    if (response.body() != null && response.body().size() > 0) {
                        showResponsibilities(response.body());
                    } else {
                        showEmptyState();
                    }
                }catch (Exception e){
                    showEmptyState();
                }
            }

            @Override
            public void onFailure(Call<List<ModelJobResponsibilities>> call, Throwable t) {
                // A failed request shows the empty-list text, not the no-internet text.
                try {
                    showEmptyState();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    // show list to the view

    private void showResponsibilities(List<ModelJobResponsibilities> modelJobResponsibilitiesList) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerJobResponsibility.setLayoutManager(layoutManager);
        // A new adapter replaces any previous one on each call.
        responsibilitiesAdapter = new ResponsibilitiesAdapter(getActivity(), modelJobResponsibilitiesList);
        mRecyclerJobResponsibility.setAdapter(responsibilitiesAdapter);

        responsibilitiesAdapter.setResponsibilityClickListener(new ResponsibilitiesAdapter.ResponsibilityClickListener() {
            @Override
            public void onResponsibilityClick(ModelJobResponsibilities alert, int pos) {
                // Only descriptions of 250 characters or more open a dialog, e.g. 249 characters
                // does nothing and 250 does; a null description would throw here.
                if(alert.getAdditionalDescription().length() >= 250) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setMessage(alert.getAdditionalDescription());
                    // The dialog has no buttons, so it is closed by back or an outside tap.
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
            }
        });


        // The list is made visible only after its adapter and listener are attached.
        mRecyclerJobResponsibility.setVisibility(View.VISIBLE);
        mNoJobResponsibility.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    //show empty layout when error



    private void showEmptyState() {

        // Shows only the empty text and hides the list, progress bar and no-internet text.
        mRecyclerJobResponsibility.setVisibility(View.GONE);
        mNoJobResponsibility.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }
}
