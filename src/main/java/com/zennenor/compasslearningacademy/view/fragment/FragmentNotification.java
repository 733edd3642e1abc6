/*
 * Shows the user's notifications in a ListView. onCreate builds a long-timeout service, the
 * authorization header and notificationCount from the arguments. onCreateView inflates and binds
 * the views, and onActivityCreated then calls loadNotifications, which needs both earlier steps. A
 * 200 reply with a non-empty list fills a NotificationAdapter. Any other code, an empty list or an
 * exception shows the empty text, while a failed call only hides the progress bar.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.NotificationAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

public class FragmentNotification extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;

    @BindView(R.id.listNotifications)
    ListView mListNotifications;

    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;
    View rootView;

    APIInterface apiInterface;

    private String authToken;

    /**
     * Read from the arguments under the key "notificationCount". It stays 0 when that key is
     * absent or the arguments are null.
     */
    private int notificationCount = 0;
    List notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing session or null arguments throws here. The exception is logged, and the fields
        // set before the throw keep their values.
        try {
            apiInterface = ApiClient.longTimeoutRetrofit().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            notificationCount = getArguments().getInt("notificationCount", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs after onCreateView, so the bound views exist when loading starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String userID = "";
        loadNotifications(userID);
    }

    private void loadNotifications(String userID) {
        // Shown here and hidden by either callback.
        progressBarNotification.setVisibility(View.VISIBLE);
        apiInterface.getNotification(authToken, 1, 100, userID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Unlike the other fragments, this callback makes no getActivity() check before
                // touching views.
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    // Any code but 200 shows the empty text.
                    if (response.code() == 200) {
                        // The callback is raw, so the body is cast to List. A null body throws
                        // here, and the catch logs it and shows the empty text.
                        if (((List) response.body()).size() > 0) {
                            notifications = (List) response.body();
                            NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), notifications);
                            mListNotifications.setAdapter(notificationAdapter);
                            mNoNotification.setVisibility(View.GONE);
                        } else
                            mNoNotification.setVisibility(View.VISIBLE);
                    } else
                        mNoNotification.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    AppLogger.logException(e);
                    progressBarNotification.setVisibility(View.GONE);
                    mNoNotification.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    // The empty text is not shown on failure, so the list area stays blank.
                    progressBarNotification.setVisibility(View.GONE);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }
}
