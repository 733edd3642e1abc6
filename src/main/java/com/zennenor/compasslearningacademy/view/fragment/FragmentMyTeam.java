/*
 * Lists the user's team members and opens TeamUserActivity for a tapped one. onCreateView binds
 * the views, builds the service and the authorization header, then calls loadTeam when online, or
 * shows a blocking no-connection dialog whose button finishes the activity. loadTeam's callback
 * stores the list in the static teams field and hands it to MyTeamAdapter with this fragment as
 * listener, so taps come back through onTeamSelected. An empty list shows the noTeam text. A
 * failed call, or an exception while binding the list, shows a toast and finishes the activity.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MyTeamAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelMyTeam;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.TeamUserActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.UserSession;

/**
 * Implements the adapter's click interface so MyTeamAdapter can report taps to onTeamSelected.
 */
public class FragmentMyTeam extends Fragment implements MyTeamAdapter.MyTeamClickListener {

    @BindView(R.id.recyclerMyTeam)
    RecyclerView recyclerMyTeam;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    View rootView;
    private String authToken;
    private APIInterface apiInterface;

    @BindView(R.id.noTeam)
    AppCompatTextView noTeam;
    /**
     * Static raw list: each successful load by any instance replaces it, and it stays reachable
     * after this fragment is destroyed.
     */
    public static List teams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.bind(this, rootView);
        // If the session is missing, the exception is only printed and the fields keep their
        // earlier values (null on first creation); the code below still runs.
        try {
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The online check runs once per view creation; losing the network later reaches only
        // onFailure.
        if (NetworkUtils.isOnline(getActivity())) {
            loadTeam();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor an outside touch closes the dialog; its positive button dismisses
            // it and finishes the activity.
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customDialog.dismiss();
                    getActivity().finish();
                }
            });
            customDialog.show();
        }
        return rootView;
    }

    /**
     * MyTeamAdapter calls this for a tapped row. The extra keys are literal strings, so the
     * receiving activity has to read the same "UserID" and "UserRole" keys.
     */
    @Override
    public void onTeamSelected(ModelMyTeam team) {
        Intent intent = new Intent(getActivity(), TeamUserActivity.class);
        intent.putExtra("UserID", team.getUserId());
        intent.putExtra("UserRole", team.getChangedUserRole());
        startActivity(intent);
    }

    private void loadTeam() {
        apiInterface.getMyTeam(authToken).enqueue(new Callback<List<ModelMyTeam>>() {
            @Override
            public void onResponse(Call<List<ModelMyTeam>> call, Response<List<ModelMyTeam>> response) {
                // Hidden before the detach check, so a reply hides it even when the fragment is
                // gone.
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) return;
                try {
                    // Retrofit gives a null body for replies that are not 2xx, so error codes
                    // return here with neither the list nor the empty text shown.
                    if(response.body() == null)
                        return;

                    teams = response.body();
                    // An empty list shows noTeam and leaves the RecyclerView without an adapter.
                    if(teams.size() > 0) {
                        MyTeamAdapter adapter = new MyTeamAdapter(getActivity(), teams, FragmentMyTeam.this);
                        recyclerMyTeam.setAdapter(adapter);
                        // Vertical, non-reversed layout. The RecyclerView draws no rows until it
                        // has both an adapter and a layout manager.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerMyTeam.setLayoutManager(layoutManager);
                        noTeam.setVisibility(View.GONE);
                    } else {
                        noTeam.setVisibility(View.VISIBLE);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    // Any exception while binding the list shows the server-error toast and
                    // finishes getActivity().
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
            @Override
            public void onFailure(Call<List<ModelMyTeam>> call, Throwable t) {
                // Ignored once detached. Otherwise the progress bar stays visible while the toast
                // shows and the activity finishes.
                if (getActivity() == null) return;
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }
}
