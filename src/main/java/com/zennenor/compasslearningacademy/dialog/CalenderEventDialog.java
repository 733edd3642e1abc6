/*
 * A full-screen dialog showing the details of one calendar event: course, module, title, venue,
 * date range and time range. The event and the host calendar activity come from the constructor.
 * onCreate fills the text views from the event and wires three controls. The go-to-course link
 * opens the details of the event's course and is hidden for the trainer calendar type.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCalenderEvents;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyCalender;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class CalenderEventDialog  extends Dialog {
    @BindView(R.id.btnCloseReview)
    LinearLayout btnCloseReview;

    @BindView(R.id.gotocourse)
    AppCompatTextView gotocourse;

    @BindView(R.id.textCourseName)
    AppCompatTextView textCourseName;

    @BindView(R.id.textDate)
    AppCompatTextView textDate;

    @BindView(R.id.textModuleName)
    AppCompatTextView textModuleName;

    @BindView(R.id.textTime)
    AppCompatTextView textTime;

    @BindView(R.id.textTitle)
    AppCompatTextView textTitle;

    @BindView(R.id.textVenue)
    AppCompatTextView textVenue;

    @BindView(R.id.ok)
    AppCompatTextView ok;

    private String authHeader;
    private ActivityMyCalender activity;
    private ModelCalenderEvents event;
    private APIInterface apiService;

    private void setClickListeners() {
        this.gotocourse.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The course screen receives the event's course id and a flag marking that it was
                // opened from the calendar; this dialog stays open behind it.
                Intent courseIntent = new Intent(CalenderEventDialog.this.activity, CourseDetailsNewActivity.class);
                courseIntent.putExtra("CourseId", CalenderEventDialog.this.event.getCourseId());
                courseIntent.putExtra("fromCalender", true);
                CalenderEventDialog.this.activity.startActivity(courseIntent);
            }
        });
        // ok and the close layout both dismiss the dialog.
        this.ok.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                CalenderEventDialog.this.dismiss();
            }
        });
        this.btnCloseReview.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                CalenderEventDialog.this.dismiss();
            }
        });
    }

    public CalenderEventDialog(ActivityMyCalender activity, ModelCalenderEvents event) {
        super(activity);
        this.activity = activity;
        this.event = event;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.zennenor.compasslearningacademy.R.layout.calender_event);
        // The dialog fills the screen in both directions.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        // A failure while building the service or header is only logged, and the dialog still
        // fills in, since the texts come from the event alone.
        try {
            this.apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            this.authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // calendarType is a static field of the calendar activity and must be non-null here;
        // trainer in any letter case hides the link.
        if (ActivityMyCalender.calendarType.equalsIgnoreCase("trainer")) {
            this.gotocourse.setVisibility(View.GONE);
        }

        // Both ends are cut from a date-time down to the date alone, so the date line reads start
        // date, a dash, then end date, repeating the same date for a one-day event.
        String startDate = AppUtils.convertDateFormat(this.event.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String endDate = AppUtils.convertDateFormat(this.event.getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        this.textCourseName.setText(this.event.getCourseName());
        this.textModuleName.setText(this.event.getModuleName());
        this.textTitle.setText(this.event.getTitle());
        this.textVenue.setText(this.event.getPlaceName());
        this.textDate.setText(startDate + " - " + endDate);
        // Times are shown as the event gives them, joined with a dash.
        this.textTime.setText(this.event.getStartTimes() + " - " +
                this.event.getEndTimes());
        this.setClickListeners();
    }
}
