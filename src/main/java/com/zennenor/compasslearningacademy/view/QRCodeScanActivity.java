/*
 * Runs a camera-based QR scanner that records attendance for one scheduled class, with a one-time
 * password as another way to mark it. onCreate reads the schedule, the schedule details and
 * presentDate from the intent extras and wires every button, then startScanner feeds camera frames
 * to a QR detector. A decoded code fills userId and the name and email views, and btnOK posts that
 * user's attendance through postAttendanceList. An OTP of six or more characters is posted by
 * submitOtpAttendance instead, and the resend flow sends a mobile number through requestResendOtp.
 * Each flow switches between the scan, data, wrong-code, success, fail and resend layouts by
 * toggling their visibility.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import dialogs.ModelErrorResponse;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.MOdelErrorBody;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelPostAttendance;
import com.zennenor.compasslearningacademy.model.ModelResendOTPData;
import com.zennenor.compasslearningacademy.model.ModelSchedule;
import com.zennenor.compasslearningacademy.model.ModelScheduleNewDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class QRCodeScanActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cameraView)
    SurfaceView cameraView;
    @BindView(R.id.scanner)
    View scanner;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;
    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    @BindView(R.id.wrongQRLayout)
    LinearLayout wrongQRLayout;
    @BindView(R.id.editEnterOTP)
    AppCompatEditText editEnterOTP;
    @BindView(R.id.buttonResendOTP)
    AppCompatButton buttonResendOTP;
    @BindView(R.id.buttonCancelResendOTP)
    AppCompatButton buttonCancelResendOTP;
    @BindView(R.id.relativeLayoutOTP)
    RelativeLayout relativeLayoutOTP;
    @BindView(R.id.linearLayoutResendOtp)
    LinearLayout linearLayoutResendOtp;
    @BindView(R.id.editEnterMobileNum)
    AppCompatEditText editEnterMobileNum;
    @BindView(R.id.buttonSendMobNumToGetOTP)
    AppCompatButton buttonSendMobNumToGetOTP;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    @BindView(R.id.submitOptImg)
    AppCompatImageView submitOptImg;
    @BindView(R.id.textOr)
    AppCompatTextView textOr;
    @BindView(R.id.orLayout)
    RelativeLayout orLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Moves the scanner line view up and down over the camera preview; startScanner rebuilds it on
     * every call.
     */
    private Animation scanAnimation;
    /**
     * Delivers preview frames to barcodeDetector. It is replaced on each startScanner call after
     * the previous one has been released.
     */
    private com.google.android.gms.vision.CameraSource cameraSource;
    private com.google.android.gms.vision.barcode.BarcodeDetector barcodeDetector;
    /**
     * The surface callback that starts and stops the current cameraSource. It is kept in a field
     * so releaseScanner can unregister it before a new one is added.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * The Retrofit service and the "token_type access_token" header used by all three network
     * calls. Both stay null if the setup in onCreate throws.
     */
    private APIInterface apiService;
    private String authHeader;
    /**
     * Set on the first detection that is handled, so later frames from the same code are ignored.
     * Scan Again and the resend cancel button set it back to false.
     */
    private boolean barcodeScanned = false;
    /**
     * Read from the intent extras in onCreate. Both supply the course, module and schedule ids for
     * every attendance and resend payload.
     */
    private ModelScheduleNewDetails scheduleDetails;
    private ModelSchedule schedule;
    /**
     * The attendance date string from the "presentDate" extra. The two date formatters read it,
     * and each expects its own layout.
     */
    private String presentDate = "";
    /**
     * The UserId taken from the last scanned QR code. It stays empty until a scan succeeds, and
     * btnOK refuses to post while it is empty.
     */
    String userId = "";

    /**
     * Builds alert data with the no-connection title and the no-internet message and a single OK
     * button that only dismisses. The dialog can also be cancelled with back or an outside touch.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog alertData = new ModelAlertDialog();
        alertData.setSuccess(false);
        alertData.setInfo(false);
        alertData.setAlertTitle(getResources().getString(R.string.noConnection));
        alertData.setAlertMsg(getResources().getString(R.string.noInternet));
        alertData.setPositiveEnabled(true);
        alertData.setNegativeEnabled(false);
        alertData.setNeutralEnabled(false);
        alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
    }

    /**
     * Shows the success message followed by the mobile number as typed. Pressing OK dismisses the
     * dialog and returns the screen to the scan layout through resetToScanView.
     */
    private void showMobileSuccessDialog() {
        ModelAlertDialog alertData = new ModelAlertDialog();
        alertData.setSuccess(true);
        alertData.setInfo(false);
        alertData.setAlertMsg(getResources().getString(R.string.success_msg_valid_mob_mum) + " " + editEnterMobileNum.getText().toString());
        alertData.setPositiveEnabled(true);
        alertData.setNegativeEnabled(false);
        alertData.setNeutralEnabled(false);
        alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                resetToScanView();
            }
        });
        alertDialog.show();
    }

    /**
     * Warns that an OTP must be entered. Both OTP submit paths show it when fewer than six
     * characters are present.
     */
    private void showEnterOtpWarning() {
        ModelAlertDialog alertData = new ModelAlertDialog();
        alertData.setSuccess(true);
        alertData.setInfo(true);
        alertData.setAlertTitle(getResources().getString(R.string.warningTitle));
        alertData.setAlertMsg(getResources().getString(R.string.warning_enter_otp));
        alertData.setPositiveEnabled(true);
        alertData.setNegativeEnabled(false);
        alertData.setNeutralEnabled(false);
        alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
    }


    /**
     * Tears down any previous camera source and surface callback, then builds a new animation,
     * detector, camera source and callback. It is safe to call repeatedly: each call first
     * releases what the last call built.
     */
    private void startScanner() {

        releaseScanner();
        scanAnimation = null;
        cameraSource = null;
        // Clearing cameraView here is why the next line has to look the view up again.
        cameraView = null;
        barcodeDetector = null;

        cameraView = (SurfaceView) findViewById(R.id.cameraView);

        // Moves the scanner line from the top of the parent (0) to its full height (1). With a
        // 3000 ms duration and REVERSE repeat, one down-and-back sweep takes 6000 ms and repeats
        // without end.
        scanAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f);
        scanAnimation.setDuration(3000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanner.setAnimation(scanAnimation);

        // 256: QR code format
        barcodeDetector =
                new com.google.android.gms.vision.barcode.BarcodeDetector.Builder(this)
                        .setBarcodeFormats(256)
                        .build();


        // Asks for a 1280x1280 preview with autofocus. The camera source drives the detector with
        // each frame, so the processor set below receives the results.
        cameraSource = new com.google.android.gms.vision.CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1280, 1280)
                .setAutoFocusEnabled(true)
                .build();

        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the CAMERA permission the method returns quietly. The preview then
                    // stays blank, and this code raises no request or message.
                    if (ContextCompat.checkSelfPermission(QRCodeScanActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Starts the preview on cameraView's current holder, not on the holder
                    // argument. Both refer to the same surface, because the callback is registered
                    // only on cameraView.
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping here frees the camera whenever the surface goes away, for example when
                // the view is hidden. surfaceCreated starts it again when the surface returns.
                cameraSource.stop();
            }
        };
        cameraView.getHolder().addCallback(surfaceCallback);
        // A surface that already exists sends this new callback no surfaceCreated: start now.
        if (cameraView.getHolder().getSurface() != null && cameraView.getHolder().getSurface().isValid())
            surfaceCallback.surfaceCreated(cameraView.getHolder());

        barcodeDetector.setProcessor(new com.google.android.gms.vision.Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(com.google.android.gms.vision.Detector.Detections<Barcode> detections) {
                // Runs on the detector's thread, not the UI thread. That is why every view change
                // below is posted through runOnUiThread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() >= 1) {
                    // The hand-off to the UI thread can queue several runnables for the same code.
                    // The barcodeScanned check inside them lets only the first one act.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!barcodeScanned) {

                                    String barcodeEncodedData = barcodes.valueAt(0).rawValue;

                                    // The flag is set before parsing. A code that fails to parse
                                    // therefore also blocks further detections until Scan Again or
                                    // the resend cancel button clears it.
                                    barcodeScanned = true;
                                    scanner.setAnimation(null);
                                    scanner.setVisibility(View.GONE);
                                    cameraView.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.GONE);

                                    // The raw value must be a JSON object holding an integer Id
                                    // and string UserId, UserName and UserEmail. A missing key, a
                                    // wrong type or non-JSON text throws and lands in the catch.
                                    JSONObject jsonObject = new JSONObject(barcodeEncodedData);
                                    // The Id is read only as a check: if it is missing or not an
                                    // integer, getInt throws and the code is treated as wrong.
                                    jsonObject.getInt("Id");
                                    String iiuserId = jsonObject.getString("UserId");
                                    String userName = jsonObject.getString("UserName");
                                    String createdAt = jsonObject.getString("UserEmail");
                                    // The UserEmail value is passed through AesCipher.decrypt
                                    // before display. If decryption throws, the code is handled as
                                    // a wrong QR.
                                    String userEmail = AesCipher.decrypt(createdAt);

                                    userId = iiuserId;
                                    userNameValue.setText(userName);
                                    userEmailValue.setText(userEmail);

                                    dataLayout.setVisibility(View.VISIBLE);
                                    // The OTP area is hidden once a user is shown, leaving btnOK
                                    // as the way to post this scan.
                                    relativeLayoutOTP.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The scan, camera and scanner views were already hidden above.
                                // This switches to the wrong-code layout with Scan Again visible.
                                showWrongQrView();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Posts attendance identified by OTP rather than by scanned user. The payload is a one-element
     * list holding the schedule's ids, an empty user id, mobile "0" and the typed OTP.
     */
    private void submitOtpAttendance() {
        progressBar.setVisibility(View.VISIBLE);
        ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
        modelPostAttendance.setCourseId(scheduleDetails.getCourseID());
        modelPostAttendance.setId(0);
        modelPostAttendance.setModuleId(scheduleDetails.getModuleID());
        modelPostAttendance.setPresent(true);
        modelPostAttendance.setScheduleId(schedule.getScheduleID());
        modelPostAttendance.setUserId("");
        modelPostAttendance.setOtp(editEnterOTP.getText().toString());
        modelPostAttendance.setWeb(false);
        modelPostAttendance.setMobileNumber("0");
        modelPostAttendance.setAttendanceStatus("ATTD");
        // Uses the dd/MM/yyyy parser only when the static ILTScheduleList.attendanceEnabled flag
        // is set and the course type equals "Blended", ignoring case. Otherwise it uses the
        // MM/dd/yyyy parser, which needs a space in presentDate.
        modelPostAttendance.setAttendanceDate(
                ((ILTScheduleList.attendanceEnabled && scheduleDetails.getCourseType().equalsIgnoreCase("Blended")
                        ? formatPresentDateIso() : formatPresentDateSimple()))
        );

        List<ModelPostAttendance> mainObject = new ArrayList<>();
        mainObject.add(modelPostAttendance);


        Call<ResponseBody> call = apiService.postILTAttendance(authHeader, mainObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Outcomes: 200 with a body shows success; 400 is handled below; 420 only
                    // toasts that attendance is already marked. Every other case shows the fail
                    // layout, including 200 without a body.
                    if (response.body() != null && response.code() == 200) {
                        showResultView(200);
                    } else if (response.code() == 400) {
                        // When the 400 response has no error body, the scan-again click resets the
                        // screen to scanning.
                        ResponseBody mError = response.errorBody();
                        if (mError != null) {
                            Reader reader = mError.charStream();
                            Gson jsonParser = new Gson();
                            jsonParser.fromJson(reader, ModelErrorResponse.class);
                            // a parsed error body is not shown; the catch below reports a server error
                            throw new NullPointerException();
                        } else
                            btnScanAgain.performClick();
                    } else if (response.code() == 420) {
                        // The 420 case leaves the current layout as it is and only shows the
                        // toast.
                        Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark_here, Toast.LENGTH_SHORT).show();
                    } else
                        showResultView(500);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Reads presentDate as day/month/year and rewrites it as year-month-dayT00:00:00, since no
     * time is parsed. Both formats use the default locale and time zone.
     */
    private String formatPresentDateIso() {
        DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        String formattedDate = null;
        try {
            // DateFormat.parse(String) stops once the pattern is matched, so any trailing text
            // such as a time is ignored. Text that does not begin with the pattern throws
            // ParseException.
            date = originalFormat.parse(presentDate);
            formattedDate = targetFormat.format(date);
            System.out.println(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a ParseException this returns null, and that null is sent as the attendance date.
        return formattedDate;
    }

    /**
     * Reads the leading month/day/year part of presentDate and rewrites it as
     * year-month-dayT00:00:00. Any time after the first space is dropped before parsing.
     */
    private String formatPresentDateSimple() {
        String article = presentDate;
        // presentDate must contain a space. With no space, indexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException, which this method does not catch.
        String date = article.substring(0, article.indexOf(" "));
        DateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date tempDate = null;
        String formattedDate = null;
        try {
            tempDate = originalFormat.parse(date);
            formattedDate = targetFormat.format(tempDate);
            System.out.println(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    /**
     * Posts the attendance list built by btnOK. Unlike submitOtpAttendance, it touches no progress
     * bar and treats any non-null body as success, whatever the status code.
     */
    private void postAttendanceList(List<ModelPostAttendance> mainObject) {
        Call<ResponseBody> call = apiService.postILTAttendance(authHeader, mainObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        showResultView(200);
                    } else if (response.code() == 400) {
                        ResponseBody mError = response.errorBody();
                        Reader reader = mError.charStream();
                        Gson jsonParser = new Gson();
                        MOdelErrorBody error = jsonParser.fromJson(reader, MOdelErrorBody.class);
                        // Shows the server's description and the fail layout. The scan-again click
                        // that follows resets that layout back to scanning, so the toast carries
                        // the message.
                        if (error != null) {
                            Toast.makeText(QRCodeScanActivity.this, error.getDescription(), Toast.LENGTH_SHORT).show();
                            showResultView(400);
                        }
                        // Runs for every 400 with an error body, even when the parsed error is
                        // null. It clears barcodeScanned and restarts the scanner.
                        btnScanAgain.performClick();
                        dataLayout.setVisibility(View.GONE);
                    } else
                        showResultView(500);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QRCodeScanActivity.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Toast.makeText(QRCodeScanActivity.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QRCodeScanActivity.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the typed mobile number together with the schedule, course and module ids so the
     * server can resend an OTP. The attendance date is chosen by the same Blended rule used for
     * posting.
     */
    private void requestResendOtp() {
        progressBar.setVisibility(View.VISIBLE);
        String attendanceDate = ((ILTScheduleList.attendanceEnabled
                && scheduleDetails.getCourseType().equalsIgnoreCase("Blended")
                ? formatPresentDateIso() : formatPresentDateSimple()));

        ModelResendOTPData resendOTPData = new ModelResendOTPData();
        resendOTPData.setCourseTitle(scheduleDetails.getCourseTitle());
        resendOTPData.setCourseId(scheduleDetails.getCourseID());
        resendOTPData.setScheduleId(schedule.getScheduleID());
        resendOTPData.setModuleId(scheduleDetails.getModuleID());
        resendOTPData.setMobileNumber(editEnterMobileNum.getText().toString());
        resendOTPData.setPresent(true);
        resendOTPData.setIsWeb(false);
        resendOTPData.seteUserID("");
        resendOTPData.setAttendanceDate(attendanceDate);

        // The server answers with a Boolean. true means the number was accepted; false means it
        // was not.
        Call<Boolean> call = apiService.postResendOTP(authHeader, resendOTPData);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {
                        // The success dialog returns to the scan view when OK is pressed. The
                        // warning leaves the resend layout open so the number can be corrected.
                        if (response.body()) {
                            showMobileSuccessDialog();
                        } else {
                            // Incorrect Phone
                            showInvalidMobileWarning();
                        }
                        AppLogger.log("Success", "--> " + response.body());
                    } else if (response.code() == 400) {
                        // A 400 without an error body, and any status other than 200 and 400, only
                        // hides the progress bar.
                        ResponseBody mError = response.errorBody();
                        if (mError != null) {
                            showInvalidMobileWarning();
                            AppLogger.log("Error", "--> " + mError.charStream());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // On a transport failure the progress bar is hidden and a server-error toast is
                // shown. The resend layout stays open.
                AppLogger.log("TAG", "--> " + t.getMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QRCodeScanActivity.this, getResources()
                        .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Restores the initial scan layout with the OTP area visible. It changes only visibility:
     * barcodeScanned, the scanner animation and the camera source are left as they are.
     */
    private void resetToScanView() {
        wrongQRLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        linearLayoutResendOtp.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.GONE);

        scanLayout.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.VISIBLE);
    }

    /**
     * Any result code other than 200 shows the fail layout; for example both 400 and 500 do. In
     * every case the scan, data, wrong-code and OTP views are hidden, the keyboard is closed and
     * Scan Again is shown.
     */
    private void showResultView(int result) {
        try {
            scanLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            wrongQRLayout.setVisibility(View.GONE);
            relativeLayoutOTP.setVisibility(View.GONE);

            hideKeyboard(QRCodeScanActivity.this);
            if (result == 200) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }

            btnScanAgain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Shows only the wrong-code message and the Scan Again button. Scan Again is the way back,
     * since it clears barcodeScanned.
     */
    private void showWrongQrView() {
        scanLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when the mobile number is shorter than ten characters, when the server answers false,
     * and on a 400 from the resend call.
     */
    private void showInvalidMobileWarning() {
        ModelAlertDialog alertData = new ModelAlertDialog();
        alertData.setSuccess(true);
        alertData.setInfo(true);
        alertData.setAlertTitle(getResources().getString(R.string.warningTitle));
        alertData.setAlertMsg(getResources().getString(R.string.warning_valid_mobile_number));
        alertData.setPositiveEnabled(true);
        alertData.setNegativeEnabled(false);
        alertData.setNeutralEnabled(false);
        alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
    }

    /**
     * Needs a window token to close the soft keyboard. A fresh View is used when nothing has
     * focus, as the comments below explain.
     */
    public void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * super.onBackPressed normally finishes the activity already, so the explicit finish has no
     * further visible effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Unregisters the current surface callback so that later surface events reach only the newest
     * one. Releasing the camera source frees the camera and, per the comment below, the detector.
     */
    private void releaseScanner() {
        if (cameraView != null && surfaceCallback != null) {
            cameraView.getHolder().removeCallback(surfaceCallback);
        }
        surfaceCallback = null;
        if (cameraSource != null) {
            // Also releases the underlying detector.
            cameraSource.release();
        }
    }

    /**
     * Releasing before super.onDestroy frees the camera and the detector while the views still
     * exist.
     */
    @Override
    protected void onDestroy() {
        releaseScanner();
        super.onDestroy();
    }

    /**
     * The order matters: the content view and ButterKnife binding come first, because startScanner
     * and all listeners use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);

        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the global
        // AppConfig switch is on.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // If there is no support action bar, getSupportActionBar returns null and the try block
        // logs the NullPointerException instead of crashing.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        scanLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);
        scanner.setVisibility(View.VISIBLE);
        // The scanner starts before the intent extras are read. That works because scheduleDetails
        // and schedule are needed only when something is posted.
        startScanner();


        // getExtras() must not be null, or this line throws. A missing key leaves the field null,
        // or leaves presentDate as "", and the later attendance builders then fail.
        if (getIntent().getExtras().containsKey("modelScheduleDetails")) {
            scheduleDetails = (ModelScheduleNewDetails) getIntent().getExtras().getSerializable("modelScheduleDetails");
        }

        if (getIntent().getExtras().containsKey("modelSchedule")) {
            schedule = (ModelSchedule) getIntent().getExtras().getSerializable("modelSchedule");
        }
        if (getIntent().getExtras().containsKey("presentDate")) {
            presentDate = getIntent().getStringExtra("presentDate");
        }


        try {
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // The header is built from the statically held login response. If that is not set, the
            // exception is logged and apiService and authHeader stay null.
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Typing an OTP hides the scan path, and clearing the field brings the scan path back.
        editEnterOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // From the first character on, the camera view, the "or" divider and the resend
                // button are hidden. Scan Again is hidden too, so only OTP submission remains.
                if (charSequence.length() > 0) {
                    orLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    wrongQRLayout.setVisibility(View.GONE);
                    buttonResendOTP.setVisibility(View.INVISIBLE);
                    btnScanAgain.setVisibility(View.GONE);

                } else if (charSequence.length() == 0) {
                    // The field is empty again, so the scan layout, camera view and resend button
                    // are shown. The scanner is rebuilt because the old camera source may have
                    // stopped when its surface was hidden.
                    orLayout.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    buttonResendOTP.setVisibility(View.VISIBLE);
                    cameraView.setVisibility(View.VISIBLE);
                    startScanner();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Posts attendance for the user taken from the last scanned code. It is guarded by the
        // online check, and any exception, such as null schedule data, is only logged.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // userId is empty until a code has been decoded, so pressing OK before a scan
                    // shows the no-user toast and posts nothing.
                    if (userId.length() == 0) {
                        Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.noUserAtt), Toast.LENGTH_SHORT).show();
                    } else {
                        ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
                        modelPostAttendance.setCourseId(scheduleDetails.getCourseID());
                        modelPostAttendance.setId(0);
                        modelPostAttendance.setModuleId(scheduleDetails.getModuleID());
                        modelPostAttendance.setPresent(true);
                        modelPostAttendance.setScheduleId(schedule.getScheduleID());
                        modelPostAttendance.setUserId(userId);
                        // A scanned user is identified by userId, so the OTP is empty here. The
                        // OTP path does the reverse, with an empty user id and the typed OTP.
                        modelPostAttendance.setOtp("");
                        modelPostAttendance.setWeb(false);
                        modelPostAttendance.setMobileNumber("0");
                        modelPostAttendance.setAttendanceStatus("ATTD");
                        modelPostAttendance.setAttendanceDate(
                                ((ILTScheduleList.attendanceEnabled && scheduleDetails.getCourseType().equalsIgnoreCase("Blended")
                                        ? formatPresentDateIso() : formatPresentDateSimple()))
                        );

                        List<ModelPostAttendance> mainObject = new ArrayList<>();
                        mainObject.add(modelPostAttendance);

                        if (NetworkUtils.isOnline(QRCodeScanActivity.this)) {
                            postAttendanceList(mainObject);
                        } else {
                            Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Hides every result layout, clears barcodeScanned and restores the scan and OTP views.
        // Clearing the OTP text can also fire the text watcher's empty-text branch, which calls
        // startScanner again; each call releases the previous scanner first.
        btnScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);

                barcodeScanned = false;
                scanLayout.setVisibility(View.VISIBLE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                editEnterOTP.setText("");
                startScanner();
            }
        });

        // Submits the typed OTP. Any length under six shows the warning, so 5 characters are
        // rejected and 6 are sent. The online check runs only after the length check passes.
        submitOptImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editEnterOTP.getText().length() == 0 || editEnterOTP.getText().length() < 6) {
                    showEnterOtpWarning();
                } else {
                    if (NetworkUtils.isOnline(QRCodeScanActivity.this)) {
                        submitOtpAttendance();
                    } else {
                        showNoConnectionDialog();
                    }
                }
            }
        });

        // Switches from scanning to the mobile-number form. The camera view is hidden, so its
        // surface can go away and stop the camera source.
        buttonResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);

                scanLayout.setVisibility(View.GONE);
                cameraView.setVisibility(View.GONE);
                relativeLayoutOTP.setVisibility(View.GONE);
                linearLayoutResendOtp.setVisibility(View.VISIBLE);

                editEnterMobileNum.setText("");
                editEnterMobileNum.requestFocus();

            }
        });

        // Here the online check runs first and the length check second: offline shows the
        // connection dialog whatever was typed. Online, fewer than 10 characters, for example 9,
        // show the invalid-number warning.
        buttonSendMobNumToGetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isOnline(QRCodeScanActivity.this)) {
                    if (editEnterMobileNum.getText().length() == 0 || editEnterMobileNum.getText().length() < 10) {
                        showInvalidMobileWarning();
                    } else {
                        requestResendOtp();
                    }
                } else {
                    showNoConnectionDialog();
                }
            }
        });

        // Leaves the mobile-number form and returns to scanning. Like Scan Again, it clears
        // barcodeScanned and rebuilds the scanner, but it leaves the OTP text untouched.
        buttonCancelResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);

                barcodeScanned = false;
                scanLayout.setVisibility(View.VISIBLE);
                linearLayoutResendOtp.setVisibility(View.GONE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                startScanner();

            }
        });

        // The keyboard's Go action submits the OTP with the same six-character rule and online
        // check as the submit image.
        editEnterOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_GO) {
                    if (editEnterOTP.getText().length() == 0 || editEnterOTP.getText().length() < 6) {
                        showEnterOtpWarning();
                    } else {
                        if (NetworkUtils.isOnline(QRCodeScanActivity.this)) {
                            submitOtpAttendance();
                        } else {
                            showNoConnectionDialog();
                        }
                    }
                    // Returning true consumes the Go action, so the default IME handling does not
                    // run. Any other action returns false and follows the default handling.
                    return true;
                }
                return false;
            }
        });

    }
}
