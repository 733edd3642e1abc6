/*
 * Opens a sign-up page in a WebView and polls the server for the single sign-on user that the page
 * creates. onCreate makes a random UUID, loads the SAML request page with that UUID at the end of
 * its path, and starts requestSsoUser, which posts the same UUID and posts it again while the
 * server answers 204. A 200 answer passes the response body to LoginActivity under the extra
 * "ssoUserInfo". The uuid field ties the page and the polling together, and ssoCall holds the
 * latest request so onDestroy can cancel it.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelUUID;
import com.zennenor.compasslearningacademy.model.ResponseGetSSOUser;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.util.AppLogger;

import java.io.Serializable;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUjjivanSignUp extends AppCompatActivity {

    APIInterface apiInterface;
    /**
     * Made once per onCreate; the page URL and every poll request carry this same value.
     */
    private UUID uuid;
    /**
     * Status of the most recently completed poll; it is set inside the callback, so it trails the
     * request in flight.
     */
    private int responseCode;
    /**
     * Replaced on every poll, so onDestroy cancels the request in flight.
     */
    private Call ssoCall;

    @BindView(R.id.webview_signup)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_sign_up);
        ButterKnife.bind(this);

        uuid = UUID.randomUUID();
        try {
            // If creating the service fails, apiInterface stays null; the call in requestSsoUser
            // then throws, and its catch shows the server-error toast.
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        AppLogger.debug("TAG", "UUID--> " + uuid);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("https://sso.portal.example:10000/api/v1/saml/SAMLRequestGenerate/" + uuid);
        // Links tapped inside the page load back into this same WebView instead of leaving the
        // app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        try {
            requestSsoUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Polls the server for the SSO user bound to this UUID; a 204 means not ready yet and retries
    private int requestSsoUser(){
        try {
            AppLogger.debug("TAG", "UUID--> " +  uuid);
            ModelUUID modelUUID = new ModelUUID();
            modelUUID.setUuid(uuid);
            ssoCall = apiInterface.postSSOUUID(modelUUID);
            // enqueue returns at once, so the value this method returns is whatever an earlier
            // completed response set, not this request's status.
            ssoCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // A cancel from onDestroy arrives here, and returning keeps a toast from
                    // showing for a screen that is closing.
                    if (call.isCanceled()) {
                        return;
                    }
                    Toast.makeText(ActivityUjjivanSignUp.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        responseCode = response.code();
                        String responseStringDetails;
                        if (response.code() == 200) {

                            Intent intent = new Intent(ActivityUjjivanSignUp.this, LoginActivity.class);
                            // The body is cast to Serializable to travel in the Intent; if the
                            // cast fails, the catch below logs it and LoginActivity is not
                            // started.
                            intent.putExtra("ssoUserInfo", (Serializable) response.body());
                            startActivity(intent);
                            responseStringDetails = "--> " + response.code() + "\n" +
                                    ((ResponseGetSSOUser)response.body()).toString();
                        } else if(response.code() == 204){
                            // Re-enters this method at once, with no delay or cap, so polling goes
                            // on until a non-204 status or a failure; the return skips the log
                            // line below.
                            requestSsoUser();
                            return;
                        } else if(response.code() == 400 ){
                            responseStringDetails = "--> " + response.code() + "\n" + response.body();
                            Toast.makeText(ActivityUjjivanSignUp.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        } else {
                            // Any status other than 200, 204 or 400 shows the server-error toast
                            // and is not logged.
                            Toast.makeText(ActivityUjjivanSignUp.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        AppLogger.debug("TAG", responseStringDetails);

                    } catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            });
        } catch (Exception e){
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
        return responseCode;
    }

    @Override
    protected void onDestroy() {
        if (ssoCall != null) {
            ssoCall.cancel();
        }
        super.onDestroy();
    }

}
