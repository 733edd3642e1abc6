/*
 * Shows the wall feed as a vertical list. onCreateView binds the views, builds the Retrofit
 * service and the auth header, wires the scroll, swipe and create-button handlers, then calls
 * loadFeeds. loadFeeds fetches all feeds, replaces the shared feeds list and rebuilds the adapter.
 * The adapter's listener sends like taps to toggleLike, content taps to a document viewer and
 * comment taps to the comments screen. toggleLike posts the like and patches the matching entry of
 * feeds in place. The SwipeRefreshLayout spinner and the binding's refreshing flag are turned off
 * together whenever a load ends.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.create_feed.ActivityCreateFeed;
import com.zennenor.compasslearningacademy.model.ModelLikeFeedResponse;
import com.zennenor.compasslearningacademy.model.ModelWallFeedContent;
import com.zennenor.compasslearningacademy.model.ModelWallFeedDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityOnlineDocsOpener;
import com.zennenor.compasslearningacademy.view.ActivityWallFeedComments;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapter.WallFeedAdapter;

import java.util.List;

import app.databinding.WallBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;
import app.util.AppConfig;

import path.PathUtils;

public class WallFragment extends Fragment {

    /**
     * Recreated on every successful load; toggleLike calls notifyItemChanged on whichever instance
     * is current.
     */
    private WallFeedAdapter feedAdapter;
    /**
     * Injected by ButterKnife.bind in onCreateView, so it is null before that call and after
     * unbind.
     */
    @BindView(R.id.recyclerFeed)
    RecyclerView recyclerFeed;
    @BindView(R.id.btnCreateFeed)
    FloatingActionButton btnCreateFeed;
    private APIInterface apiService;
    /**
     * Authorization header value built in onCreateView; it stays empty if the session lookup there
     * throws.
     */
    private String authToken = "";
    private int feedOffset = 0;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * List from the last successful load, shared with the adapter; toggleLike edits it in place so
     * the adapter sees the change.
     */
    private List feeds;
    private WallBinding binding;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Runtime permission names chosen by API level in onCreateView; below TIRAMISU both hold the
     * same storage permission.
     */
    String storagePermission,mediaPermission;


    /**
     * Fetches every wall feed asynchronously and, on HTTP 200, builds a new layout manager,
     * adapter and listener, so each refresh replaces the list instead of appending to it.
     */
    private void loadFeeds() {
        try {
            Call<List<ModelWallFeedDetails>> call = apiService.getAllWallFeeds(authToken);
            call.enqueue(new Callback<List<ModelWallFeedDetails>>() {
                @Override
                public void onResponse(Call<List<ModelWallFeedDetails>> call, Response<List<ModelWallFeedDetails>> response) {
                    // Cleared before the detachment check so the refresh state ends even when the
                    // rest of the response is ignored.
                    swiperefresh.setRefreshing(false);
                    binding.setRefreshing(false);
                    // Callbacks can arrive after the fragment has left its activity, and
                    // everything below needs a Context.
                    if (getActivity() == null) {
                        return;
                    }
                    // Only status 200 counts as success; any other code, other 2xx codes included,
                    // shows the toast below.
                    if (response.code() == 200) {
                        feeds = response.body();
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                                false);
                        recyclerFeed.setLayoutManager(llm);
                        feedAdapter = new WallFeedAdapter(getActivity(), feeds);
                        feedAdapter.setHasStableIds(true);
                        // With change animations off, the notifyItemChanged call in toggleLike
                        // rebinds the row without the default cross-fade.
                        RecyclerView.ItemAnimator animator = recyclerFeed.getItemAnimator();
                        if(animator instanceof SimpleItemAnimator){
                            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                        }
                        recyclerFeed.setAdapter(feedAdapter);


                        feedAdapter.setListener(new WallFeedAdapter.WallFeedListener() {
                            @Override
                            public void onLikeClick(ModelWallFeedDetails feedModel, int position, AppCompatImageView likeBtn,
                                                    AppCompatTextView feedLikeCount) {
                                try {
                                    int feedID = feedModel.getId();
                                    // toggleLike updates the model and notifies the adapter
                                    // itself, so nothing is changed here.
                                    WallFragment.this.toggleLike(feedID, likeBtn, position, feedLikeCount, feedModel);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onContentsClick(List feedContentModelList, int position) {
                                try {
                                    Intent openDoc = new Intent(getActivity(), ActivityOnlineDocsOpener.class);
                                    // Only the first content entry of the feed is opened.
                                    ModelWallFeedContent feedContentModel = (ModelWallFeedContent) feedContentModelList.get(0);
                                    String docPath = "";
                                    // Without blob storage the URL is the API base URL, then the
                                    // content prefix, then the stored location passed through
                                    // PathUtils.joinPath.
                                    if (!UserSession.blobStorageEnabled) {
                                        docPath = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(feedContentModel.getLocation(),"\\");
                                    } else {
                                        String pathPart = feedContentModel.location;
                                        String fileName = pathPart.split("://")[pathPart.split("://").length - 1];
                                        String protocol = pathPart.substring(0, pathPart.length() - fileName.length());
                                        if (protocol.matches("https://")) {
                                            String pathToFile = pathPart.split(UserSession.contentFolder)[pathPart.split(UserSession.contentFolder).length - 1];
                                            docPath = ApiClient.contentUrlFallback + UserSession.contentFolder + pathToFile;
                                        } else {
                                            docPath = ApiClient.contentUrlFallback + pathPart;
                                        }
                                    }
                                    // Key under which the built URL is handed to
                                    // ActivityOnlineDocsOpener.
                                    openDoc.putExtra("docFilePath", docPath);
                                    WallFragment.this.startActivity(openDoc);
                                } catch (Exception cx) {
                                    AppLogger.logError(cx);
                                }
                            }

                            @Override
                            public void onCommentClick(ModelWallFeedDetails feedModel, int position) {
                                try {
                                    int feedID = feedModel.getId();
                                    Intent commentsIntent = new Intent(getActivity(), ActivityWallFeedComments.class);
                                    commentsIntent.putExtra("feedID", feedID);
                                    commentsIntent.putExtra("userName", feedModel.userName);
                                    commentsIntent.putExtra("caption", feedModel.caption);
                                    WallFragment.this.startActivity(commentsIntent);
                                } catch (Exception cx) {
                                    AppLogger.logError(cx);
                                }
                            }
                        });
                    } else {
                        // getActivity is non-null here because of the check at the top of
                        // onResponse.
                        Toast.makeText(getActivity(), R.string.unableto_fetch_wall_feed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelWallFeedDetails>> call, Throwable t) {
                    // A network failure clears the spinners but shows no message, unlike a non-200
                    // response.
                    try {
                        swiperefresh.setRefreshing(false);
                        binding.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // Reached when creating or enqueuing the call throws, for example when apiService was
            // never built in onCreateView; the spinners are still cleared.
            swiperefresh.setRefreshing(false);
            binding.setRefreshing(false);
            AppLogger.logError(e);
        }
    }

    /**
     * Hides the create button while the list moves and shows it again once scrolling stops.
     */
    private void setupScrollListener() {
        recyclerFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    btnCreateFeed.show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so any downward scroll hides the button, and an upward
                // scroll hides it only while it is shown.
                if (dy > 0 || dy < 0 && btnCreateFeed.isShown())
                    btnCreateFeed.hide();
            }
        });
    }

    private void setupSwipeRefresh() {
        swiperefresh.setOnRefreshListener(() -> WallFragment.this.onSwipeRefresh());
    }

    private void onSwipeRefresh() {
        refreshFeeds();
    }

    /**
     * Asks for permissions only when all three are denied; if any one is already granted it opens
     * the create screen directly. Request code 102 is the one onRequestPermissionsResult handles.
     */
    private void onCreateFeedClick(View v) {
        if (ContextCompat.checkSelfPermission(getContext(), storagePermission) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), mediaPermission) !=
                        PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_MEDIA_LOCATION") !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{storagePermission, mediaPermission, "android.permission.ACCESS_MEDIA_LOCATION"},102);
        } else {
            // Keeps the soft keyboard hidden when this window regains focus after the create
            // screen.
            getActivity().getWindow().setSoftInputMode
                    (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Intent i = new Intent(getActivity(), ActivityCreateFeed.class);
            startActivityForResult(i, 110);
        }
    }

    /**
     * Posts a like toggle for feedID. On a 200 response with a body, it copies the server's
     * selfLiked and likes into the matching entry of feeds and redraws only that row. The row is
     * found again with indexOf rather than the passed position.
     */
    private void toggleLike(int feedID, AppCompatImageView likeButton, int position, AppCompatTextView feedLikeCount, ModelWallFeedDetails feed) {
        try {
            Call<ModelLikeFeedResponse> call = apiService.postFeedLike(authToken, feedID);
            call.enqueue(new Callback<ModelLikeFeedResponse>() {
                @Override
                public void onResponse(Call<ModelLikeFeedResponse> call, Response<ModelLikeFeedResponse> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        if (response.code() == 200) {
                            ModelLikeFeedResponse likeFeedResponse = response.body();
                            if(likeFeedResponse != null){
                                ModelWallFeedDetails likedFeed = new ModelWallFeedDetails();
                                likedFeed = feed;
                                // indexOf relies on ModelWallFeedDetails.equals, so once a refresh
                                // has replaced feeds the tapped object may not be found, and then
                                // nothing is updated.
                                int index  = feeds.indexOf(likedFeed);
                                if(index > -1){
                                    ModelWallFeedDetails freshFeed = (ModelWallFeedDetails) feeds.get(index);
                                    freshFeed.selfLiked = likeFeedResponse.selfLiked;
                                    freshFeed.likes = likeFeedResponse.likes;

                                    // Removing and re-inserting at the same index keeps the list
                                    // order before the single-row notify.
                                    feeds.remove(index);
                                    feeds.add(index, freshFeed);
                                    feedAdapter.notifyItemChanged(index);
                                }

                            }

                        } else {
                            Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        AppLogger.logError(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelLikeFeedResponse> call, Throwable t) {
                    // Skips the toast when the fragment is detached, since Toast needs a Context.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            AppLogger.logError(e);
        }
    }

    /**
     * Opens the create-feed screen once the requested media permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 102:
            {
                // Only the first result is checked; it belongs to storagePermission, the first
                // entry requested in onCreateFeedClick. A denial does nothing.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(getActivity(),ActivityCreateFeed.class);
                    startActivityForResult(i, 110);
                }
                return;
            }
        }
    }

    /**
     * Turns both refresh indicators on before loading; loadFeeds turns them off on response, on
     * failure and on exception.
     */
    public void refreshFeeds() {
        swiperefresh.setRefreshing(true);
        binding.setRefreshing(true);
        loadFeeds();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // ButterKnife binds after inflation because the listeners set below use the bound views.
        binding = WallBinding.inflate(inflater, container, false);
        ButterKnife.bind(this, binding.getRoot());
        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE on the host window blocks screenshots and screen recording for the whole
            // activity, not only this fragment.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // From Android 13, read access to shared storage is split into separate image and video
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission="android.permission.READ_MEDIA_IMAGES";
            mediaPermission="android.permission.READ_MEDIA_VIDEO";
        } else {
            storagePermission="android.permission.READ_EXTERNAL_STORAGE";
            mediaPermission="android.permission.READ_EXTERNAL_STORAGE";

        }
        bottomSheetDialog = new BottomSheetDialog(getContext(),
                R.style.BottomSheetDialog);

        try {
            this.apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // For example, token type 'Bearer' with access token 'abc' gives 'Bearer abc'. If the
            // session data throws, the error is logged and both fields keep their defaults.
            this.authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        } catch (Exception ex) {
            AppLogger.logError(ex);
        }
        btnCreateFeed.setOnClickListener(v -> onCreateFeedClick(v));
        // Only the binding flag is set for the first load; the SwipeRefreshLayout spinner is not
        // started here, unlike in refreshFeeds.
        binding.setRefreshing(true);
        setupScrollListener();
        setupSwipeRefresh();

        // Runs after the listeners are attached, so the first result is handled the same way as
        // later refreshes.
        loadFeeds();
        return binding.getRoot();
    }

}
