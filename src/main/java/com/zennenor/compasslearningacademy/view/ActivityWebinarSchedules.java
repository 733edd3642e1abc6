package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelILTSchedule;
import com.zennenor.compasslearningacademy.model.ModelPostRequest;
import com.zennenor.compasslearningacademy.model.ModelRequestScheduleDetails;
import com.zennenor.compasslearningacademy.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.compasslearningacademy.model.ModelTopicList;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Schedules of a webinar or vILT module (extras "moduleDetailsList", the module, and "courseId").
 * A learner registered for a schedule sees it, with its joining link; otherwise the schedules
 * are listed with the state of the learner's request, and tapping one requests a seat in it.
 * The module's topics are listed below.
 */
public class ActivityWebinarSchedules extends AppCompatActivity {

    TextView mModuleTitle;
    TextView mModuleDescription;
    TextView mRegisteredDetails;
    Button mJoinButton;
    ListView mScheduleList;
    TextView mTopics;
    ProgressBar mProgressBar;

    private APIInterface apiService;
    private String authHeader;
    private ModelCourseModules module;
    private int courseId;
    private final List<ModelRequestScheduleDetails> schedules = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinar_schedules);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        mModuleTitle = findViewById(R.id.webinarModuleTitle);
        mModuleDescription = findViewById(R.id.webinarModuleDescription);
        mRegisteredDetails = findViewById(R.id.webinarRegistered);
        mJoinButton = findViewById(R.id.webinarJoin);
        mScheduleList = findViewById(R.id.webinarScheduleList);
        mTopics = findViewById(R.id.webinarTopics);
        mProgressBar = findViewById(R.id.webinarProgress);

        module = getIntent().getParcelableExtra("moduleDetailsList");
        courseId = getIntent().getIntExtra("courseId", 0);
        if (module == null) {
            Toast.makeText(this, getResources().getString(R.string.schedule_not_available), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mModuleTitle.setText(module.getModuleName());
        mModuleDescription.setText(module.getDescription());

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        mScheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                requestSchedule(schedules.get(position));
            }
        });
        loadSchedules();
        loadTopics();
    }

    void loadSchedules() {
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.getIltRequestResponseNEW(authHeader, module.getModuleId(), courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                mProgressBar.setVisibility(View.GONE);
                new AppUtils().handleUnauthorized(response, ActivityWebinarSchedules.this);
                if (response.code() == 200 && response.body() != null) {
                    showSchedule(response.body());
                } else {
                    Toast.makeText(ActivityWebinarSchedules.this, getResources().getString(R.string.schedule_not_available), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityWebinarSchedules.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showSchedule(ModelILTSchedule schedule) {
        final ModelRequestScheduleDetailsForRegistered registered = schedule.getRequestScheduleDetailsForRegistered();
        schedules.clear();
        if (registered != null) {
            mScheduleList.setVisibility(View.GONE);
            mRegisteredDetails.setVisibility(View.VISIBLE);
            mRegisteredDetails.setText(getString(R.string.webinar_registered_details, registered.getScheduleCode(),
                    registered.getAcademyAgencyName(), registered.getStartDate(), registered.getStartTime(),
                    registered.getEndTime(), registered.getTrainingRequesStatus()));
            final String link = registered.getPostalAddress();
            boolean joinable = link != null && (link.startsWith("http://") || link.startsWith("https://"))
                    && !"Completed".equalsIgnoreCase(schedule.getOverallStatus());
            mJoinButton.setVisibility(joinable ? View.VISIBLE : View.GONE);
            mJoinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
            return;
        }
        mRegisteredDetails.setVisibility(View.GONE);
        mJoinButton.setVisibility(View.GONE);
        mScheduleList.setVisibility(View.VISIBLE);
        if (schedule.getRequestScheduleDetailsList() != null) {
            schedules.addAll(schedule.getRequestScheduleDetailsList());
        }
        List<String> rows = new ArrayList<>();
        for (ModelRequestScheduleDetails details : schedules) {
            String status = details.getTrainingRequesStatus();
            rows.add(getString(R.string.webinar_schedule_row, details.getScheduleCode(), details.getAcademyAgencyName(),
                    details.getStartDate(), details.getStartTime(), details.getEndTime(),
                    status == null || status.isEmpty() ? getString(R.string.available) : status));
        }
        if (rows.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.schedule_not_available), Toast.LENGTH_LONG).show();
        }
        mScheduleList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * A schedule the learner has already asked for, or been refused, is not requested again.
     */
    void requestSchedule(ModelRequestScheduleDetails details) {
        String status = details.getTrainingRequesStatus();
        if (status != null && !status.isEmpty()) {
            Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
            return;
        }
        ModelPostRequest request = new ModelPostRequest();
        request.setScheduleId(details.getId());
        request.setModuleId(module.getModuleId());
        request.setCourseId(courseId);
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.postRequest(authHeader, request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressBar.setVisibility(View.GONE);
                new AppUtils().handleUnauthorized(response, ActivityWebinarSchedules.this);
                if (response.code() == 200) {
                    Toast.makeText(ActivityWebinarSchedules.this, getResources().getString(R.string.request_sent_successfully), Toast.LENGTH_SHORT).show();
                    loadSchedules();
                } else {
                    Toast.makeText(ActivityWebinarSchedules.this, getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityWebinarSchedules.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loadTopics() {
        apiService.getScheduleTopicsList(authHeader, module.getModuleId()).enqueue(new Callback<List<ModelTopicList>>() {
            @Override
            public void onResponse(Call<List<ModelTopicList>> call, Response<List<ModelTopicList>> response) {
                if (response.code() != 200 || response.body() == null || response.body().isEmpty()) {
                    mTopics.setVisibility(View.GONE);
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (ModelTopicList topic : response.body()) {
                    text.append("\u2022 ").append(topic.getTopicName()).append('\n');
                }
                mTopics.setText(text.toString().trim());
                mTopics.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<List<ModelTopicList>> call, Throwable t) {
                AppLogger.logError("ActivityWebinarSchedules", "topics: " + t);
                mTopics.setVisibility(View.GONE);
            }
        });
    }
}
