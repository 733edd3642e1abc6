/*
 * Checks three password fields, and when every check passes on an online device, encrypts the
 * passwords with AesCipher and posts them through the Retrofit APIInterface with the session's
 * authorization header. onCreateView builds the API client and the header once, so
 * attemptChangePassword and sendChangePassword depend on it having run first. A 200 reply whose
 * body is exactly "true" shows a success dialog; closing it clears the fields and opens
 * LoginActivity. Any other outcome goes through showMessage, whose dialog also clears the fields
 * when it closes.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelChangePassword;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;
import com.zennenor.compasslearningacademy.view.LoginActivity;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.NetworkUtils;
import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;
import app.util.AesCipher;

public class FragmentChangePassword extends Fragment {

    @BindView(com.zennenor.compasslearningacademy.R.id.retypePassword)
    AppCompatEditText mRetypePassword;
    @BindView(com.zennenor.compasslearningacademy.R.id.newPassword)
    AppCompatEditText mNewPassword;
    @BindView(com.zennenor.compasslearningacademy.R.id.oldPassword)
    AppCompatEditText mOldPassword;
    @BindView(com.zennenor.compasslearningacademy.R.id.saveButton)
    AppCompatButton mSaveButton;
    View rootView;
    /**
     * Created anew on each request in sendChangePassword and dismissed on every callback path.
     */
    private ProgressDialog progressDialog;
    APIInterface apiInterface;
    /**
     * Token type and access token joined by a space, e.g. type "Bearer" and token "abc" give
     * "Bearer abc". It is read from UserSession.loginResponse, which must already be set when the
     * view is created.
     */
    String authToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zennenor.compasslearningacademy.R.layout.fragment_change_pass, container, false);
        // Binding must happen before the click listener is set below, since mSaveButton is null
        // until then.
        ButterKnife.bind(this, rootView);
        apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        authToken = "" + UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(com.zennenor.compasslearningacademy.R.string.changePassword));

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptChangePassword();
            }
        });

        return rootView;
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Each failure puts an error on
     * one field and empties all three, so the user retypes everything. Only when all checks pass
     * is a request attempted.
     */
    public void attemptChangePassword() {
        String oldPassword = mOldPassword.getText().toString().trim();
        String newPassword = mNewPassword.getText().toString().trim();
        String retypePassword = mRetypePassword.getText().toString().trim();

        if (oldPassword.isEmpty()) {
            mOldPassword.setError(getResources().getString(com.zennenor.compasslearningacademy.R.string.fillOld));
            clearFields();
        } else if (newPassword.isEmpty()) {
            mNewPassword.setError(getResources().getString(com.zennenor.compasslearningacademy.R.string.fillNew));
            clearFields();
        } else if (retypePassword.isEmpty()) {
            mRetypePassword.setError(getResources().getString(com.zennenor.compasslearningacademy.R.string.fillRetype));
            clearFields();
        } else if (!newPassword.equals(retypePassword)) {
            mRetypePassword.setError(getResources().getString(com.zennenor.compasslearningacademy.R.string.passwordDontMatch));
            clearFields();
        } else if (oldPassword.equals(newPassword)) {
            mNewPassword.setError(getResources().getString(com.zennenor.compasslearningacademy.R.string.oldPasswordSame));
            clearFields();
        } else if (!isValidPassword(newPassword)) {
            mNewPassword.setError(getResources().getString(com.zennenor.compasslearningacademy.R.string.passwordValidation));
            clearFields();
        } else {
            if (NetworkUtils.isOnline(getActivity())) {
                try {
                    ModelChangePassword changePassword = new ModelChangePassword();
                    // Each of the three values is encrypted separately, including the retyped
                    // copy, and the ciphertext is trimmed before it is stored in the request
                    // model.
                    changePassword.setCurrentPassword(AesCipher.encrypt(oldPassword).trim());
                    changePassword.setNewPassword(AesCipher.encrypt(newPassword).trim());
                    changePassword.setRepeatPassword(AesCipher.encrypt(retypePassword).trim());
                    sendChangePassword(changePassword);
                } catch (Exception exception) {
                    AppLogger.logError(exception);
                }
            } else {
                // Offline path: a one-button alert built from this model; nothing is sent and the
                // fields keep their text.
                final ModelAlertDialog dialogModel = new ModelAlertDialog();
                dialogModel.setSuccess(false);
                dialogModel.setInfo(false);
                dialogModel.setAlertTitle(getResources().getString(com.zennenor.compasslearningacademy.R.string.noConnection));
                dialogModel.setAlertMsg(getResources().getString(com.zennenor.compasslearningacademy.R.string.noInternet));
                dialogModel.setPositiveEnabled(true);
                dialogModel.setNegativeEnabled(false);
                dialogModel.setNeutralEnabled(false);
                dialogModel.setTextPositiveBtn(getResources().getString(com.zennenor.compasslearningacademy.R.string.ok));

                final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), dialogModel);
                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // With cancel and outside-touch disabled, only the OK button can close this
                // dialog.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }


    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }


    //Validating Password
    private boolean isValidPassword(String password) {
        // At least 8 characters, drawn only from letters, digits and @$!%*?&, with at least one
        // lowercase letter, one uppercase letter, one digit and one of those symbols. For example
        // "Abcdef1!" matches, "Abcdefg1" fails for lacking a symbol, and any space makes it fail.
        String PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$";
        return Pattern
                .compile(PATTERN)
                .matcher(password)
                .matches();
    }

    private void sendChangePassword(ModelChangePassword modelChangePassword) {
        // Not cancelable, so the user cannot act on the screen until one of the callbacks
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity(), com.zennenor.compasslearningacademy.R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(com.zennenor.compasslearningacademy.R.string.please_wait));
        progressDialog.show();

        Call<ResponseBody> call = apiInterface.changePassword(authToken, modelChangePassword);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    // Dismissed first so it closes on every branch below; the catch block
                    // dismisses it again in case an exception is thrown before this line runs.
                    progressDialog.dismiss();
                    if (response.code() == 200) {

                        // matches("true") needs the whole body to equal true, so a body such as
                        // "true\n" or "\"true\"" takes the failure branch.
                        String value = response.body().string();
                        if (value.matches("true")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(getResources().getString(com.zennenor.compasslearningacademy.R.string.changePassSuccess));
                            builder.setPositiveButton(getResources().getString(com.zennenor.compasslearningacademy.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // The listener runs however the dialog closes, including the back
                            // button, since an AlertDialog is cancelable by default, so every path
                            // out of the success dialog leads to the login screen.
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mOldPassword.setText("");
                                    mNewPassword.setText("");
                                    mRetypePassword.setText("");

                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    // CLEAR_TOP removes any activities above an existing
                                    // LoginActivity, and finishing the host keeps the back button
                                    // from returning to this screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            });
                            builder.show();
                        } else {
                            showMessage(getResources().getString(com.zennenor.compasslearningacademy.R.string.changePassFailed));
                        }
                    } else if (response.raw().code() == 400) {
                        showMessage(response.errorBody().string());
                    } else {
                        showMessage(getResources().getString(com.zennenor.compasslearningacademy.R.string.changePassFailed));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    progressDialog.dismiss();
                    showMessage(getResources().getString(com.zennenor.compasslearningacademy.R.string.changePassFailed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                showMessage(getResources().getString(com.zennenor.compasslearningacademy.R.string.changePassFailed));
            }
        });
    }


    /**
     * Shows a message with one OK button. However the dialog closes, all three fields are emptied,
     * so the user retypes them after any failed attempt.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(com.zennenor.compasslearningacademy.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        builder.show();
    }
}
