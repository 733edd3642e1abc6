package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Frame;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;

import host.Host;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IltAttendanceTest {

    static final long T = 8000;
    static final LocalDate TODAY = LocalDate.now();

    /** Both registered sessions run from yesterday to the day after tomorrow; nobody has attended yet. */
    @Before
    public void sessionsAroundToday() {
        for (String id : new String[] {"501", "502"}) {
            sessionDays(id, TODAY.minusDays(1), TODAY.plusDays(2));
        }
        JsonArray attendance = Host.backend().table("iltAttendance");
        while (attendance.size() > 0) {
            attendance.remove(0);
        }
        Host.backend().find("iltRegistrations", "scheduleID", "502").addProperty("trainingRequesStatus", "Registered");
        JsonArray holidays = new JsonArray();
        holidays.add(TODAY.plusDays(1).toString());
        Host.backend().find("iltSchedules", "scheduleID", "502").add("holidays", holidays);
    }

    static void sessionDays(String scheduleId, LocalDate from, LocalDate to) {
        JsonObject s = Host.backend().find("iltSchedules", "scheduleID", scheduleId);
        s.addProperty("startDate", from + " 00:00:00");
        s.addProperty("endDate", to + " 00:00:00");
    }

    /** From the ILT course list (the drawer's attendance entry) to the schedules of the named module. */
    static Activity schedules(Activity dashboard, String module) {
        Activity courses = Host.start(new Intent(dashboard, ILTCourseList.class));
        RecyclerView list = courses.findViewById(R.id.recycleILTCourses);
        Host.until(() -> list.getAdapter() != null, T);
        Host.row(list, module).findViewById(R.id.goButton).performClick();
        Activity schedules = Host.start(Host.nextStarted(courses, T));
        RecyclerView rows = schedules.findViewById(R.id.recycleILTSchedules);
        Host.until(() -> rows.getAdapter() != null, T);
        shadowOf(schedules.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return schedules;
    }

    /** Taps "mark attendance" on the first schedule; returns the screen it opens or null. */
    static Activity markAttendance(Activity schedules) {
        RecyclerView rows = schedules.findViewById(R.id.recycleILTSchedules);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.btnMarkAttendance).performClick();
        Intent next = Host.nextStarted(schedules, 300);
        return next == null ? null : Host.start(next);
    }

    /** The camera sees the frame: the surface is created, the scanner's camera started, and the frame delivered. */
    static void show(Activity scan, String qrText) throws Exception {
        SurfaceView camera = scan.findViewById(R.id.cameraView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        CameraSource.deliverFrame(new Frame.Builder().setBitmap(bitmap).build());
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }

    /** The QR code of a learner's profile. */
    static String qrOf(String userId, String name, String email) {
        JsonObject data = new JsonObject();
        data.addProperty("Id", 1);
        data.addProperty("UserId", userId);
        data.addProperty("UserName", name);
        data.addProperty("UserEmail", Host.backend().encrypt(email).trim());
        return data.toString();
    }

    /** Taps the day of the shown month in the calendar. */
    static void tapDay(CalendarView calendar, LocalDate day) {
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 800);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.getDayOfMonth() - 1;
        float x = 100f * (cell % 7) + 50;
        float y = 100f * (2 + cell / 7) + 50;
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits until the calendar has its events (its progress dialog closed). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        Host.until(() -> !progress.isShowing(), T);
    }

    /** Runs the main looper until the calendar's calls are answered: the shown academy filter asks too. */
    static void answered() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) app.network.ApiClient.customGsonTimeoutRetrofit().callFactory();
        Host.until(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0, T);
        Host.until(() -> true, 0);
    }

    /** The event labels the calendar lists for the tapped day. */
    static ViewGroup dayEvents(Activity calendar) {
        RecyclerView list = calendar.findViewById(R.id.recycleCalender);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, T);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0).findViewById(R.id.eventsLayout);
    }

    @Test
    public void aLearnerMarksAttendanceByOtpAndFindsTheSessionInTheCalendar() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity schedules = schedules(dashboard, "Complaint desk workshop");
        Host.screenshot(schedules, "ilt-schedules");

        // a classroom course: the learner picks the day from the session's days, then gives the OTP
        markAttendance(schedules);
        View row = ((RecyclerView) schedules.findViewById(R.id.recycleILTSchedules)).getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.scheduleTimeValue)).getText().toString().startsWith("14:00 - 17:00, "));
        Dialog days = ShadowDialog.getLatestDialog();
        ListView list = days.findViewById(R.id.attendanceDaysList);
        Host.until(() -> list.getAdapter() != null, T);
        assertEquals(4, list.getAdapter().getCount());
        Host.screenshot(days, "ilt-attendance-days");
        list.getAdapter().getView(1, null, list).findViewById(R.id.radioOptionAttendanceDay).performClick();
        days.findViewById(R.id.btnScan).performClick();
        Activity scan = Host.start(Host.nextStarted(schedules, T));
        // an OTP sent to the learner's mobile number
        Host.tap(scan, R.id.button_send_otp);
        Host.type(scan, R.id.edit_mobile_number, "9876543210");
        Host.tap(scan, R.id.button_resend_otp_mobilenum);
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog, T);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        JsonArray otps = Host.backend().table("iltOtps");
        Host.type(scan, R.id.editEnterOTP, otps.get(otps.size() - 1).getAsJsonObject().get("otp").getAsString());
        Host.tap(scan, R.id.submitOptImg);
        Host.until(() -> scan.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE, T);
        Host.screenshot(scan, "ilt-attendance");
        JsonObject mark = Host.backend().table("iltAttendance").get(0).getAsJsonObject();
        assertEquals("learner1", mark.get("userId").getAsString());
        assertEquals(TODAY.toString(), mark.get("date").getAsString());
        assertEquals("OTP", mark.get("method").getAsString());

        // the calendar lists the day's sessions; one opens in its dialog
        Activity calendar = Host.start(new Intent(dashboard, ActivityMyCalender.class));
        Host.until(() -> ((Spinner) calendar.findViewById(R.id.organizationSpinner)).getAdapter() != null, T);
        // the learner's own calendar: the organisation's and trainer's calendars and the academy filter start hidden
        for (int id : new int[] {R.id.calendarViewOrg, R.id.calendarViewTrainer, R.id.spinner, R.id.academyText}) {
            assertEquals(View.GONE, calendar.findViewById(id).getVisibility());
        }
        settle();
        assertEquals("learner", ActivityMyCalender.calendarType);
        tapDay(calendar.findViewById(R.id.calendarView), TODAY);
        ViewGroup events = dayEvents(calendar);
        assertEquals(2, events.getChildCount());
        Host.screenshot(calendar, "ilt-calendar");
        View drill = null;
        for (int i = 0; i < events.getChildCount(); i++) {
            drill = ((TextView) events.getChildAt(i)).getText().toString().endsWith("Fire drill workshop (FD-2612-A)") ? events.getChildAt(i) : drill;
        }
        drill.performClick();
        Dialog event = ShadowDialog.getLatestDialog();
        Host.screenshot(event, "ilt-calendar-event");
        assertEquals("Fire safety at the branch", ((TextView) event.findViewById(R.id.textCourseName)).getText().toString());
        assertEquals("Training room 2", ((TextView) event.findViewById(R.id.textVenue)).getText().toString());
        event.dismiss();

        // the organisation's calendar, for one academy
        ((TabLayout) calendar.findViewById(R.id.tabs)).getTabAt(2).select();
        answered();
        ((Spinner) calendar.findViewById(R.id.organizationSpinner)).setSelection(2);
        answered();
        tapDay(calendar.findViewById(R.id.calendarViewOrg), TODAY);
        ViewGroup orgEvents = dayEvents(calendar);
        assertEquals(1, orgEvents.getChildCount());
        assertTrue(((TextView) orgEvents.getChildAt(0)).getText().toString().endsWith("(CD-2612-B)"));

        // left and opened again, the calendar is the learner's own once more: an organisation
        // session today that the learner is not on stays out of it
        JsonObject other = Host.backend().find("iltSchedules", "scheduleID", "503");
        JsonObject seeded = other.deepCopy();
        sessionDays("503", TODAY, TODAY);
        calendar.finish();
        Activity again = Host.start(new Intent(dashboard, ActivityMyCalender.class));
        answered();
        settle();
        tapDay(again.findViewById(R.id.calendarView), TODAY);
        assertEquals(2, dayEvents(again).getChildCount());
        other.add("startDate", seeded.get("startDate"));
        other.add("endDate", seeded.get("endDate"));
    }

    @Test
    public void theTrainerScansALearnersQrCode() throws Exception {
        Activity schedules = schedules(Host.signIn("compass", "manager1", "Manage@2024"), "Fire drill workshop");
        // a blended course with attendance on the current date: the scanner opens at once
        Activity scan = markAttendance(schedules);
        show(scan, qrOf("learner1", "Asha Rao", "asha.rao@example.com"));
        assertEquals("Asha Rao", ((TextView) scan.findViewById(R.id.userNameValue)).getText().toString());
        assertEquals("asha.rao@example.com", ((TextView) scan.findViewById(R.id.userEmailValue)).getText().toString());
        Host.tap(scan, R.id.btnOK);
        Host.until(() -> scan.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE, T);
        Host.screenshot(scan, "ilt-qr-attendance");
        JsonObject mark = Host.backend().table("iltAttendance").get(0).getAsJsonObject();
        assertEquals("learner1", mark.get("userId").getAsString());
        assertEquals("QR", mark.get("method").getAsString());
        assertEquals("manager1", mark.get("markedBy").getAsString());
    }

    @Test
    public void aRegisteredLearnerConfirmsAvailability() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Intent intent = new Intent(dashboard, ILTCourseActivity.class);
        intent.putExtra("ModuleTitle", "Complaint desk workshop");
        intent.putExtra("ModuleDescription", "Two afternoons at the desk");
        intent.putExtra("CourseID", 3);
        intent.putExtra("ModuleID", 34);
        Activity module = Host.start(intent);
        Host.until(() -> ((TextView) module.findViewById(R.id.scheduleCode)).length() > 0, T);
        assertEquals("CD-2612-B", ((TextView) module.findViewById(R.id.scheduleCode)).getText().toString());
        assertEquals(View.VISIBLE, module.findViewById(R.id.availabilityGroup).getVisibility());
        Host.tap(module, R.id.radioAvailable);
        Host.tap(module, R.id.buttonSubmit);
        Host.until(() -> module.findViewById(R.id.availabilityConfirmationLayout).getVisibility() == View.VISIBLE, T);
        Host.screenshot(module, "ilt-course");
        assertEquals(module.getString(R.string.available), ((TextView) module.findViewById(R.id.availabilityConfirmation)).getText().toString());
        assertEquals("Availability", Host.backend().find("iltRegistrations", "scheduleID", "502").get("trainingRequesStatus").getAsString());
    }

    @Test
    public void aWrongOtpMarksNothing() {
        Activity schedules = schedules(Host.signIn("compass", "learner1", "Learn@2024"), "Complaint desk workshop");
        markAttendance(schedules);
        Dialog days = ShadowDialog.getLatestDialog();
        ListView list = days.findViewById(R.id.attendanceDaysList);
        Host.until(() -> list.getAdapter() != null, T);
        list.getAdapter().getView(1, null, list).findViewById(R.id.radioOptionAttendanceDay).performClick();
        days.findViewById(R.id.btnScan).performClick();
        Activity scan = Host.start(Host.nextStarted(schedules, T));
        Host.type(scan, R.id.editEnterOTP, "000000");
        Host.tap(scan, R.id.submitOptImg);
        Host.until(() -> scan.findViewById(R.id.progressAttendance).getVisibility() == View.GONE, T);
        assertEquals(scan.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.backend().table("iltAttendance").size());
    }

    @Test
    public void aWrongQrCodeOrAClosedSessionMarksNothing() throws Exception {
        Activity trainer = schedules(Host.signIn("compass", "manager1", "Manage@2024"), "Fire drill workshop");
        Activity qr = markAttendance(trainer);
        show(qr, "not a profile code");
        assertEquals(View.VISIBLE, qr.findViewById(R.id.wrongQRLayout).getVisibility());

        // the session ended last week
        sessionDays("501", TODAY.minusDays(9), TODAY.minusDays(7));
        Host.tap(qr, R.id.btnScanAgain);
        show(qr, qrOf("learner1", "Asha Rao", "asha.rao@example.com"));
        Host.tap(qr, R.id.btnOK);
        // the reason is shown, and the scanner is ready for the next code
        Host.until(() -> "The session is not open for attendance on this date".equals(ShadowToast.getTextOfLatestToast()), T);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.scanLayout).getVisibility());
        assertEquals(0, Host.backend().table("iltAttendance").size());
    }
}
