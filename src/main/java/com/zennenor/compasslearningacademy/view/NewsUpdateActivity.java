package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelNewsUpdate;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.NewsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News updates of the organisation, one per page. A search text narrows them to the news that
 * match it; an empty search shows all again. A news image or video opens in the media screen.
 */
public class NewsUpdateActivity extends AppCompatActivity {

    EditText mSearch;
    ViewPager mNewsPager;
    ProgressBar mProgressBar;
    TextView mNoData;

    private APIInterface apiService;
    private String authHeader;
    private Call<List<ModelNewsUpdate>> mNewsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_update);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        mSearch = findViewById(R.id.newsSearch);
        mNewsPager = findViewById(R.id.newsPager);
        mProgressBar = findViewById(R.id.newsProgress);
        mNoData = findViewById(R.id.newsNoData);

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(NewsUpdateActivity.this);
                    loadNews(mSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        loadNews("");
    }

    void loadNews(String query) {
        mProgressBar.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        Call<List<ModelNewsUpdate>> call = query.isEmpty()
                ? apiService.getNewsUpdateList(authHeader)
                : apiService.searchNews(authHeader, query);
        mNewsCall = call;
        call.enqueue(new Callback<List<ModelNewsUpdate>>() {
            @Override
            public void onResponse(Call<List<ModelNewsUpdate>> call, Response<List<ModelNewsUpdate>> response) {
                if (call != mNewsCall) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                new AppUtils().handleUnauthorized(response, NewsUpdateActivity.this);
                List<ModelNewsUpdate> news = response.code() == 200 && response.body() != null
                        ? response.body() : new ArrayList<ModelNewsUpdate>();
                showNews(news);
            }

            @Override
            public void onFailure(Call<List<ModelNewsUpdate>> call, Throwable t) {
                if (call != mNewsCall) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                AppLogger.logError("NewsUpdateActivity", "news: " + t);
                showNews(new ArrayList<ModelNewsUpdate>());
            }
        });
    }

    private void showNews(List<ModelNewsUpdate> news) {
        mNoData.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
        NewsPagerAdapter adapter = new NewsPagerAdapter(news, NewsUpdateActivity.this);
        adapter.setItemListener(new NewsPagerAdapter.OnVideoPlayClickListener() {
            @Override
            public void onVideoPlayClick(ModelNewsUpdate item, int position) {
                openMedia("video", item.getVideoPath(), item.getHeadline());
            }
        });
        adapter.setImageListener(new NewsPagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(ModelNewsUpdate item, int position) {
                openMedia("image", item.getImagePath(), item.getHeadline());
            }
        });
        mNewsPager.setAdapter(adapter);
    }

    private void openMedia(String type, String path, String title) {
        if (path == null || path.isEmpty()) {
            return;
        }
        Intent intent = new Intent(NewsUpdateActivity.this, OpenMediaActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("IsOnline", true);
        intent.putExtra("OnLinePath", path);
        intent.putExtra("ModuleName", title);
        startActivity(intent);
    }
}
