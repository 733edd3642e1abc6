/*
 * Shows the signed-in user's key result areas as a vertical list, loaded once when the view is
 * created. onCreateView builds the API service and the authorization header, sets the host's
 * action bar title (so the host must be an ActivityMyProfile), then either starts
 * loadKeyResultAreas or shows the no-internet text. The request callbacks route a non-empty list
 * to showKeyResultAreas and everything else to showEmptyState. Each of these outcomes, like the
 * offline branch, leaves exactly one of the recycler, no-data text and no-internet text visible,
 * with the progress bar gone.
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

import adapter.KeyResultAreaAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelKeyResultArea;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentKeyResultAreas extends Fragment {

    //Layout Views
    @BindView(R.id.recyclerKeyResult)
    RecyclerView mRecyclerKeyResult;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noKeyResult)
    AppCompatTextView mNoKeyResult;

    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

    /**
     * Authorization header value set in onCreateView; it must be filled before loadKeyResultAreas
     * runs.
     */
    private String token;

    KeyResultAreaAdapter keyResultAdapter;

    private APIInterface apiService;

    View rootView;


    /**
     * Enqueues the call asynchronously, so results arrive through the callbacks rather than as a
     * return value; on Android, Retrofit runs them on the main thread, so they may touch views
     * directly.
     */
    private void loadKeyResultAreas() {
        Call<List<ModelKeyResultArea>> call = apiService.getKeyResultAreas(token);

        call.enqueue(new Callback<List<ModelKeyResultArea>>() {
            @Override
            public void onFailure(Call<List<ModelKeyResultArea>> call, Throwable t) {
                try {
                    // A network failure shows the same no-data text as an empty list, not the
                    // no-internet text.
                    showEmptyState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelKeyResultArea>> call, Response<List<ModelKeyResultArea>> response) {
                try {
                    // A null body, which Retrofit gives for non-2xx replies, and an empty list are
                    // both treated as no data.
                    if (null != response.body() &&
                            response.body().size() > 0) {
                        showKeyResultAreas(response.body());
                    } else {
                        showEmptyState();
                    }
                } catch (Exception exception) {
                    // Any exception while building the list also falls back to the empty state.
                    showEmptyState();
                }
            }
        });
    }

    private void showKeyResultAreas(List<ModelKeyResultArea> keyResultAreas) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerKeyResult.setLayoutManager(linearLayoutManager);
        // A new adapter is created on every call, wrapping the list as received.
        keyResultAdapter = new KeyResultAreaAdapter(getActivity(), keyResultAreas);
        mRecyclerKeyResult.setAdapter(keyResultAdapter);

        // Long descriptions are shown in full in a dialog
        keyResultAdapter.setOnItemClickListener(new KeyResultAreaAdapter.OnKeyResultAreaClickListener() {
            @Override
            public void onItemClick(ModelKeyResultArea keyResult_list, int position) {
                // Only descriptions of 250 characters or more open a dialog: a 249-character
                // description does nothing on tap, and a 250-character one opens. The dialog is
                // cancelable, so back closes it.
                if (keyResult_list.getAdditionalDescription().length() >= 250) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(keyResult_list.getAdditionalDescription());
                    builder.setCancelable(true);
                    builder.show();
                }
            }
        });
        mRecyclerKeyResult.setVisibility(View.VISIBLE);
        mNoKeyResult.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        mRecyclerKeyResult.setVisibility(View.GONE);
        mNoKeyResult.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_key_result, container, false);
        ButterKnife.bind(this, rootView);

        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        // Joins the token type and access token with one space, so "Bearer" and "abc" give "Bearer
        // abc". It reads the session's login response, so a user must already be logged in.
        token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.keyResultArea));

        // Connectivity is checked only once, so coming online later does not reload the list.
        if (NetworkUtils.isOnline(getActivity())) {
            loadKeyResultAreas();
        } else {
            mRecyclerKeyResult.setVisibility(View.GONE);
            mNoKeyResult.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
