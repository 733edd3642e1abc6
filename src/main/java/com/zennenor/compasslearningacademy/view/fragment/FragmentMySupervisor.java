/*
 * Shows the signed-in user's supervisor. onCreateView inflates the layout, binds the views through
 * FragmentMySupervisor_ViewBinding, builds the Retrofit service and the authorization header, then
 * calls loadSupervisor when online or shows a blocking no-connection dialog. loadSupervisor sends
 * one asynchronous request. On a 200 reply its callback fills the name, role and picture; on 204
 * it shows the empty text; on an exception or a failed call it shows a toast and finishes the host
 * activity. The picture URL is joined from fixed ApiClient parts, or rewritten onto
 * ApiClient.contentUrlFallback when UserSession.blobStorageEnabled is set.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelMySuperVisor;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class
FragmentMySupervisor extends Fragment {

    /**
     * FragmentMySupervisor_ViewBinding assigns the bound fields below when ButterKnife.bind runs
     * in onCreateView; they are null before that call.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layoutSupervisor)
    LinearLayout layoutSupervisor;

    @BindView(R.id.noSupervisors)
    AppCompatTextView noSupervisors;

    /**
     * Inflated layout, used as the source for binding and returned from onCreateView.
     */
    View rootView;
    APIInterface apiInterface;
    /**
     * Authorization header value sent with getMySupervisor; rebuilt on each onCreateView.
     */
    private String authToken;
    /**
     * Holds the last body received with code 200; only the callback writes it.
     */
    ModelMySuperVisor supervisor;

    @BindView(R.id.imageProfileSupervisor)
    CircleImageView imageProfileSupervisor;

    @BindView(R.id.userNameSupervisor)
    AppCompatTextView userNameSupervisor;
    @BindView(R.id.userRoleSupervisor)
    AppCompatTextView userRoleSupervisor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_supervisor, container, false);
        // Must come after the inflate and before loadSupervisor, because its callback touches the
        // bound fields.
        ButterKnife.bind(this, rootView);
        // The service comes from the custom-Gson Retrofit instance and is used only by
        // loadSupervisor.
        apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        // UserSession.loginResponse must already be set. Nothing here catches a failure. The
        // header is "<token type> <access token>", joined by one space.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // When offline, no request is sent. The dialog's only button closes it and finishes getActivity().
        if (NetworkUtils.isOnline(getActivity())) {
            loadSupervisor();
        } else {
            // Dialog model: error style, with only the positive button enabled and labelled with
            // R.string.ok.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // Sized to its content on a transparent window background.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches cannot close it, so the positive button is the only
            // way out.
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
        // Returned at once in both branches; the views keep their layout state until the callback
        // runs.
        return rootView;
    }

    /**
     * Enqueues one asynchronous call. Retrofit on Android delivers the callbacks on the main
     * thread, so views are changed directly.
     */
    private void loadSupervisor() {
        apiInterface.getMySupervisor(authToken).enqueue(new Callback<ModelMySuperVisor>() {
            @Override
            public void onResponse(Call<ModelMySuperVisor> call, Response<ModelMySuperVisor> response) {
                // Hidden before the detach check, so a reply hides it even when the fragment has
                // left its activity.
                progressBar.setVisibility(View.GONE);
                // Once detached, getActivity() is null, and Glide.with, getResources and finish
                // would fail, so the reply is dropped.
                if (getActivity() == null) return;
                try {
                    // Codes other than 200 and 204 change nothing beyond the progress bar already
                    // hidden.
                    if(response.code() == 200) {
                        // A 200 with no body leaves both the supervisor layout and the empty text
                        // as the layout defines them.
                        if(response.body() == null)
                            return;

                        supervisor = response.body();
                        layoutSupervisor.setVisibility(View.VISIBLE);
                        noSupervisors.setVisibility(View.GONE);

                        userNameSupervisor.setText(supervisor.getName());
                        userRoleSupervisor.setText(supervisor.getUserRole());
                        // An absent or empty path skips the image load, so the view keeps its
                        // layout image; the three views are still made visible below.
                        if (supervisor.getProfilePicture() != null && supervisor.getProfilePicture().length() > 0) {

                            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                            requestOptions = requestOptions.placeholder(R.mipmap.profile_gray);
                            // The same gray profile image shows while loading and when the load
                            // fails.
                            requestOptions = requestOptions.error(R.mipmap.profile_gray);

                            RequestBuilder builder;
                            CircleImageView circleImageView;
                            // The relative path is joined as baseUrl + prodContentPathSlash +
                            // path, with no separator added.
                            if (!UserSession.blobStorageEnabled) {
                                builder = Glide.with(getActivity())
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + supervisor.getProfilePicture());
                                circleImageView = imageProfileSupervisor;
                            } else {
                                // Place the picture path under the fallback content URL
                                String profilePicturePath = supervisor.getProfilePicture();
                                String[] split = profilePicturePath.split("://");
                                String substring = split[split.length - 1];
                                int length = profilePicturePath.length() - substring.length();

                                StringBuilder sb;
                                if (profilePicturePath.substring(0, length).matches("https://")) {
                                    // contentFolder is used as a regex. Only the text after
                                    // its last occurrence is kept and re-joined under the fallback
                                    // URL with the separator put back. If the separator is absent,
                                    // the whole URL is appended after it.
                                    String[] split1 = profilePicturePath.split(UserSession.contentFolder);
                                    String replace = split1[split1.length - 1];
                                    sb = new StringBuilder();
                                    sb.append(ApiClient.contentUrlFallback);
                                    sb.append(UserSession.contentFolder);
                                    sb.append(replace);
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(ApiClient.contentUrlFallback);
                                    sb.append(profilePicturePath);
                                }
                                profilePicturePath = sb.toString();
                                builder = Glide.with(getActivity())
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(profilePicturePath);
                                circleImageView = imageProfileSupervisor;
                            }
                            // Glide loads asynchronously into the circle view, with the options
                            // set above.
                            builder.into(circleImageView);
                        }

                        // Shown whether or not a picture was loaded.
                        imageProfileSupervisor.setVisibility(View.VISIBLE);
                        userRoleSupervisor.setVisibility(View.VISIBLE);
                        userNameSupervisor.setVisibility(View.VISIBLE);
                    } else if(response.code() == 204) {
                        layoutSupervisor.setVisibility(View.GONE);
                        noSupervisors.setVisibility(View.VISIBLE);
                    }
                } catch(Exception e) {
                    // Any exception in the 200 branch, such as from the URL rewriting or a view
                    // update, ends with a toast and finishing the activity.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
            @Override
            public void onFailure(Call<ModelMySuperVisor> call, Throwable t) {
                // Same detach guard as onResponse. Here the progress bar is not hidden before the
                // activity finishes.
                if (getActivity() == null) return;
                // While attached, a network or conversion failure always ends with the toast and
                // finishing getActivity().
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
