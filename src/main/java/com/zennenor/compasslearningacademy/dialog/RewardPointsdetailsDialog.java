/*
 * Shows a dialog that fetches reward point entries for one filter string and lists them. onCreate
 * inflates and binds the views, builds the API service and the authorization header from
 * UserSession, and then either starts the request or, when offline, shows a one-button alert. On a
 * 200 reply with a body, an empty list shows the no-data text, and a non-empty list is handed to a
 * new RewardPointAdapter in a vertical RecyclerView. A failure or an exception while sending also
 * shows the no-data text, and the close area dismisses the dialog.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import adapter.RewardPointAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.UserSession;

public class RewardPointsdetailsDialog extends Dialog {
    @BindView(R.id.view_position_list)
    RecyclerView usersPositionList;
    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;
    @BindView(R.id.txtnoposition)
    TextView txtnoposition;

    /**
     * The filter is passed unchanged to getRewardPointsDetails.
     */
    private String rewardsFilter = "",accessToken;
    private Context context;
    private RewardPointAdapter adapter;
    private APIInterface apiService;

    /**
     * The context is cast to ActivityMyProfile, so passing any other Context throws
     * ClassCastException here.
     */
    public RewardPointsdetailsDialog(Context context, String rewardsFilter) {
        super(context);
        this.context = (ActivityMyProfile) context;
        this.rewardsFilter = rewardsFilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_reward_points_details_dialog);
        ButterKnife.bind(this);
        try {
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            accessToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Connectivity is checked only once, when the dialog is created. When offline, the list
        // and the no-data text keep whatever visibility the layout gives them.
        if (NetworkUtils.isOnline(getContext()))
            loadRewardPoints();
        else {
            showNoConnectionDialog();
        }
        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadRewardPoints() {
        try {
            apiService.getRewardPointsDetails(accessToken, rewardsFilter).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A code other than 200 or a null body changes nothing on screen.
                        if (response.code() == 200 && response.body() != null) {
                            // The body is treated as a raw List, and only its size decides which
                            // view is shown.
                            if (((List) response.body()).size() == 0) {
                                txtnoposition.setVisibility(View.VISIBLE);
                                usersPositionList.setVisibility(View.GONE);
                            } else {
                                txtnoposition.setVisibility(View.GONE);
                                usersPositionList.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are created for each successful
                                // reply, replacing any earlier ones.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                adapter = new RewardPointAdapter(RewardPointsdetailsDialog.this.getContext(), (List) response.body());
                                usersPositionList.setLayoutManager(linearLayoutManager);
                                usersPositionList.setAdapter(adapter);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions while filling the list are logged under the "Constraints"
                        // tag, and the views are left as they were.
                        AppLogger.log("Constraints", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    AppLogger.log("Constraints", "Failure--> " + t.toString());
                    txtnoposition.setVisibility(View.VISIBLE);
                    usersPositionList.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
            txtnoposition.setVisibility(View.VISIBLE);
            usersPositionList.setVisibility(View.GONE);
        }

    }

    /**
     * Same alert layout as the rating dialog, but here OK only dismisses the alert and leaves the
     * activity running.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), alertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
}
