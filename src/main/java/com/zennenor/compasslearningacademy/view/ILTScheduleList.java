/*
 * Lists the class sessions of one course chosen in ILTCourseList and starts attendance marking for
 * a session. onCreate reads the course from the "scheduleDetails" extra and calls
 * loadScheduleDetails with its course and module ids. A non-empty reply goes to
 * checkAttendanceStatus, which asks a second service whether attendance is on and then calls
 * showSchedules whatever the outcome. Marking attendance on a row needs camera permission; without
 * it, a dialog requests the permission with code 101, and onRequestPermissionsResult handles the
 * answer. The static attendanceEnabled is the state that links the config call to the click
 * handler.
 */
package com.zennenor.compasslearningacademy.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ScheduleAdapter2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.AttendanceScheduleDialog;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelSchedule;
import com.zennenor.compasslearningacademy.model.ModelScheduleNewDetails;
import com.zennenor.compasslearningacademy.model.ModeliltAttendanceStatus;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class ILTScheduleList extends ActivityBase {

    /**
     * These views are assigned by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.recycleILTSchedules)
    RecyclerView mRecycleILTSchedules;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noILTSchedules)
    AppCompatTextView mNoILTSchedules;

    APIInterface apiService;
    /**
     * A separate client built from basicRetrofit, used only for the attendance config call;
     * apiService fetches the schedule list.
     */
    private APIInterface configApiService;
    String authHeader;
    /**
     * Because the field is static, its value outlives this activity and is shared by every
     * instance. It starts false and changes only on a 200 config reply with a body.
     */
    public static boolean attendanceEnabled;

    /**
     * Only page 1 is requested, so the list shows at most pageSize sessions.
     */
    int pageNumber = 1;
    int pageSize = 50;

    private ScheduleAdapter2 adapter;
    /**
     * The course chosen in ILTCourseList. It supplies the ids in onCreate and the course type
     * check, and it is passed to both attendance screens.
     */
    ModelScheduleNewDetails scheduleDetails;
    /**
     * Raw List of the ModelSchedule items from the last non-empty reply.
     */
    List scheduleList;
    /**
     * Kept in a field so its dismiss listener can reach it.
     */
    AttendanceScheduleDialog attendanceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iltschedule_list);
        // Must follow setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        if (AppConfig.screenCaptureBlocked)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // If there is no action bar, the exception is logged and the screen carries on without the
        // up arrow.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        configApiService = ApiClient.basicRetrofit().create(APIInterface.class);
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // There is no try/catch here, so UserSession.loginResponse must be set before this activity
        // starts.
        authHeader = UserSession.loginResponse.getToken_type() + " " +
                UserSession.loginResponse.getAccess_token();

        // The intent must carry a ModelScheduleNewDetails under "scheduleDetails". A missing extra
        // gives null, and the next line then throws, ending onCreate.
        scheduleDetails = (ModelScheduleNewDetails) getIntent().getSerializableExtra("scheduleDetails");
        int courseId = scheduleDetails.getCourseID();
        int moduleId = scheduleDetails.getModuleID();
        // The course and module ids select the sessions; the progress bar stays up until the reply
        // arrives.
        loadScheduleDetails(courseId,moduleId);
    }

    private void loadScheduleDetails(int courseId, int moduleId) {

            // This only starts the request. The list is shown later, from checkAttendanceStatus,
            // not from here.
            Call<List<ModelSchedule>> apiCall = apiService.getNewScheduleDetailsList(authHeader,pageNumber,pageSize,courseId,moduleId);
            apiCall.enqueue(new Callback<List<ModelSchedule>>() {
                @Override
                public void onResponse(Call<List<ModelSchedule>> call, Response<List<ModelSchedule>> response) {
                    try {
                        // Hidden for any reply that reaches onResponse, even an error code.
                        mProgressBar.setVisibility(View.GONE);
                        // A 200 with items goes on to the config check before anything is shown. A
                        // 200 with an empty list, or a 204, shows the no-schedule text. Other
                        // codes show a toast and leave the screen open. A 200 with a null body
                        // throws, and the catch closes the screen.
                        if (response.code() == 200) {
                            if (response.body().size() > 0) {
                                scheduleList = response.body();
                                checkAttendanceStatus(scheduleList);
                            }
                            else
                                mNoILTSchedules.setVisibility(View.VISIBLE);
                        }
                        else if (response.code() == 204){
                            mNoILTSchedules.setVisibility(View.VISIBLE);
                        }
                        else {
                            Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                @Override
                public void onFailure(Call<List<ModelSchedule>> call, Throwable t) {
                    try {
                        Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
    }

    /**
     * Reads the attendance config, then shows the schedules. Any reply other than a 200 with a
     * body, a failure or an exception leaves attendanceEnabled as it was.
     */
    private void checkAttendanceStatus(final List scheduleList) {
        // Built from the same session fields as authHeader, so the two hold the same value while
        // the session is unchanged.
        String authHeaderConfig = UserSession.loginResponse.getToken_type() + " " +
                UserSession.loginResponse.getAccess_token();
        Call<ModeliltAttendanceStatus> call = configApiService.getConfigIltAttendanceStatus(authHeaderConfig);
        call.enqueue(new Callback<ModeliltAttendanceStatus>() {
            @Override
            public void onResponse(Call<ModeliltAttendanceStatus> call, Response<ModeliltAttendanceStatus> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // matches requires the whole string to be exactly "No",
                            // case-sensitive. Values such as "no", "NO" or "No " enable
                            // attendance. A null status throws and leaves attendanceEnabled as it was.
                            if (response.body().getattendanceStatus().matches("No")) {
                                attendanceEnabled = false;
                            } else {
                                attendanceEnabled = true;
                            }
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // This call sits outside the try, so the list is shown even when the reply is an
                // error or reading the status throws.
                showSchedules(scheduleList);
            }
            @Override
            public void onFailure(Call<ModeliltAttendanceStatus> call, Throwable t) {showSchedules(scheduleList);}
        });
    }

    /**
     * Checks the current runtime grant only; it never asks the user.
     */
    private boolean hasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // 101 is the request code that both permission dialogs in this class use; any other code
        // is ignored.
        switch (requestCode) {
            case 101: {
                // An empty grantResults array, which Android gives for a cancelled request, is
                // handled like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, the user is only told to scan now and nothing is started.
                    // Tapping mark-attendance again then passes hasCameraPermission.
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(true);
                    model.setInfo(true);
                    model.setAlertTitle(getResources().getString(R.string.scanNowTitle));
                    model.setAlertMsg(getResources().getString(R.string.scanNow));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));

                    //Setting an alert dialog
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(this, model);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(true);
                    model.setInfo(true);
                    model.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                    model.setAlertMsg(getResources().getString(R.string.cameraPermission));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(true);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    model.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    //Setting an alert dialog
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(this, model);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            ActivityCompat.requestPermissions(ILTScheduleList.this, new String[]{Manifest.permission.CAMERA}, 101);
                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
                return;
            }
        }
    }

    /**
     * Builds a new adapter over list on each call; the listener decides on every tap which
     * attendance path to take.
     */
    private void showSchedules(List list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ILTScheduleList.this, RecyclerView.VERTICAL, false);
        adapter = new ScheduleAdapter2(ILTScheduleList.this,list);
        mRecycleILTSchedules.setLayoutManager(layoutManager);
        mRecycleILTSchedules.setAdapter(adapter);
        adapter.setOnMarkAttendanceListener(new ScheduleAdapter2.OnMarkAttendanceListener() {
            @Override
            public void onMarkAttendance(ModelSchedule schedule, int position) {
                // Camera permission is required for both paths below, not only for the QR scan.
                if (hasCameraPermission()) {
                    // The QR scan is used only when both hold: attendance is enabled by the
                    // config, and the course type equals "Blended" ignoring case. For example,
                    // "BLENDED" qualifies, while any other type opens the dialog.
                    if (attendanceEnabled && scheduleDetails.getCourseType().equalsIgnoreCase("Blended")) {
                        // Today's date with a two-digit day, a two-digit month and a four-digit
                        // year, formatted in the device's default locale.
                        String presentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                        Intent intent = new Intent(ILTScheduleList.this, QRCodeScanActivity.class);
                        // QRCodeScanActivity receives the course, the tapped session and the date
                        // under these three keys.
                        intent.putExtra("modelScheduleDetails", scheduleDetails);
                        intent.putExtra("modelSchedule", schedule);
                        intent.putExtra("presentDate", presentDate);
                        startActivity(intent);
                    } else {
                        // Full-screen dialog for the tapped session and its course, used whenever
                        // the QR path does not apply.
                        attendanceDialog = new AttendanceScheduleDialog(ILTScheduleList.this, schedule, scheduleDetails);
                        attendanceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        attendanceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        attendanceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                attendanceDialog.dismiss();
                            }
                        });
                        attendanceDialog.show();
                    }
                } else {
                    // Without permission, the reason is explained first; OK sends the request with
                    // code 101, and onRequestPermissionsResult handles the answer.
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(true);
                    model.setInfo(true);
                    model.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                    model.setAlertMsg(getResources().getString(R.string.cameraPermission));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(true);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    model.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    //Setting an alert dialog
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(ILTScheduleList.this, model);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            ActivityCompat.requestPermissions(ILTScheduleList.this, new String[]{Manifest.permission.CAMERA}, 101);
                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }
}
