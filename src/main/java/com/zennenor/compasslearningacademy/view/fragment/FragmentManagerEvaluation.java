/*
 * Shows a manager's list of evaluations in a RecyclerView, loaded from the server through
 * APIInterface either for one user id without a filter or filtered by a completion percentage.
 * onCreateView has to run first: it binds the views, builds the API client and authorization
 * header, reads "UserID" from the arguments, and wires the leaderboard and filter buttons.
 * onResume, also reached from setUserVisibleHint, starts the unfiltered load, and the filter
 * dialog chooses which of the two loads to run. Both loads share the evaluations list, the
 * startIndex and pageSize values, and the same switching between progress bar, list and empty
 * message.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboardPercentageRequest;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboardRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.LeaderBoardActivity;

import adapter.DashboardAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.NetworkUtils;
import app.network.ApiClient;

import app.util.UserSession;

/**
 * Passes itself as the third argument of each DashboardAdapter it creates, which is why it
 * implements DashboardAdapter.Callback2.
 */
public class FragmentManagerEvaluation extends Fragment implements DashboardAdapter.Callback2
{


    /**
     * The view fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.recyclerManagerList)
    RecyclerView recyclerManagerList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noDashboard)
    AppCompatTextView noDashboard;
    /**
     * Bound to the actionToLeaderboard view; tapping it opens LeaderBoardActivity.
     */
    @BindView(R.id.actionToLeaderboard)
    RelativeLayout showDetails;
    @BindView(R.id.filterCourses)

    AppCompatImageView filterCourses;
    /**
     * Both this client and the header below are set once in onCreateView and passed with every
     * request from the two load methods.
     */
    private APIInterface apiInterface;
    /**
     * Token type and access token joined by one space, e.g. type T and token X give "T X".
     */
    private String authorization;
    /**
     * Neither startIndex nor pageSize is reassigned anywhere in the shown code, so every request
     * asks for 10 items starting at index 1.
     */
    private int startIndex = 1;
    private int pageSize = 10;
    /**
     * Shared by both loads and handed to each new DashboardAdapter. It is cleared and refilled
     * only on a non-empty successful response, so an empty or failed response leaves the previous
     * items in it.
     */
    private List evaluations = new ArrayList();
    /**
     * Empty until onCreateView reads it from the arguments; only the unfiltered load sends it.
     */
    private String userId = "";

    /**
     * The last spinner choice, either "Select" or a percentage string. It lives on the fragment,
     * so it survives between openings of the filter dialog.
     */
    String selectedPercent = "Select";


    View rootView;


    /**
     * Shows only the progress bar, then sends userId, the paging values and showCatalogue false.
     * The callback decides whether the list or noDashboard ends up visible.
     */
    private void loadManagerEvaluation()
    {
        progressBar.setVisibility(View.VISIBLE);
        recyclerManagerList.setVisibility(View.GONE);
        noDashboard.setVisibility(View.GONE);

        ModelManagerDashboardRequest modelManagerDashboardRequest = new ModelManagerDashboardRequest();
        modelManagerDashboardRequest.setUserId(userId);
        modelManagerDashboardRequest.setStartIndex(startIndex);
        modelManagerDashboardRequest.setPageSize(pageSize);
        modelManagerDashboardRequest.setShowCatalogue(false);
        Call call = apiInterface.getManagerEvaluation(authorization, modelManagerDashboardRequest);
        call.enqueue(new Callback()
        {
            @Override
            public void onResponse(Call call, Response response)
            {
                progressBar.setVisibility(View.GONE);
                // The list is shown before the body is checked; the empty and error branches hide
                // it again.
                recyclerManagerList.setVisibility(View.VISIBLE);
                try
                {
                    // Only a non-null body with HTTP code 200 counts as data; any other code or a
                    // null body shows the empty message without a toast.
                    if (response.body() != null && response.code() == 200)
                    {
                        // The body is cast to List, so a response that did not deserialize into a
                        // list throws here and is handled by the catch below with the server-error
                        // toast.
                        if (((List) response.body()).size() > 0)
                        {
                            // Clearing before addAll replaces the old page instead of appending to
                            // it.
                            evaluations.clear();
                            evaluations.addAll((Collection) response.body());

                            // A new layout manager and a new adapter are created on every
                            // successful load rather than refreshing the existing adapter.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerManagerList.setLayoutManager(mLayoutManager);
                            DashboardAdapter dashboardAdapter = new DashboardAdapter(getActivity(), evaluations, FragmentManagerEvaluation.this, recyclerManagerList);
                            recyclerManagerList.setAdapter(dashboardAdapter);
                        }
                        else
                        {
                            recyclerManagerList.setVisibility(View.GONE);
                            noDashboard.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        recyclerManagerList.setVisibility(View.GONE);
                        noDashboard.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                // Stops before touching views or resources when the fragment is no longer attached
                // to an activity.
                if (getActivity() == null) return;
                try
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadManagerEvaluation but sends completionPer instead of userId and
     * no showCatalogue flag. For example, choosing "40" in the filter dialog sends completionPer
     * 40 with startIndex 1 and pageSize 10.
     */
    private void loadManagerEvaluationByPercentage(int percentage)
    {
        progressBar.setVisibility(View.VISIBLE);
        recyclerManagerList.setVisibility(View.GONE);
        noDashboard.setVisibility(View.GONE);

        ModelManagerDashboardPercentageRequest modelManagerDashboardPercentageRequest = new ModelManagerDashboardPercentageRequest();
        modelManagerDashboardPercentageRequest.setStartIndex(startIndex);
        modelManagerDashboardPercentageRequest.setPageSize(pageSize);
        modelManagerDashboardPercentageRequest.setCompletionPer(percentage);
        Call call = apiInterface.getManagerEvaluationByPercentage(authorization, modelManagerDashboardPercentageRequest);
        call.enqueue(new Callback()
        {
            @Override
            public void onResponse(Call call, Response response)
            {
                // Unlike the unfiltered load, the list is made visible only inside the non-empty
                // branch.
                progressBar.setVisibility(View.GONE);
                try
                {
                    if (response.body() != null && response.code() == 200)
                    {
                        if (((List) response.body()).size() > 0)
                        {
                            evaluations.clear();
                            // Replaces whatever the last load put in the shared list, whether that
                            // load was filtered or unfiltered.
                            evaluations.addAll((Collection) response.body());

                            recyclerManagerList.setVisibility(View.VISIBLE);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerManagerList.setLayoutManager(mLayoutManager);
                            DashboardAdapter dashboardAdapter = new DashboardAdapter(getActivity(), evaluations, FragmentManagerEvaluation.this, recyclerManagerList);
                            recyclerManagerList.setAdapter(dashboardAdapter);
                        }
                        else
                        {
                            recyclerManagerList.setVisibility(View.GONE);
                            noDashboard.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        recyclerManagerList.setVisibility(View.GONE);
                        noDashboard.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                if (getActivity() == null) return;
                try
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When isVisibleToUser is true and isResumed() holds, this reloads through onResume().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is not resumed yet, nothing loads here; the later onResume() does the
        // load because the hint is already set by then.
        if (isVisibleToUser && isResumed())
        {
            onResume();
        }
    }


    /**
     * Each call fetches the unfiltered list again and drops any percentage filter that was
     * applied. It returns before loading when getUserVisibleHint() is false.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (!getUserVisibleHint())
            return;
        loadManagerEvaluation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binding has to happen before any view field is used; both loads and all listeners below
        // rely on these fields.
        rootView = inflater.inflate(R.layout.fragment_manager_evaluation, container, false);
        ButterKnife.bind(this, rootView);

        // "Select" is the no-filter entry. The other entries are parsed with Integer.parseInt when
        // the filter button is pressed, so each must be a plain integer string.
        final ArrayList filterOptions = new ArrayList();
        filterOptions.add("Select");
        filterOptions.add("0");
        filterOptions.add("20");
        filterOptions.add("40");
        filterOptions.add("60");
        filterOptions.add("80");
        filterOptions.add("100");

        try
        {
            // If building the client or reading UserSession.loginResponse throws, the exception is
            // only printed and apiInterface and authorization stay unset.
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Requires arguments carrying a "UserID" string; the value is used only by the unfiltered
        // load.
        userId = getArguments().getString("UserID");

        // When offline, a dialog with a single button is shown. Pressing it dismisses the dialog
        // and calls finish() on getActivity().
        if (!NetworkUtils.isOnline(getActivity()))
        {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With both cancel options off, back presses and outside touches cannot close the
            // dialog, so its single button is the only way out. Setup below still continues
            // whether or not the dialog was shown.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener()
            {
                @Override
                public void onPositiveClick()
                {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }



        showDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts LeaderBoardActivity with no extras.
                Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
            }
        });

        filterCourses.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The same filterOptions list is passed each time, so every dialog offers
                // identical choices.
                showFilterDialog(filterOptions);
            }
        });

        return rootView;
    }

    /**
     * Builds a fresh title-less dialog on each call with a spinner over filterOptions. The choice
     * is written to selectedPercent and acted on only when the filter button is pressed.
     */
    private void showFilterDialog(ArrayList filterOptions)
    {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.manager_filter_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatSpinner appCompatSpinner = dialog.findViewById(R.id.percentSpinner);
        // The item layout and the dropdown resource set on the next line are both
        // simple_spinner_dropdown_item.
        ArrayAdapter<String> filterOptionsAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, filterOptions);
        filterOptionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        appCompatSpinner.setAdapter(filterOptionsAdapter);

        appCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Only records the choice; no request is sent until the filter button is pressed.
                selectedPercent = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        AppCompatButton appCompatButton = dialog.findViewById(R.id.filterbtn);
        appCompatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before the load starts, so the progress bar is shown in
                // the fragment behind it.
                dialog.dismiss();
                // matches treats "Select" as a regex that must match the whole string, so only
                // exactly "Select" runs the unfiltered load. For example, "60" goes to
                // loadManagerEvaluationByPercentage(60).
                if (selectedPercent.matches("Select"))
                    loadManagerEvaluation();
                else
                    loadManagerEvaluationByPercentage(Integer.parseInt(selectedPercent));
            }
        });

        AppCompatImageView closeDialog = dialog.findViewById(R.id.dialogClose);
        closeDialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing does not load anything, and selectedPercent keeps whatever was last
                // picked.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
