/*
 * Lists manager evaluations in a paged RecyclerView and lets the user filter them by completion
 * percentage. Each time the fragment resumes while visible, it resets the page index, adapter and
 * list. loadManagerEvaluations then requests page 1 with a page size of 10. The DashboardAdapter's
 * load-more callback appends a null placeholder row, bumps startIndex and requests the next page;
 * the response removes that placeholder before appending. The filter dialog either restarts that
 * paged load or calls loadEvaluationByPercentage, which replaces managerList and the adapter with
 * one page of results. Both loads share startIndex, managerList, the progress bar and the
 * empty-state text.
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
import com.zennenor.compasslearningacademy.model.ModelBulkManagerEvaluationDetails;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboardPercentageRequest;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboardRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.LeaderBoardActivity;

import adapter.DashboardAdapter;
import adapter.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.NetworkUtils;
import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;

/**
 * Passed as the third argument to each DashboardAdapter, as the adapter's Callback2.
 */
public class FragmentBulkManagerEvaluation extends Fragment implements DashboardAdapter.Callback2 {

    View rootView;
    private APIInterface apiService;
    private String authToken;
    /**
     * startIndex starts at 1 and grows by 1 per load-more, independent of pageSize. For example,
     * the third paged request sends startIndex 3 with pageSize 10.
     */
    private int startIndex = 1, pageSize = 10;

    /**
     * Null until the first non-empty page arrives. Null also tells the paged callback to build a
     * fresh adapter, which is why every reset sets it back to null.
     */
    DashboardAdapter adapter;
    @SuppressWarnings("rawtypes")
    private List managerList = new ArrayList<>();
    @BindView(R.id.recyclerManagerList)
    RecyclerView recyclerManagerList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noDashboard)
    AppCompatTextView noDashboard;
    @BindView(R.id.actionToLeaderboard)
    RelativeLayout showDetails;
    @BindView(R.id.filterCourses)
    AppCompatImageView filterCourses;
    /**
     * Last spinner choice in the filter dialog. "Select" means no filter, and any other value is
     * parsed as an integer percentage.
     */
    String percentFilter = "Select";
    private String lastFilter = "";

    /**
     * Fetches the page at startIndex and appends it to managerList. onResume and the filter's
     * "Select" entry reset the index, adapter and list before the first page.
     */
    private void loadManagerEvaluations() {

        // Hides both list and empty text while the request runs. The response shows the list
        // again, and brings the empty text back only when managerList ends up empty.
        progressBar.setVisibility(View.VISIBLE);
        recyclerManagerList.setVisibility(View.GONE);
        noDashboard.setVisibility(View.GONE);

        ModelManagerDashboardRequest requestClass = new ModelManagerDashboardRequest();
        requestClass.setUserId("");
        requestClass.setStartIndex(startIndex);
        requestClass.setPageSize(pageSize);
        requestClass.setShowCatalogue(false);

        Call<ModelBulkManagerEvaluationDetails> call = apiService.getBulkManagerEvaluation(authToken, requestClass);

        call.enqueue(new Callback<ModelBulkManagerEvaluationDetails>() {
            @Override
            public void onResponse(Call<ModelBulkManagerEvaluationDetails> call, Response<ModelBulkManagerEvaluationDetails> response) {
                progressBar.setVisibility(View.GONE);
                recyclerManagerList.setVisibility(View.VISIBLE);
                try {
                    // Anything other than a 200 with a body goes to the else branch, which treats
                    // it like an empty page.
                    if (response.body() != null && response.code() == 200) {
                        List getTeamEvaluation = response.body().getModelManagerDashboard();

                        // Pages after the first are requested by load-more, which appended a null
                        // placeholder. It is removed before new rows are added so it does not
                        // remain mid-list. For example, 10 rows plus the placeholder is 11 items:
                        // index 10 is removed, and the adapter is told about position 10.
                        if (startIndex > 1) {
                            managerList.remove(managerList.size() - 1);
                            // After the removal, the list size equals the index the placeholder
                            // had.
                            adapter.notifyItemRemoved(managerList.size());
                        }

                        if (getTeamEvaluation.size() > 0) {

                            managerList.addAll(getTeamEvaluation);
                            // The first non-empty page creates the layout manager and adapter,
                            // dropping the load-more hooks of the adapters they replace.
                            // Later pages reuse them and only reset the adapter's loading state.
                            if (adapter == null) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FragmentBulkManagerEvaluation.this.getActivity(), LinearLayoutManager.VERTICAL, false);
                                recyclerManagerList.setLayoutManager(linearLayoutManager);
                                recyclerManagerList.clearOnScrollListeners();
                                // The five-argument constructor with true is the one used for the
                                // paged list. The filtered list uses the four-argument one.
                                adapter = new DashboardAdapter(FragmentBulkManagerEvaluation.this.getActivity(), managerList, FragmentBulkManagerEvaluation.this, recyclerManagerList, true);
                                recyclerManagerList.setAdapter(adapter);
                            } else {
                                adapter.resetLoading();
                                adapter.notifyDataSetChanged();
                            }

                            // Registered again after every non-empty page. An empty page registers
                            // none.
                            adapter.setLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {

                                    // The null row stands for a loading item at the bottom until
                                    // the next response removes it.
                                    managerList.add(null);
                                    adapter.notifyItemInserted(managerList.size() - 1);

                                    // Incremented before the call so the request asks for the next
                                    // page. After page 1, the request carries startIndex 2.
                                    startIndex = startIndex + 1;

                                    try {
                                        loadManagerEvaluations();
                                    } catch (Exception e1) {
                                        AppLogger.logException(e1);
                                    }
                                }
                            });
                        } else {
                            // With no new rows, a trailing null placeholder left by load-more is
                            // removed. The size > 1 check skips a list of a single element.
                            if (adapter == null || adapter.getItemCount() != 0) {
                                if (managerList.size() > 1) {
                                    if (managerList.get(managerList.size() - 1) == null) {
                                        managerList.remove(managerList.size() - 1);
                                        adapter.notifyItemRemoved(managerList.size());
                                    }
                                }
                            }

                            // An empty list at this point means no rows at all, so the empty-state
                            // text replaces the list.
                            if (managerList.size() == 0) {
                                recyclerManagerList.setVisibility(View.GONE);
                                noDashboard.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A failed status gets the same placeholder cleanup as an empty page.
                        if (adapter == null || adapter.getItemCount() != 0) {
                            if (managerList.size() > 1) {
                                if (managerList.get(managerList.size() - 1) == null) {
                                    managerList.remove(managerList.size() - 1);
                                    adapter.notifyItemRemoved(managerList.size());
                                }
                            }
                        }

                        if (managerList.size() == 0) {
                            recyclerManagerList.setVisibility(View.GONE);
                            noDashboard.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the body, such as a null row list from
                    // getModelManagerDashboard, gives a server-error toast and the empty state.
                    e.printStackTrace();
                    Toast.makeText(FragmentBulkManagerEvaluation.this.getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ModelBulkManagerEvaluationDetails> call, Throwable t) {
                // Returns early once the fragment is detached, since the toast and getResources
                // need an activity.
                if (getActivity() == null) return;
                try {
                    Toast.makeText(FragmentBulkManagerEvaluation.this.getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FragmentBulkManagerEvaluation.this.getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Filtered view. It replaces the whole list with the response and builds a new
     * DashboardAdapter. No load-more listener is set, so filtered results are a single page, the
     * first one, as the filter button resets startIndex.
     */
    private void loadEvaluationByPercentage(int completionPer) {
        progressBar.setVisibility(View.VISIBLE);
        recyclerManagerList.setVisibility(View.GONE);
        noDashboard.setVisibility(View.GONE);

        ModelManagerDashboardPercentageRequest requestClass = new ModelManagerDashboardPercentageRequest();
        requestClass.setStartIndex(startIndex);
        requestClass.setPageSize(pageSize);
        requestClass.setCompletionPer(completionPer);

        // Raw Call and Callback. The body is treated directly as a List of rows, unlike the paged
        // endpoint, whose body wraps the rows.
        Call call = apiService.getManagerEvaluationByPercentage(authToken, requestClass);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body() != null && response.code() == 200) {

                        if (((List) response.body()).size() > 0) {
                            // The list is cleared only when the result has rows. An empty or
                            // failed result leaves the previous rows in managerList while the list
                            // view is hidden.
                            managerList.clear();
                            managerList.addAll((Collection) response.body());
                            recyclerManagerList.setVisibility(View.VISIBLE);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FragmentBulkManagerEvaluation.this.getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerManagerList.setLayoutManager(linearLayoutManager);
                            // Drops scroll listeners already on the RecyclerView before the new
                            // adapter is attached.
                            recyclerManagerList.clearOnScrollListeners();
                            // The new adapter is kept in a local, so the adapter field still holds
                            // the one from the paged load.
                            DashboardAdapter dashboardAdapter = new DashboardAdapter(FragmentBulkManagerEvaluation.this.getActivity(), managerList, FragmentBulkManagerEvaluation.this, recyclerManagerList);
                            recyclerManagerList.setAdapter(dashboardAdapter);
                        } else {
                            recyclerManagerList.setVisibility(View.GONE);
                            noDashboard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerManagerList.setVisibility(View.GONE);
                        noDashboard.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FragmentBulkManagerEvaluation.this.getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Same detach guard as in the paged load.
                if (getActivity() == null) return;
                try {
                    Toast.makeText(FragmentBulkManagerEvaluation.this.getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FragmentBulkManagerEvaluation.this.getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    recyclerManagerList.setVisibility(View.GONE);
                    noDashboard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a one-off dialog with a spinner over filterList. percentFilter records each pick, and
     * only the filter button acts on it.
     */
    private void showFilterDialog(ArrayList filterList) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.manager_filter_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatSpinner percentSpinner = dialog.findViewById(R.id.percentSpinner);
        ArrayAdapter<String> percentAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, filterList);
        percentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        percentSpinner.setAdapter(percentAdapter);

        percentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A Spinner also reports its initial selection. percentFilter therefore takes the
                // first entry, "Select", soon after the dialog opens.
                percentFilter = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        AppCompatButton filterButton = dialog.findViewById(R.id.filterbtn);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both branches start from page 1.
                startIndex = 1;
                // A regex of plain letters makes matches an exact comparison here. "Select"
                // restarts the paged load, while for example "40" calls the percentage endpoint
                // with 40.
                if (percentFilter.matches("Select")) {
                    // Nulling adapter makes the first page build a new adapter and load-more
                    // listener, as after onResume.
                    adapter = null;
                    managerList.clear();
                    loadManagerEvaluations();
                } else {
                    // parseInt succeeds for the numeric entries of percentList.
                    loadEvaluationByPercentage(Integer.parseInt(percentFilter));
                }
            }
        });

        AppCompatImageView close = dialog.findViewById(R.id.dialogClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume while not visible to the user skips the load. It happens later through
        // setUserVisibleHint.
        if (!FragmentBulkManagerEvaluation.this.getUserVisibleHint()) {
            return;
        }
        // Full reset before the first page: startIndex back to 1, adapter null so a new one is
        // built, and managerList emptied so the placeholder logic starts from nothing.
        startIndex = 1;
        adapter = null;
        managerList.clear();
        loadManagerEvaluations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_manager_evaluation, container, false);
        ButterKnife.bind(this, rootView);

        // Spinner entries. Each one except "Select" is passed through Integer.parseInt when the
        // filter button is pressed.
        ArrayList percentList = new ArrayList<>();
        percentList.add("Select");
        percentList.add("0");
        percentList.add("20");
        percentList.add("40");
        percentList.add("60");
        percentList.add("80");
        percentList.add("100");

        try {
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            // The token type and access token joined by a space; for example, type Bearer and
            // token abc give "Bearer abc". It is sent with every request.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Offline at creation, a non-cancelable dialog appears whose only button finishes the host
        // activity. The load in onResume still starts.
        if (!NetworkUtils.isOnline(getActivity())) {
            ModelAlertDialog modelDialogClass = new ModelAlertDialog();
            modelDialogClass.setSuccess(false);
            modelDialogClass.setInfo(false);
            modelDialogClass.setAlertTitle(getResources().getString(R.string.noConnection));
            modelDialogClass.setAlertMsg(getResources().getString(R.string.noInternet));
            modelDialogClass.setPositiveEnabled(true);
            modelDialogClass.setNegativeEnabled(false);
            modelDialogClass.setNeutralEnabled(false);
            modelDialogClass.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelDialogClass);
            final CustomAlertDialog alertDialog = customAlertDialog;
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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

        showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens LeaderBoardActivity with no extras.
                Intent i = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(i);
            }
        });

        filterCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dialog receives this same percentList instance.
                showFilterDialog(percentList);
            }
        });

        return rootView;
    }
}
