/*
 * A dialog that fetches the attendance dates of one ILT schedule and lets the user pick one before
 * scanning a QR code. onCreate builds the API service and auth header, then loads the dates when
 * online or shows a no-connection alert otherwise. The response fills attendanceCalendars, which
 * AttendanceDaysAdapter draws as radio rows and reads back through getSelectedDate. Pressing scan
 * hands the schedule, its details and the chosen date to QRCodeScanActivity and closes the dialog.
 * The constructor must receive the schedule and details, since loading reads them.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAttendanceCalender;
import com.zennenor.compasslearningacademy.model.ModelILTInfo;
import com.zennenor.compasslearningacademy.model.ModelSchedule;
import com.zennenor.compasslearningacademy.model.ModelScheduleNewDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ILTScheduleList;
import com.zennenor.compasslearningacademy.view.QRCodeScanActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class AttendanceScheduleDialog extends Dialog {

    @BindView(R.id.btnCancelAttendance)
    AppCompatButton mBtnCancelMarkAteendance;

    @BindView(R.id.btnScan)
    AppCompatButton mBtnScanForAttendance;

    @BindView(R.id.progressAttendance)
    ProgressBar mProgressBar;

    @BindView(R.id.attendanceDaysList)
    ListView mAttendanceDaysList;

    /**
     * Dates from the last successful load. The adapter's calendarDays is this same list, so
     * selectedPosition indexes both.
     */
    List attendanceCalendars;
    private AttendanceDaysAdapter attendanceAdapter;
    private String authHeader;
    private APIInterface apiService;
    /**
     * Host activity, used for toasts, resources, starting the scan activity and finishing after
     * the no-connection alert.
     */
    ILTScheduleList activity;
    private ModelSchedule schedule;
    ModelScheduleNewDetails scheduleDetails;

    /**
     * Needs schedule and scheduleDetails set by the constructor.
     */
    private void loadAttendanceDetails() {
        this.mProgressBar.setVisibility(View.VISIBLE);
        ModelILTInfo iltInfo = new ModelILTInfo();
        iltInfo.setScheduleID(this.schedule.getScheduleID());
        iltInfo.setCourseId(this.scheduleDetails.getCourseID());
        iltInfo.setModuleId(this.scheduleDetails.getModuleID());
        // The user id is sent as 0 on every request.
        iltInfo.setUserId(0);
        this.apiService.getAttendanceDetails(this.authHeader, iltInfo).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                try {
                    AttendanceScheduleDialog.this.mProgressBar.setVisibility(View.GONE);
                    // Because of the &&, the body's size is read only on a 200, so a 204 with no
                    // body reaches its own branch. A 200 with an empty list falls through to the
                    // generic error branch and closes the dialog. A 200 with a null body throws
                    // into the catch, leaving the dialog open.
                    if (response.code() == 200 && ((List) response.body()).size() > 0) {
                        AttendanceScheduleDialog.this.attendanceCalendars = (List) response.body();
                        AttendanceScheduleDialog.this.attendanceAdapter = AttendanceScheduleDialog.this.new AttendanceDaysAdapter(AttendanceScheduleDialog.this.attendanceCalendars);
                        AttendanceScheduleDialog.this.mAttendanceDaysList.setAdapter(AttendanceScheduleDialog.this.attendanceAdapter);
                    } else if (response.code() == 204) {
                        AttendanceScheduleDialog.this.dismiss();
                        Toast.makeText(AttendanceScheduleDialog.this.activity, AttendanceScheduleDialog.this.activity.getResources().getString(R.string.no_dates_available), Toast.LENGTH_SHORT).show();
                    } else {
                        AttendanceScheduleDialog.this.dismiss();
                        Toast.makeText(AttendanceScheduleDialog.this.activity, AttendanceScheduleDialog.this.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }

            // A network failure only hides the progress bar and logs; the dialog stays open with
            // an empty list.
            public void onFailure(Call call, Throwable t) {
                AttendanceScheduleDialog.this.mProgressBar.setVisibility(View.GONE);
                AppLogger.log("ILTSchedule", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * An empty string from getSelectedDate means no row is chosen. If the load has not finished,
     * attendanceAdapter is null and the exception ends in the scan button's catch.
     */
    private void markAttendance() {
        String presentDate = this.attendanceAdapter.getSelectedDate();
        if (presentDate.equals("")) {
            Toast.makeText(this.activity, R.string.err_msg_select_attend_date, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog closes before the scan activity starts.
            this.dismiss();
            Intent iltInternalIntent = new Intent(this.activity, QRCodeScanActivity.class);

            iltInternalIntent.putExtra("modelScheduleDetails", this.scheduleDetails);
            iltInternalIntent.putExtra("modelSchedule", this.schedule);
            iltInternalIntent.putExtra("presentDate", presentDate);
            this.activity.startActivity(iltInternalIntent);
        }
    }

    private void setListeners() {
        this.mBtnScanForAttendance.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                try {
                    AttendanceScheduleDialog.this.markAttendance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.mBtnCancelMarkAteendance.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                AttendanceScheduleDialog.this.dismiss();
            }
        });
        // This listener only shows a toast with the row position; the actual choice is tracked by
        // the radio buttons through the adapter.
        this.mAttendanceDaysList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AttendanceScheduleDialog.this.attendanceCalendars.get(position);
                Toast.makeText(AttendanceScheduleDialog.this.activity, AttendanceScheduleDialog.this.activity.getResources().getString(R.string.selected) + " " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pressing OK finishes the host activity, not just this dialog. Back or an outside touch
     * dismisses only the alert.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(this.activity.getResources().getString(R.string.noConnection));
        alertDialogModel.setAlertMsg(this.activity.getResources().getString(R.string.noInternet));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(this.activity.getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this.activity, alertDialogModel);
        // Sizing the window to its content with a transparent background leaves only the alert's
        // own layout visible.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            public void onPositiveClick() {
                alertDialog.dismiss();
                AttendanceScheduleDialog.this.activity.finish();
            }
        });
        alertDialog.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.attendance_schedule_list_dialog);
        ButterKnife.bind(this);

        // If session data is missing, the exception is logged and apiService may stay null. The
        // load below then throws into its catch with the progress bar already showing.
        try {
            this.apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            this.authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Connectivity is checked once, at creation. When offline, the list stays empty and the
        // alert is shown over the dialog.
        if (NetworkUtils.isOnline(this.activity)) {
            try {
                this.loadAttendanceDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.showNoInternetDialog();
        }

        // The response callback runs on the main thread after onCreate returns, so the choice mode
        // and listeners are in place before any rows appear.
        this.mAttendanceDaysList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.setListeners();
    }

    /**
     * svc is both the dialog's context and the host activity; the two models are kept for the
     * request and the scan intent.
     */
    public AttendanceScheduleDialog(ILTScheduleList svc, ModelSchedule modelSchedule, ModelScheduleNewDetails modelScheduleNewDetails) {
        super(svc);
        this.activity = svc;
        this.schedule = modelSchedule;
        this.scheduleDetails = modelScheduleNewDetails;
    }

    /**
     * Draws one radio row per date and remembers a single chosen position.
     */
    public class AttendanceDaysAdapter extends BaseAdapter {
        /**
         * -1 means no row is chosen; any other value comes from a radio's tag, which holds its row
         * position.
         */
        private int selectedPosition = -1;
        private LayoutInflater inflater;
        List calendarDays;

        /**
         * Reads the position that getView stored in the radio's tag and redraws all rows, so
         * setChecked in getView unchecks the radio chosen before.
         */
        private void selectRow(View view) {
            this.selectedPosition = (Integer) view.getTag();
            this.notifyDataSetChanged();
        }

        private void onRowClicked(View view) {
            this.selectRow(view);
        }

        /**
         * Returns the chosen date, or an empty string when nothing is chosen, which markAttendance
         * treats as no selection.
         */
        public String getSelectedDate() {
            return this.selectedPosition != -1 ? ((ModelAttendanceCalender) AttendanceScheduleDialog.this.attendanceCalendars.get(this.selectedPosition)).getAttendanceDate() : "";
        }

        public AttendanceDaysAdapter(List calendarDays) {
            this.calendarDays = calendarDays;
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            this.inflater = (LayoutInflater) AttendanceScheduleDialog.this.activity.getSystemService("layout_inflater");
        }

        public int getCount() {
            return this.calendarDays.size();
        }

        public Object getItem(int i) {
            return this.calendarDays.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Together with getViewTypeCount, this gives each position its own view type, so a
         * recycled row is only ever the one drawn earlier at the same position. A holiday row's
         * radio is disabled and not re-enabled, and this keeps that state from reaching other
         * dates.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call but is replaced by the stored one when the row
            // is reused.
            AttendanceDayViewHolder holder = new AttendanceDayViewHolder();
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_attendance_days, parent, false);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioOptionAttendanceDay);
                holder.cardContainer = (CardView) convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (AttendanceDayViewHolder) convertView.getTag();
            }

            ModelAttendanceCalender jsonObject = (ModelAttendanceCalender) this.calendarDays.get(position);
            // Only the statuses NA and Attended, in any letter case, stay selectable. Any other
            // status colours the card red, adds a (Holiday) suffix and disables the radio.
            if (!jsonObject.getAttendanceStatus().equalsIgnoreCase("NA")  && !jsonObject.getAttendanceStatus().equalsIgnoreCase("Attended")) {
                holder.cardContainer.setCardBackgroundColor(activity.getResources().getColor(R.color.review_red));
                holder.radioButton.setText(AppUtils.formatDateMonthDayYear(jsonObject.getAttendanceDate()) + " (Holiday)");
                holder.radioButton.setEnabled(false);
            } else {
                holder.radioButton.setText(AppUtils.formatDateMonthDayYear(jsonObject.getAttendanceDate()));
            }

            // The checked state is set from selectedPosition on every redraw, so after a new
            // selection only the chosen row stays checked.
            holder.radioButton.setChecked(position == this.selectedPosition);
            holder.radioButton.setTag(position);
            holder.radioButton.setOnClickListener(v -> {
                onRowClicked(v);
            });
            return convertView;
        }

        /**
         * ListView needs at least one view type, so an empty list reports 1. With 5 dates it
         * reports 5, matching getItemViewType's range of 0 to 4.
         */
        public int getViewTypeCount() {
            return this.calendarDays.size() == 0 ? 1 : this.calendarDays.size();
        }

        /**
         * Caches the row's radio and card so a reused row skips findViewById.
         */
        public class AttendanceDayViewHolder {
            private RadioButton radioButton;
            private CardView cardContainer;

            public AttendanceDayViewHolder() {
            }
        }
    }
}
