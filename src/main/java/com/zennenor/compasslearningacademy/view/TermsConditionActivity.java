/*
 * Shows a terms-and-conditions screen that stays locked until the agreement text arrives, then
 * posts the user's acceptance and routes on. onCreate builds three Retrofit interfaces and the
 * auth header. If online, it calls loadTermsText; if not, it shows a no-connection alert that
 * closes the screen. acceptButton calls submitTermsAcceptance only when the radio button is
 * checked. After an accepted response, the isPasswordModified intent extra chooses between
 * fetchUserConfiguration and ChangePasswordActivity. fetchUserConfiguration stores the user
 * details and role, then opens either the to-do list or the dashboard, and most failures along the
 * way end with a toast or alert and a return to LoginActivity.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelTerms;
import com.zennenor.compasslearningacademy.model.ModelTermsAndConditionsResponse;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Class TermsConditionActivity is used to display Terms and conditions.
 *
 */
public class TermsConditionActivity extends AppCompatActivity
{
    /* The authToken. */
    String authToken;

    /* The user details. */
    ModelUserDetails userDetails;

    /* The Terms Accept Button */
    @BindView(R.id.acceptButton)
    AppCompatButton mAcceptButton;

    /* The decline Button */
    @BindView(R.id.declineButton)
    AppCompatButton mDeclineButton;

    /* The radio accept button */
    @BindView(R.id.radioAccept)
    AppCompatRadioButton mRadioAccept;

    /* The Terms Text */
    @BindView(R.id.termsText)
    AppCompatTextView mTermsText;

    /* The progress bar to load terms text. */
    @BindView(R.id.progressTerms)
    ProgressBar mProgressTerms;

    /* The user configuration api interface. */
    APIInterface userConfigApi;

    /* The termsApi api interface. */
    APIInterface termsApi;

    /* The terms flag api interface. */
    APIInterface termsFlagApi;

    /* The progress dialog shown while the user configuration loads */
    private ProgressDialog progressDialog;

    /* The user role shared preferences. */
    private SharedPreferences userRolePrefs;

    /* The user role shared preferences editor. */
    private SharedPreferences.Editor userRoleEditor;

    /* The offline preference */
    SharedPreferences offlinePrefs;

    /* The offline preferences editor */
    SharedPreferences.Editor offlineEditor;

    /* The show todo dashboard value. */
    private boolean showTodoDashboard = false;

    /* The is launch from login value. */
    private boolean launchFromLogin = false;

    /* The is password modified. */
    private boolean isPasswordModified;


    /**
     * to accept terms and condition.
     *
     * @param view the view
     */
    public void acceptButton(View view)
    {
        // The radio button and this button are disabled in onCreate and enabled together only when
        // loadTermsText gets a body, so this check runs only once the agreement is on screen.
        if (mRadioAccept.isChecked())
        {
            submitTermsAcceptance();
        } else
        {
            // Unchecked radio: only a toast is shown, nothing is sent and the screen stays open.
            Toast.makeText(this, getResources().getString(R.string.pleaseAccept), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decline Terms and close the screen
     *
     * @param view the view
     */
    public void declineButton(View view)
    {
        // Declining sends nothing to the server; the activity simply closes and the screen below
        // it in the back stack shows again.
        finish();
    }

    /**
     * method to post terms and condition flag after user accepts terms and condition
     */
    private void submitTermsAcceptance()
    {
        // The acceptance carries nothing but the "type token" header built in onCreate, and goes
        // through the customGsonRetrofit client.
        Call<ModelTermsAndConditionsResponse> call = termsFlagApi.postTermsConditionFlag(authToken);
        // enqueue returns at once, and Retrofit on Android delivers the callbacks on the main
        // thread, which is why they can touch views and start activities directly.
        call.enqueue(new Callback<ModelTermsAndConditionsResponse>()
        {
            @Override
            public void onResponse(Call<ModelTermsAndConditionsResponse> call, Response<ModelTermsAndConditionsResponse> response)
            {
                try
                {
                    // Retrofit leaves body null for non-2xx responses as well as for empty ones,
                    // so both cases fall to the else branch that returns to login.
                    if (response.body() != null)
                    {
                        ModelTermsAndConditionsResponse tcResp = response.body();
                        // The server confirms acceptance; the next screen depends on
                        // isPasswordModified, read from the intent in onCreate.
                        if (tcResp.isTermsConditionsAccepted())
                        {
                            // true: the configuration is fetched and the user goes on to the to-do
                            // list or dashboard; false, which is also the default when the extra
                            // is absent: the user is sent to change the password first.
                            if (isPasswordModified)
                            {
                                fetchUserConfiguration(authToken);
                            } else
                            {
                                // ChangePasswordActivity gets no extras; finishing here removes
                                // the terms screen from the back stack.
                                Intent myIntent = new Intent(TermsConditionActivity.this, ChangePasswordActivity.class);
                                startActivity(myIntent);
                                finish();

                            }
                        } else
                        {
                            // The server answered but did not record acceptance, so the user goes
                            // back to login instead of staying here.
                            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.termsFailed), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else
                    {
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e)
                {
                    // Any exception thrown while handling the response takes the same
                    // toast-and-login path as a null body.
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<ModelTermsAndConditionsResponse> call, Throwable t)
            {
                // A network or conversion failure also returns to login, so the user is never left
                // on this screen with an unsent acceptance.
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * method to fetch and show terms and condition in the terms text view
     */
    private void loadTermsText()
    {
        // Unlike the other two calls, the terms text is fetched through the timeoutRetrofit
        // client.
        Call<ModelTerms> call = termsApi.getTermsCondition(authToken);
        call.enqueue(new Callback<ModelTerms>()
        {
            @Override
            public void onResponse(Call<ModelTerms> call, Response<ModelTerms> response)
            {
                try
                {
                    if (response.body() != null)
                    {
                        // This is the only place that unlocks the controls disabled in onCreate
                        // and hides the spinner, so acceptance is possible only after a body
                        // arrives.
                        mProgressTerms.setVisibility(View.GONE);
                        mRadioAccept.setEnabled(true);
                        mAcceptButton.setEnabled(true);
                        mDeclineButton.setEnabled(true);
                        ModelTerms modelTerms = response.body();
                        String desc = modelTerms.getLicenseAgreementDescription();
                        // The agreement arrives as HTML, and Html.fromHtml turns its tags into
                        // styled spans for the text view.
                        mTermsText.setText(Html.fromHtml(desc));
                        // ScrollingMovementMethod lets the text view scroll long agreement text by
                        // itself.
                        mTermsText.setMovementMethod(new ScrollingMovementMethod());
                    } else
                    {
                        // With no body the terms cannot be shown, so the user returns to login
                        // instead of being left on a locked screen.
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelTerms> call, Throwable t)
            {
                // Failure closes this screen and opens login; the spinner and disabled controls
                // are never reset here.
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Method to get User Configuration data from network.
     *
     * @param authToken the auth token
     */
    private void fetchUserConfiguration(String authToken)
    {
        // The wait dialog cannot be cancelled, so the user cannot act while the configuration
        // loads. It is dismissed on every response, on failure, or in the exception handler.
        progressDialog = new ProgressDialog(TermsConditionActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        // userConfigApi is the basicRetrofit client; the authToken parameter shadows the field,
        // but the only caller passes the field's value.
        Call<ModelUserDetails> call = userConfigApi.getUserConfiguration(authToken);
        call.enqueue(new Callback<ModelUserDetails>()
        {
            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t)
            {
                try
                {
                    // The wait dialog is dismissed before the alert is built, so the two never
                    // overlap.
                    progressDialog.dismiss();
                    CustomAlertDialog alertDialog;
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    // The alert has an empty title and only its positive OK button enabled.
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    alertDialog = new CustomAlertDialog(TermsConditionActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Back or an outside touch closes the alert without running the positive
                    // listener, so only OK leads to LoginActivity.
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalAlertDialog = alertDialog;
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener()
                    {
                        @Override
                        public void onPositiveClick()
                        {
                            finalAlertDialog.dismiss();
                            Intent myIntent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                            startActivity(myIntent);
                            finish();
                        }
                    });
                    // The isFinishing check avoids showing a dialog on a closing activity, which
                    // can fail with a window error.
                    if (!isFinishing())
                        finalAlertDialog.show();
                } catch (Exception e)
                {
                    // Exceptions while building or showing the alert are only logged, and the user
                    // stays on this screen.
                    AppLogger.logException(e);
                }

            }

            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response)
            {
                try
                {
                    // The response goes to AppUtils.handleUnauthorized first, before its status
                    // code is checked here.
                    new AppUtils().handleUnauthorized(response, TermsConditionActivity.this);
                    // raw().code() is the HTTP status; only a 200 stores the details and the role.
                    if (response.raw().code() == 200)
                    {
                        userDetails = response.body();
                        // The same details object is kept both in the static
                        // UserSession.userDetails and in this activity's field.
                        UserSession.userDetails = userDetails;
                        String asciiRole = userDetails.getUserRole();
                        // The role arrives encrypted; AesCipher.decrypt's output is what gets
                        // saved under key "userrole" in the "userrole" preferences file.
                        String userRole = AesCipher.decrypt(asciiRole);
                        userRoleEditor.putString("userrole", userRole);
                        // commit writes synchronously and returns a success flag, which is ignored
                        // here.
                        userRoleEditor.commit();
                        progressDialog.dismiss();
                    } else
                    {
                        progressDialog.dismiss();
                    }
                    showTodoDashboard = userDetails.isShowTODODashboard();
                    AppLogger.debug("LoginActivity", "--> " + showTodoDashboard);
                    if (showTodoDashboard)
                    {

                        // isLaunchFromLogin is always true on this path; both it and isOnlineLogin
                        // travel as extras, and isOnlineLogin is also persisted in
                        // offlinePreference.
                        launchFromLogin = true;
                        Intent training = new Intent(TermsConditionActivity.this, TODOListActivity.class);
                        training.putExtra("isLaunchFromLogin", launchFromLogin);
                        training.putExtra("isOnlineLogin", true);
                        offlineEditor.putBoolean("isOnlineLogin", true);
                        offlineEditor.commit();
                        startActivity(training);
                        // finishAffinity closes this activity and every activity below it in the
                        // same task, so back from the to-do list cannot reach login or terms
                        // again.
                        finishAffinity();
                    } else
                    {
                        Intent dashboard = new Intent(TermsConditionActivity.this, UjjivanDashboardActivity.class);
                        // AppConfig.offlineMode is cleared only on the dashboard branch. Both
                        // branches store isOnlineLogin true in the offline preferences.
                        AppConfig.offlineMode = false;
                        dashboard.putExtra("isOnlineLogin", true);
                        offlineEditor.putBoolean("isOnlineLogin", true);
                        offlineEditor.commit();
                        startActivity(dashboard);
                        // The dashboard branch uses finish instead, which removes only this
                        // screen; activities below it in the task stay.
                        finish();
                    }
                } catch (Exception e)
                {
                    // The exception may come before or after the normal dismiss calls, so the
                    // dialog is dismissed only if it exists and is still showing.
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                    CustomAlertDialog alertDialog;
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    alertDialog = new CustomAlertDialog(TermsConditionActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalAlertDialog = alertDialog;
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener()
                    {
                        @Override
                        public void onPositiveClick()
                        {
                            finalAlertDialog.dismiss();
                            Intent myIntent = new Intent(TermsConditionActivity.this, LoginActivity.class);
                            startActivity(myIntent);
                            finish();
                        }
                    });
                    if (!isFinishing())
                        finalAlertDialog.show();
                    // The alert is shown before the exception is logged.
                    AppLogger.logException(e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The status bar colour is set through the window before the layout is inflated;
        // setStatusBarColor needs API level 21 or higher.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_terms_condition);
        // ButterKnife.bind must follow setContentView because it finds the @BindView ids in the
        // inflated layout; until then the view fields are null.
        ButterKnife.bind(this);
        // When AppConfig.screenCaptureBlocked is set, FLAG_SECURE blocks screenshots and display on
        // non-secure screens.
        if (AppConfig.screenCaptureBlocked)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        //Initialise offline shared preference
        offlinePrefs = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        // Each editor is created once and reused, and every write through it later ends with
        // commit.
        offlineEditor = offlinePrefs.edit();

        userRolePrefs = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        userRoleEditor = userRolePrefs.edit();

        // Three interfaces come from different ApiClient factories: basicRetrofit for the
        // configuration, timeoutRetrofit for the terms text and customGsonRetrofit for the
        // acceptance flag.
        userConfigApi = ApiClient.basicRetrofit().create(APIInterface.class);
        termsApi = ApiClient.timeoutRetrofit().create(APIInterface.class);
        termsFlagApi = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // Built as "type token", e.g. token type "Bearer" and access token "abc123" give "Bearer
        // abc123". UserSession.loginResponse must be set before this activity starts, or this line throws.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // The controls stay disabled and the spinner visible until loadTermsText succeeds; on its
        // failure paths the screen closes instead of unlocking.
        mRadioAccept.setEnabled(false);
        mAcceptButton.setEnabled(false);
        mDeclineButton.setEnabled(false);
        mProgressTerms.setVisibility(View.VISIBLE);
        // This defaults to false when the extra is missing, which sends an accepting user to
        // ChangePasswordActivity.
        isPasswordModified=getIntent().getBooleanExtra("isPasswordModified",false);

        // NetworkUtils.isOnline gates the first request; offline, the terms are never requested
        // and the controls stay disabled.
        if (NetworkUtils.isOnline(this))
        {
            loadTermsText();
        } else
        {
            CustomAlertDialog alertDialog;
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            // Unlike the server-error alerts, this alert has a title as well as a message.
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            alertDialog = new CustomAlertDialog(TermsConditionActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            final CustomAlertDialog finalAlertDialog = alertDialog;
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener()
            {
                @Override
                public void onPositiveClick()
                {
                    finalAlertDialog.dismiss();
                    // OK closes the terms screen without opening LoginActivity, unlike the other
                    // error paths.
                    finish();
                }
            });
            alertDialog.show();

        }
    }
}
