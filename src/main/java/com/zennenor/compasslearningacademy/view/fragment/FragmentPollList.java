/*
 * Fetches the signed-in user's opinion polls and shows them as a divided vertical list, or shows a
 * "no polls" message when there is nothing to show or the call fails. onCreateView binds the
 * views, builds the API client and the auth header, then checks connectivity. When online it calls
 * loadPolls, whose asynchronous callback fills the RecyclerView and hooks up item clicks. When
 * offline it shows a non-cancelable alert whose OK button swaps in the dashboard or home fragment.
 * A poll tap replaces the container with FragmentOpinionPoll and pushes the change onto the back
 * stack.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.OpinionPollAdapter;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelOpinionPoll;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.Settings2;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// fragment shows the list of opinion polls
public class FragmentPollList extends Fragment {

    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls; // textview that shows there are no assigned polls
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar; // obviously ;) a progressbar
    @BindView(R.id.recyclerPollList)
    RecyclerView mRecyclerPollList; // recyclerview for holding the list of polls

    View rootView;

    private DividerItemDecoration itemDecoration; // for seterating items of the recyclerview
    private APIInterface apiInterface; // interface for API set up
    private OpinionPollAdapter adapter; // adapter for showing the list in the recyclerview
    private String authHeader; // authorization token
    /**
     * Raw list holding the response body; it is only assigned once a response with a body arrives.
     */
    private List pollList; //  containing the polls to be shown in the recyclerview

    /**
     * Needs apiInterface and authHeader, which onCreateView sets before calling this. There are
     * three outcomes: a non-empty body fills the list, while a null body, an empty list or a
     * failed call each show mNoPolls.
     */
    private void loadPolls() {
        apiInterface.getAllPolls(authHeader).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Hidden first so that every response path, including the early return below,
                // clears the spinner.
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    pollList = (List) response.body();
                    if (!pollList.isEmpty()) {
                        pollList = (List) response.body();
                        // The response can arrive after the fragment has been detached, when
                        // getContext() is null. The method then returns with nothing shown, since
                        // the divider drawable and the layout manager both need a context.
                        if (getContext() == null)
                            return;
                        itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
                        // using a linear layout for recycherview
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        // The adapter receives the same response body that was stored in pollList.
                        adapter = new OpinionPollAdapter( getActivity(), (List) response.body());
                        mRecyclerPollList.setLayoutManager(manager);
                        mRecyclerPollList.addItemDecoration(itemDecoration);
                        mRecyclerPollList.setAdapter(adapter);

                        if (adapter != null) {
                            // poll click listener
                            adapter.setOnPollClickListener(new OpinionPollAdapter.OnPollClickListener() {
                                @Override
                                public void onPollClick(ModelOpinionPoll modelOpinionPoll, int pos) {
                                    FragmentTransaction ftrans = getActivity().getSupportFragmentManager().beginTransaction();
                                    Fragment fragment = new FragmentOpinionPoll();
                                    Bundle bundle = new Bundle();
                                    // The check is null-safe and case-insensitive, so "Completed"
                                    // or "COMPLETED" gives isCompleted true, while a null or any
                                    // other status gives false.
                                    if ( modelOpinionPoll.getCompletionStatus() != null && modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("completed"))
                                        bundle.putBoolean("isCompleted", true);
                                    else
                                        bundle.putBoolean("isCompleted", false);
                                    // The poll travels as a Parcelable argument under the key
                                    // "modelOpinionPoll", alongside the "isCompleted" flag.
                                    bundle.putParcelable("modelOpinionPoll", modelOpinionPoll);
                                    fragment.setArguments(bundle);
                                    ftrans.replace(R.id.container, fragment);
                                    // Because the change goes on the back stack under
                                    // "OPINION_POLL", Back pops the poll screen and returns to
                                    // this list.
                                    ftrans.addToBackStack("OPINION_POLL");
                                    ftrans.commit();
                                }
                            });
                        }
                    } else
                        mNoPolls.setVisibility(View.VISIBLE);
                } else
                    mNoPolls.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network or parse failure looks the same to the user as having no polls.
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_poll_list, container, false);
        // Fills the @BindView fields from rootView, so it must run before loadPolls or the offline
        // branch touches mProgressBar, mNoPolls or mRecyclerPollList.
        ButterKnife.bind(this, rootView);

        apiInterface = ApiClient.plainRetrofit().create(APIInterface.class);
        // UserSession.loginResponse must be non-null here, as nothing guards this line. The header has
        // the form "<token_type> <access_token>", for example "Bearer abc123".
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // When offline, no request is made and only the alert is shown.
        if (NetworkUtils.isOnline(getContext()))
            loadPolls(); // fetch polls
        else { // internet connection not available
            ModelAlertDialog alertannouncedata = new ModelAlertDialog();
            alertannouncedata.setSuccess(false);
            alertannouncedata.setInfo(false);
            alertannouncedata.setAlertTitle(getResources().getString(R.string.noConnection));
            alertannouncedata.setAlertMsg(getResources().getString(R.string.noInternet));
            alertannouncedata.setPositiveEnabled(true);
            alertannouncedata.setNegativeEnabled(false);
            alertannouncedata.setNeutralEnabled(false);
            alertannouncedata.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog logoutAlert = new CustomAlertDialog(getActivity(), alertannouncedata);
            // The dialog window wraps its content and gets a transparent background, so only the
            // dialog layout's own drawing is visible.
            logoutAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            logoutAlert.getWindow().setBackgroundDrawable(new  ColorDrawable(Color.TRANSPARENT));
            // Together with the next line, this leaves the OK button as the only way to close the
            // dialog.
            logoutAlert.setCancelable(false);
            logoutAlert.setCanceledOnTouchOutside(false);
            logoutAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    // go to homescreen
                    FragmentTransaction ftrans = getActivity().getSupportFragmentManager().beginTransaction();
                    // When Settings2.dashboardDesign is 2, FragmentDashboardDesign2 is used and
                    // tagged "DASHBOARD_2". Any other value gives FragmentHomePage, tagged "HOME".
                    Fragment fragment = Settings2.dashboardDesign == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage();
                    ftrans.replace(R.id.container, fragment);
                    ftrans.addToBackStack(Settings2.dashboardDesign == 2 ? "DASHBOARD_2" : "HOME");
                    ftrans.commit();
                    logoutAlert.dismiss();
                }
            });
            logoutAlert.show();
        }

        return rootView;
    }
}
