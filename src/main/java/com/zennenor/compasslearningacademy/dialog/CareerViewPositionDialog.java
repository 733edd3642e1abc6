/*
 * Fetches the signed-in user's positions from the server and lists them in a dialog. onCreate
 * binds the views and builds the API client and authorization header from UserSession. When online
 * it calls loadPositions, whose asynchronous callback fills the RecyclerView or shows the
 * empty-state text. When offline it opens a no-connection alert whose OK button finishes the host
 * activity. The dialog must be created with an ActivityCompetencyManagement as its context,
 * because that activity feeds the adapter and is finished from the alert.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityCompetencyManagement;

import adapter.JobRolesAdapter;

import java.util.List;

import app.network.ApiClient;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppLogger;
import app.util.UserSession;

public class CareerViewPositionDialog extends Dialog {
    /**
     * Host activity, cast from the constructor context. It is passed to the list adapter and
     * finished when the user confirms the no-connection alert.
     */
    private ActivityCompetencyManagement activity;
    @BindView(R.id.view_position_list)
    RecyclerView usersPositionList;
    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;
    @BindView(R.id.txtnoposition)
    TextView txtnoposition;
    private JobRolesAdapter positionAdapter;

    private String authToken;
    private APIInterface apiInterface;

    public CareerViewPositionDialog(Context context) {
        super(context);
        // Throws ClassCastException if the context is not an ActivityCompetencyManagement, so
        // callers must pass that activity itself.
        activity = (ActivityCompetencyManagement) context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_position_dialog);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        try {

            // for init authentication dependencies
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
            // The header value is the token type, a space, then the access token, so type Bearer
            // and token abc give "Bearer abc". If this or the client setup throws, the exception
            // is only logged and both fields keep their earlier values.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();


        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Connectivity is checked once, at creation; nothing retries the load while the dialog is
        // open.
        if (NetworkUtils.isOnline(getContext())) {
            // make API call
            loadPositions();
        } else {
            // show no Internet Dialog
            showNoConnectionDialog();

        }


        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }

    private void loadPositions() {
        try {
            // enqueue runs the request in the background, and Retrofit on Android delivers the
            // callbacks below on the main thread, so they can change views directly after onCreate
            // has returned.
            Call callPosition = apiInterface.getUserPositions(authToken);
            callPosition.enqueue(new Callback() {
                @Override
                public void onResponse(Call call,
                                       Response response) {
                    try {
                        // Only a 200 response with a body changes the views; any other status
                        // leaves the layout's initial visibility untouched.
                        if (response.code() == 200 && response.body() != null) {
                            List positionList = (List) response.body();
                            // An empty list shows the no-position text and hides the list. A list
                            // of, say, three roles hides the text and gets a fresh vertical layout
                            // manager and adapter on each response.
                            if (positionList.size() == 0) {
                                txtnoposition.setVisibility(View.VISIBLE);
                                usersPositionList.setVisibility(View.GONE);
                            } else {
                                txtnoposition.setVisibility(View.GONE);
                                usersPositionList.setVisibility(View.VISIBLE);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                positionAdapter = new JobRolesAdapter(activity, positionList);

                                usersPositionList.setLayoutManager(mLayoutManager);
                                usersPositionList.setAdapter(positionAdapter);

                            }
                        }
                    } catch (Exception e) {
                        AppLogger.log("TAG", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    AppLogger.log("TAG", "Failure--> " + t.toString());
                    // Every transport failure, not only a missing connection, shows the same
                    // no-internet toast.
                    Toast.makeText(getContext(), R.string.noInternet, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }

    }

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
        // CustomAlertDialog overrides setCancelable and setCanceledOnTouchOutside to always pass
        // false, so the true values below have no effect and OK is the way out.
        final CustomAlertDialog noConnection = new CustomAlertDialog(getContext(), alertDialog);
        noConnection.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        noConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noConnection.setCancelable(true);
        noConnection.setCanceledOnTouchOutside(true);
        noConnection.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                noConnection.dismiss();
                // Confirming closes the alert and then finishes the host activity, leaving the
                // competency screen.
                activity.finish();
            }
        });
        noConnection.show();
    }

}
