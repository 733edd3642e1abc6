/*
 * Shows a user's calendar events month by month in one of three calendar views (learner, trainer
 * and organization), switched by tabs, and lists the events of a tapped day under the calendar.
 * onCreate sets the month and year spinners to today, attaches page-flip and day-click listeners
 * to each view, and starts the first month fetch. Every fetch reads the static calendarType to
 * pick its endpoint, and a nonzero selectedOrgId switches to the organization-scoped request. A
 * month reply replaces allEvents and redraws the day markers. A day click filters allEvents into
 * dayEvents and runs fetchDayEvents, after which showSortedEvents groups dayEvents by date for the
 * RecyclerView, while currentMonth and the per-view page-changed flags carry the paging state
 * between these calls.
 */
package com.zennenor.compasslearningacademy.view;

import com.applandeo.materialcalendarview.EventDay;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.R.array;
import com.zennenor.compasslearningacademy.R.layout;
import com.zennenor.compasslearningacademy.R.string;
import com.zennenor.compasslearningacademy.dialog.CalenderEventDialog;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCalenderEvents;
import com.zennenor.compasslearningacademy.model.ModelCalenderOrgRequestBody;
import com.zennenor.compasslearningacademy.model.ModelCalenderRequestBody;
import com.zennenor.compasslearningacademy.model.ModelOrgAcademy;
import com.zennenor.compasslearningacademy.model.ModelSortedEvents;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.tabs.TabLayout;

import adapter.CalendarEventsAdapter;
import adapter.SpinnerCategoryAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.InsetIcons;
import app.util.UserSession;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All screen state lives in instance fields that view listeners and Retrofit callbacks change; on
 * Android, Retrofit delivers those callbacks on the main thread, so the fields are read and
 * written from one thread.
 */
public class ActivityMyCalender extends ActivityBase {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarViewOrg)
    CalendarView calendarViewOrg;
    @BindView(R.id.calendarViewTrainer)
    CalendarView calendarViewTrainer;
    @BindView(R.id.monthSpinner)
    AppCompatSpinner mMonthSpinner;
    @BindView(R.id.yearSpinner)
    AppCompatSpinner mYearSpinner;
    @BindView(R.id.refreshButton)
    AppCompatButton mRefreshButton;
    @BindView(R.id.recycleCalender)
    RecyclerView mRecycleCalender;
    @BindView(R.id.eventProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.txtNoEvent)
    AppCompatTextView mNoEvent;
    @BindView(R.id.org_spinner)
    AppCompatSpinner organizationSpinner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner)
    RelativeLayout spinner;
    @BindView(R.id.label)
    AppCompatTextView academyText;

    /**
     * One spinner dialog is shared by every fetch. Each fetch shows it before enqueueing, and
     * every response, failure and catch path dismisses it.
     */
    ProgressDialog progressDialog;
    private List<String> monthNames, yearNames;
    private ArrayAdapter monthAdapter, yearAdapter;
    /**
     * Holds the events of the last tapped day, filtered from allEvents by the day-click handlers.
     * showSortedEvents groups this list for display, and fetchDayEvents swaps in the server list
     * only when this one is empty.
     */
    private List<ModelCalenderEvents> dayEvents = new ArrayList<>();
    /**
     * Holds the events of the last non-empty month reply for the visible view. The reference is
     * replaced by the response list, and it is the source for both the markers and the day
     * filtering.
     */
    private List<ModelCalenderEvents> allEvents = new ArrayList<>();
    /**
     * Holds the per-date groups built from dayEvents. The event click handler indexes into it with
     * the adapter's group position and in-group index, so it must be the list the current adapter
     * was built from.
     */
    private List<ModelSortedEvents> sortedEvents = new ArrayList<>();
    private CalendarEventsAdapter eventsAdapter;
    private int pageIndex = 0;
    /**
     * Month index of the page on screen, 0-based like Calendar.MONTH. loadMonthEvents resets it to
     * the month spinner position, and each page flip steps it by one without clamping. For
     * example, 0 stepped back gives -1, which the lenient default Calendar reads as December of
     * the year before the spinner year.
     */
    private int currentMonth = 0;
    /**
     * Static, so the value is shared by every instance of this screen and outlives it; onCreate
     * sets it back to "learner", the tab the screen opens on. It must be "learner", "trainer" or
     * "orgnization", because each fetch picks its endpoint from it.
     */
    public static String calendarType = "learner";
    /**
     * There is one flag per view, and the trainer and organization flags on the next two lines
     * work the same way. A page flip of that view sets it true and a day click on it sets it
     * false. While it is true, showSortedEvents empties dayEvents before grouping, so after a flip
     * the list stays empty until a day is tapped.
     */
    boolean learnerPageChanged = false;
    boolean trainerPageChanged = false;
    boolean orgPageChanged = false;
    private APIInterface apiInterface;
    private String authToken;
    /**
     * userRole and implicitRole start empty and keep that value if decryption in onCreate throws.
     * The trainer tab stays usable only when either one equals TR, ignoring case.
     */
    private String userRole = "";
    String implicitRole = "";
    private SpinnerCategoryAdapter organizationAdapter;
    /**
     * loadOrganizations fills this list with a placeholder of id 0 at index 0, followed by the
     * server list, so spinner positions map one to one onto it. It stays null until that reply
     * arrives.
     */
    List<ModelOrgAcademy> organizations;
    /**
     * A value of 0 means no organization is chosen, so loadMonthEvents and the organization page
     * listeners send the plain range request. Any other value sends the id with the range through
     * fetchOrgMonthEvents.
     */
    int selectedOrgId = 0;

    /**
     * Builds the screen and wires every listener. The order matters: loadMonthEvents reads the
     * spinner positions, apiInterface and authToken, so the spinners are set and the client and
     * token are built before the first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout.activity_my_calender);
        ButterKnife.bind(this);
        // When AppConfig blocks screen capture, FLAG_SECURE keeps this window out of screenshots
        // and screen recordings.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null. Any exception while setting the up arrow is logged,
        // and setup continues.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        try {
            userRole = AesCipher.decrypt(UserSession.userDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The month array must list months in Calendar order from index 0, because the spinner
        // position is used directly as Calendar.MONTH here and in loadMonthEvents. Every year
        // entry must parse as an integer for the Integer.parseInt calls on the selected year.
        String[] monthList = getResources().getStringArray(array.monthArray);
        String[] yearList = getResources().getStringArray(array.yearArray);
        monthNames = new ArrayList();
        yearNames = new ArrayList();
        monthNames = Arrays.asList(monthList);
        yearNames = Arrays.asList(yearList);

        monthAdapter = new ArrayAdapter<>(this, layout.spinner_item, monthNames);
        yearAdapter = new ArrayAdapter<>(this, layout.spinner_item, yearNames);
        mMonthSpinner.setAdapter(monthAdapter);
        mYearSpinner.setAdapter(yearAdapter);

        //-----------Set current month and year in spinners-----------//

        Calendar calendar = Calendar.getInstance();

        int month = calendar.get(Calendar.MONTH); //current month
        int year = calendar.get(Calendar.YEAR); //current year

        // Calendar.MONTH counts from 0, so month 2 selects the third entry of the month array.
        mMonthSpinner.setSelection(month);
        // indexOf gives -1 when the current year is not in the year array. A match needs the entry
        // to be the plain digit string that String.valueOf produces.
        int yearSpinnerPosition = yearNames.indexOf(String.valueOf(year));
        mYearSpinner.setSelection(yearSpinnerPosition);

        //-----------Set current month and year in spinners-----------//
        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // This is the Authorization value sent with every request in this class: the token type
        // and the access token joined by a single space.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting Your Events...");
        // Reset here because calendarType is static and may still hold the value a previous
        // instance left. The first fetch just below must use the learner endpoint.
        calendarType = "learner";
        // The month fetch and the organization list request run independently; the organization
        // reply only fills the organization spinner.
        loadMonthEvents();
        loadOrganizations();
        try {
            implicitRole = AesCipher.decrypt(UserSession.userDetails.getImplicitRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three day-click lambdas capture this same Calendar instance, and each handler
        // changes its day field when it runs.
        calendarView.setOnDayClickListener(day -> onLearnerDayClick(calendar, day));
        // A backward flip moves currentMonth down by one and requests the first to the last day of
        // that month for the current calendarType. The year always comes from the year spinner, so
        // crossing a year edge relies on Calendar rolling the month over. With spinner year Y and
        // currentMonth 0, the request covers 1 to 31 December of Y-1.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {

            @Override
            public void onChange() {
                // The day list is hidden at once and stays hidden until a later showSortedEvents
                // call makes it visible again.
                mRecycleCalender.setVisibility(View.GONE);
                currentMonth = currentMonth - 1;
                int selectedYear = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.MONTH, currentMonth); //set Current month
                startDate.set(Calendar.YEAR, selectedYear); // set Current year
                // Day 1 is set before the month's maximum is read. Without it, a current date of
                // the 31st in a 30-day target month would roll the calendar into the following
                // month.
                startDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
                AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + selectedYear);
                // The pattern carries a fixed 00:00:00 time part, and the end pattern below
                // carries 23:59:59, so the Calendar's current time of day does not enter the
                // range.
                String strStartDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

                // The same Calendar is moved to the last day of the target month: 28 or 29 for
                // February, and 30 for April.
                startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                String strEndDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                // Replacing the space with T gives the yyyy-MM-ddTHH:mm:ss form sent in the
                // request body.
                String startDateT = strStartDate.replace(" ", "T");
                String endDateT = strEndDate.replace(" ", "T");
                ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(startDateT, endDateT);
                // Marking the learner view as flipped makes the showSortedEvents call after this
                // month's reply empty the day list.
                learnerPageChanged = true;
                // When offline, a flip only hides the list. Only loadMonthEvents shows the
                // no-connection dialog.
                if (NetworkUtils.isOnline(ActivityMyCalender.this)) {
                    fetchMonthEvents(requestBody);
                }
            }
        });

        // A forward flip mirrors the backward one with currentMonth up by one. From 11 (December)
        // it becomes 12, which Calendar reads as January of the year after the spinner year.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {

            @Override
            public void onChange() {
                learnerPageChanged = true;
                mRecycleCalender.setVisibility(View.GONE);
                currentMonth = currentMonth + 1;
                int selectedYear = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.MONTH, currentMonth); //set Current month
                startDate.set(Calendar.YEAR, selectedYear); // set Current year
                startDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
                AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + selectedYear);
                String strStartDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

                startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                String strEndDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                String startDateT = strStartDate.replace(" ", "T");
                String endDateT = strEndDate.replace(" ", "T");
                ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(startDateT, endDateT);
                if (NetworkUtils.isOnline(ActivityMyCalender.this)) {
                    fetchMonthEvents(requestBody);
                }
            }
        });

        // The trainer view's listeners repeat the learner ones but set trainerPageChanged. They
        // still choose the endpoint through calendarType, which the tab handler sets to trainer
        // when this view is shown.
        calendarViewTrainer.setOnDayClickListener(day -> onTrainerDayClick(calendar, day));
        calendarViewTrainer.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {

            @Override
            public void onChange() {
                mRecycleCalender.setVisibility(View.GONE);
                currentMonth = currentMonth - 1;
                int selectedYear = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.MONTH, currentMonth); //set Current month
                startDate.set(Calendar.YEAR, selectedYear); // set Current year
                startDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
                AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + selectedYear);
                String strStartDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

                startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                String strEndDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                String startDateT = strStartDate.replace(" ", "T");
                String endDateT = strEndDate.replace(" ", "T");
                ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(startDateT, endDateT);
                trainerPageChanged = true;
                if (NetworkUtils.isOnline(ActivityMyCalender.this)) {
                    fetchMonthEvents(requestBody);
                }
            }
        });

        calendarViewTrainer.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {

            @Override
            public void onChange() {
                trainerPageChanged = true;
                mRecycleCalender.setVisibility(View.GONE);
                currentMonth = currentMonth + 1;
                int selectedYear = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.MONTH, currentMonth); //set Current month
                startDate.set(Calendar.YEAR, selectedYear); // set Current year
                startDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
                AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + selectedYear);
                String strStartDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

                startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                String strEndDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                String startDateT = strStartDate.replace(" ", "T");
                String endDateT = strEndDate.replace(" ", "T");
                ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(startDateT, endDateT);
                if (NetworkUtils.isOnline(ActivityMyCalender.this)) {
                    fetchMonthEvents(requestBody);
                }
            }
        });

        calendarViewOrg.setOnDayClickListener(day -> onOrgDayClick(calendar, day));
        // Organization-view flips differ from the other two views in the end of the range and in
        // the choice between the scoped and plain requests.
        calendarViewOrg.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {

            @Override
            public void onChange() {
                mRecycleCalender.setVisibility(View.GONE);
                currentMonth = currentMonth - 1;
                int selectedYear = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.MONTH, currentMonth); //set Current month
                startDate.set(Calendar.YEAR, selectedYear); // set Current year
                startDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
                AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + selectedYear);
                String strStartDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

                // The end bound uses a separate Calendar placed one month after the page month, so
                // the request spans two months. From month index 3 (April), the range runs from 1
                // April to 31 May.
                Calendar endDate = Calendar.getInstance();
                endDate.set(Calendar.MONTH, currentMonth + 1);
                endDate.set(Calendar.YEAR, selectedYear);
                // Day 1 comes before getActualMaximum here for the same rollover reason as in the
                // learner listener.
                endDate.set(Calendar.DAY_OF_MONTH, 1);
                endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                String strEndDate = AppUtils.formatTimestamp(endDate.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                String startDateT = strStartDate.replace(" ", "T");
                String endDateT = strEndDate.replace(" ", "T");
                ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(startDateT, endDateT);
                orgPageChanged = true;

                if (NetworkUtils.isOnline(ActivityMyCalender.this)) {
                    // A nonzero selectedOrgId sends that id with the range to fetchOrgMonthEvents.
                    // Otherwise fetchMonthEvents picks its endpoint from calendarType.
                    if (selectedOrgId != 0) {
                        ModelCalenderOrgRequestBody orgCalenderBody = new ModelCalenderOrgRequestBody(selectedOrgId, startDateT, endDateT);
                        fetchOrgMonthEvents(orgCalenderBody);
                    } else
                        fetchMonthEvents(requestBody);
                }
            }
        });

        // A forward flip of the organization view uses the same two-month range and the same
        // request choice as the backward flip, with currentMonth up by one.
        calendarViewOrg.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {

            @Override
            public void onChange() {
                orgPageChanged = true;
                mRecycleCalender.setVisibility(View.GONE);
                currentMonth = currentMonth + 1;
                int selectedYear = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.MONTH, currentMonth); //set Current month
                startDate.set(Calendar.YEAR, selectedYear); // set Current year
                startDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
                AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + selectedYear);
                String strStartDate = AppUtils.formatTimestamp(startDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

                Calendar endDate = Calendar.getInstance();
                endDate.set(Calendar.MONTH, currentMonth + 1);
                endDate.set(Calendar.YEAR, selectedYear);
                endDate.set(Calendar.DAY_OF_MONTH, 1);
                endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                String strEndDate = AppUtils.formatTimestamp(endDate.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                String startDateT = strStartDate.replace(" ", "T");
                String endDateT = strEndDate.replace(" ", "T");
                ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(startDateT, endDateT);
                if (NetworkUtils.isOnline(ActivityMyCalender.this)) {
                    if (selectedOrgId != 0) {
                        ModelCalenderOrgRequestBody orgCalenderBody = new ModelCalenderOrgRequestBody(selectedOrgId, startDateT, endDateT);
                        fetchOrgMonthEvents(orgCalenderBody);
                    } else
                        fetchMonthEvents(requestBody);
                }
            }
        });
        // Tab positions 0, 1 and 2 map to the learner, trainer and organization views in the
        // switch below.
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        // Only users whose role or implicit role is TR can see the trainer tab. For everyone else,
        // the view of the tab at index 1 is hidden, but the tab keeps its position, so positions
        // in onTabSelected do not shift.
        if (userRole.equalsIgnoreCase("TR") || implicitRole.equalsIgnoreCase("TR")) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            tab.view.setVisibility(View.GONE);
        }
        // Only a change of tab does anything; reselecting the current tab is ignored because
        // onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CalendarView calView;
                switch (tab.getPosition()) {
                    case 0:
                        // Each case first resets the organization spinner to its placeholder and
                        // selectedOrgId to 0. That makes the loadMonthEvents call at the end of
                        // each case send the plain, unscoped request for the new tab.
                        organizationSpinner.setSelection(0);
                        selectedOrgId = 0;
                        spinner.setVisibility(View.GONE);
                        academyText.setVisibility(View.GONE);
                        calendarView.setVisibility(View.VISIBLE);
                        calendarViewTrainer.setVisibility(View.GONE);
                        calendarViewOrg.setVisibility(View.GONE);
                        calendarType = "learner";
                        // Both event lists are emptied, so nothing from the previous tab is left
                        // for day filtering or grouping.
                        dayEvents.clear();
                        allEvents.clear();
                        calView = calendarView;
                        // showCalendarMarkers later targets this view by calendarType.
                        // showCurrentMonthPage moves the view to today's month, while
                        // loadMonthEvents fetches the month shown in the spinners and resets
                        // currentMonth to it.
                        calView.showCurrentMonthPage();
                        loadMonthEvents();
                        break;
                    case 1:
                        organizationSpinner.setSelection(0);
                        selectedOrgId = 0;
                        spinner.setVisibility(View.GONE);
                        academyText.setVisibility(View.GONE);
                        calendarView.setVisibility(View.GONE);
                        calendarViewTrainer.setVisibility(View.VISIBLE);
                        calendarViewOrg.setVisibility(View.GONE);
                        calendarType = "trainer";
                        dayEvents.clear();
                        allEvents.clear();
                        calView = calendarViewTrainer;
                        calView.showCurrentMonthPage();
                        loadMonthEvents();
                        break;
                    case 2:
                        organizationSpinner.setSelection(0);
                        selectedOrgId = 0;
                        spinner.setVisibility(View.VISIBLE);
                        academyText.setVisibility(View.VISIBLE);
                        calendarView.setVisibility(View.GONE);
                        calendarViewTrainer.setVisibility(View.GONE);
                        calendarViewOrg.setVisibility(View.VISIBLE);
                        // This exact string is what the endpoint checks in each fetch and in
                        // showCalendarMarkers compare against.
                        calendarType = "orgnization";
                        dayEvents.clear();
                        allEvents.clear();
                        calView = calendarViewOrg;
                        calView.showCurrentMonthPage();
                        loadMonthEvents();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        organizationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selections are ignored unless the organization view is showing.
                if (calendarViewOrg.getVisibility() != View.VISIBLE)
                    return;
                calendarType = "orgnization";
                dayEvents.clear();
                // Position i indexes organizations directly because the adapter was built from
                // that list. The placeholder at position 0 gives id 0, which sends loadMonthEvents
                // back to the unscoped request.
                selectedOrgId = organizations.get(i).getId();
                mRecycleCalender.setVisibility(View.GONE);
                loadMonthEvents();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Fetches the academy list and builds the organization spinner from it. A failure is only
     * logged, and a reply other than HTTP 200 leaves organizations null and the spinner without an
     * adapter, so no organization can be picked.
     */
    private void loadOrganizations() {
        try {
            Call<List<ModelOrgAcademy>> academyCall = apiInterface.getOrgAcademyList(authToken);
            academyCall.enqueue(new Callback<List<ModelOrgAcademy>>() {
                @Override
                public void onFailure(Call<List<ModelOrgAcademy>> call, Throwable t) {
                    try {
                        AppLogger.error("ERROR", "" + t.toString());
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onResponse(Call<List<ModelOrgAcademy>> call, Response<List<ModelOrgAcademy>> response) {
                    try {
                        if (response.raw().code() == 200) {
                            organizations = new ArrayList<>();
                            // This id-0 entry at index 0 is what the rest of the class treats as
                            // no organization chosen.
                            organizations.add(new ModelOrgAcademy(0, "Select"));
                            organizations.addAll(response.body());
                            organizationAdapter = new SpinnerCategoryAdapter(ActivityMyCalender.this, organizations);
                            organizationSpinner.setAdapter(organizationAdapter);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the tapped day's events from the endpoint chosen by calendarType, then redraws the
     * markers from allEvents (not from the reply) and rebuilds the day list. The reply replaces
     * dayEvents only when dayEvents is empty. The day-click handlers call this only after finding
     * at least one match, so on that path the locally filtered dayEvents is what gets shown.
     */
    private void fetchDayEvents(ModelCalenderRequestBody requestBody) {
        progressDialog.show();
        Call<List<ModelCalenderEvents>> calenderEventsCall = null;
        if (calendarType.equalsIgnoreCase("learner"))
            calenderEventsCall = apiInterface.getCalenderEvents(authToken, requestBody);
        if (calendarType.equalsIgnoreCase("trainer"))
            calenderEventsCall = apiInterface.getTrainerCalenderEvents(authToken, requestBody);
        if (calendarType.equalsIgnoreCase("orgnization"))
            calenderEventsCall = apiInterface.getOrgCalenderEvents(authToken, requestBody);
        calenderEventsCall.enqueue(new Callback<List<ModelCalenderEvents>>() {
            @Override
            public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                try {
                    progressDialog.dismiss();
                    // Retrofit leaves the body null for an unsuccessful HTTP status. That case
                    // gets the server-error toast and leaves all lists untouched.
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            if (dayEvents.size() > 0) {
                                mNoEvent.setVisibility(View.GONE);
                                showCalendarMarkers(allEvents);
                                showSortedEvents();
                            } else {
                                dayEvents.clear();
                                dayEvents = response.body();
                                mNoEvent.setVisibility(View.GONE);
                                showCalendarMarkers(allEvents);
                                showSortedEvents();
                            }
                        } else {
                            // An empty reply falls back to whatever dayEvents already holds. The
                            // no-events text appears only when both the reply and dayEvents are
                            // empty.
                            if (dayEvents.size() > 0) {
                                mNoEvent.setVisibility(View.GONE);
                                showCalendarMarkers(allEvents);
                                showSortedEvents();
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                                mNoEvent.setVisibility(View.VISIBLE);
                                mRecycleCalender.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        Toast.makeText(ActivityMyCalender.this, getResources().
                                getString(string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while the views update ends here, so the dialog is dismissed
                    // and a toast is shown instead of the exception propagating.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds the full marker set from the given list and replaces the markers of the view that
     * matches calendarType. Each start string must begin with yyyy-MM-dd, read at fixed character
     * positions: year 0-4, month 5-7, day 8-10. The string's month counts from 1 and Calendar's
     * from 0, so a start beginning with a year followed by -07-15 marks month index 6, day 15. A
     * malformed start throws, and every caller's try block turns that into the server-error toast.
     */
    private void showCalendarMarkers(List<ModelCalenderEvents> eventList) {
        List<EventDay> eventsList = new ArrayList<>();
        for (ModelCalenderEvents event : eventList) {
            String date = event.getStart();
            int yr = Integer.parseInt(date.substring(0, 4));
            int mnth = Integer.parseInt(date.substring(5, 7));
            int dayOfmnth = Integer.parseInt(date.substring(8, 10));
            Calendar calendar = Calendar.getInstance();
            calendar.set(yr, mnth - 1, dayOfmnth);
            eventsList.add(new EventDay(calendar, InsetIcons.createIcon(ActivityMyCalender.this)));
        }
        if (calendarType.equalsIgnoreCase("learner"))
            calendarView.setEvents(eventsList);
        if (calendarType.equalsIgnoreCase("trainer"))
            calendarViewTrainer.setEvents(eventsList);
        if (calendarType.equalsIgnoreCase("orgnization"))
            calendarViewOrg.setEvents(eventsList);
    }

    /**
     * Requests a month range for the current calendarType. A non-empty reply replaces allEvents,
     * redraws the markers and rebuilds the day list. An empty reply only shows the no-events text
     * and hides the list, leaving allEvents and the markers from the previous fetch in place.
     */
    private void fetchMonthEvents(ModelCalenderRequestBody requestBody) {
        progressDialog.show();
        Call<List<ModelCalenderEvents>> calenderEventsCall = null;
        if (calendarType.equalsIgnoreCase("learner"))
            calenderEventsCall = apiInterface.getCalenderEvents(authToken, requestBody);
        if (calendarType.equalsIgnoreCase("trainer"))
            calenderEventsCall = apiInterface.getTrainerCalenderEvents(authToken, requestBody);
        if (calendarType.equalsIgnoreCase("orgnization"))
            calenderEventsCall = apiInterface.getOrgCalenderEvents(authToken, requestBody);
        calenderEventsCall.enqueue(new Callback<List<ModelCalenderEvents>>() {
            @Override
            public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                try {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().size() == 0) {
                            mProgressBar.setVisibility(View.GONE);
                            mNoEvent.setVisibility(View.VISIBLE);
                            mRecycleCalender.setVisibility(View.GONE);
                        } else {    //--If month has events---//
                            mNoEvent.setVisibility(View.GONE);
                            allEvents.clear();
                            allEvents = response.body();
                            showCalendarMarkers(allEvents);
                            showSortedEvents();
                        }
                    } else {
                        Toast.makeText(ActivityMyCalender.this, getResources().
                                getString(string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles the reply the same way as fetchMonthEvents but sends the organization id along with
     * the range. The call is built only when calendarType is orgnization. Callers reach this only
     * with a nonzero selectedOrgId, which is set only by the organization spinner listener right
     * after it sets that type. Every tab change resets the id to 0.
     */
    private void fetchOrgMonthEvents(ModelCalenderOrgRequestBody requestBody) {
        progressDialog.show();
        Call<List<ModelCalenderEvents>> calenderEventsCall = null;
        if (calendarType.equalsIgnoreCase("orgnization"))
            calenderEventsCall = apiInterface.getOrgCalenderEvents(authToken, requestBody);
        calenderEventsCall.enqueue(new Callback<List<ModelCalenderEvents>>() {
            @Override
            public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                try {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().size() == 0) {
                            mProgressBar.setVisibility(View.GONE);
                            mNoEvent.setVisibility(View.VISIBLE);
                            mRecycleCalender.setVisibility(View.GONE);
                        } else {    //--If month has events---//
                            mNoEvent.setVisibility(View.GONE);
                            allEvents.clear();
                            allEvents = response.body();
                            showCalendarMarkers(allEvents);
                            showSortedEvents();
                        }
                    } else {
                        Toast.makeText(ActivityMyCalender.this, getResources().
                                getString(string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().
                            getString(string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Collects the tapped day's events from allEvents and runs fetchDayEvents when at least one
     * matches. A day with no match in the last month reply triggers no request and no other view
     * change.
     */
    private void onLearnerDayClick(Calendar calendar, EventDay day) {
        String sDate = AppUtils.formatTimestamp(day.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String eDate = AppUtils.formatTimestamp(day.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
        // The date part before the space is compared with the part of each event start before T,
        // so starts are expected in yyyy-MM-ddT... form. For example, a tapped date of year-03-05
        // matches a start of year-03-05T10:00:00.
        String selectedDate = sDate.split(" ")[0]; //Select Date--//
        String sDateIsoFormat = sDate.replace(" ", "T");
        String eDateIsoFormat = eDate.replace(" ", "T");
        ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(sDateIsoFormat, eDateIsoFormat);
        // Cleared before fetchDayEvents so that showSortedEvents keeps the filtered dayEvents
        // instead of emptying it.
        learnerPageChanged = false;
        dayEvents.clear();
        for (ModelCalenderEvents event : allEvents) {
            if (event.getStart().split("T")[0].equals(selectedDate)) {
                dayEvents.add(event);
            }
        }
        if (dayEvents.size() > 0) {
            fetchDayEvents(requestBody);
        }
    }

    /**
     * Works like onLearnerDayClick but clears trainerPageChanged, so the trainer view's filtered
     * list survives showSortedEvents.
     */
    private void onTrainerDayClick(Calendar calendar, EventDay day) {
        String sDate = AppUtils.formatTimestamp(day.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String eDate = AppUtils.formatTimestamp(day.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
        String selectedDate = sDate.split(" ")[0]; //Select Date--//
        String sDateIsoFormat = sDate.replace(" ", "T");
        String eDateIsoFormat = eDate.replace(" ", "T");
        ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(sDateIsoFormat, eDateIsoFormat);
        trainerPageChanged = false;
        dayEvents.clear();
        for (ModelCalenderEvents event : allEvents) {
            if (event.getStart().split("T")[0].equals(selectedDate)) {
                dayEvents.add(event);
            }
        }
        if (dayEvents.size() > 0) {
            fetchDayEvents(requestBody);
        }
    }

    /**
     * Works like onLearnerDayClick but clears orgPageChanged. Unlike the other two handlers, it
     * shows the no-events text and hides the list before filtering, so tapping a day with no
     * events leaves the empty message on screen.
     */
    private void onOrgDayClick(Calendar calendar, EventDay day) {
        String sDate = AppUtils.formatTimestamp(day.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String eDate = AppUtils.formatTimestamp(day.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
        String selectedDate = sDate.split(" ")[0]; //Select Date--//
        String sDateIsoFormat = sDate.replace(" ", "T");
        String eDateIsoFormat = eDate.replace(" ", "T");
        ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(sDateIsoFormat, eDateIsoFormat);
        orgPageChanged = false;
        dayEvents.clear();
        mNoEvent.setVisibility(View.VISIBLE);
        mRecycleCalender.setVisibility(View.GONE);
        for (ModelCalenderEvents event : allEvents) {
            if (event.getStart().split("T")[0].equals(selectedDate)) {
                dayEvents.add(event);
            }
        }
        if (dayEvents.size() > 0) {
            fetchDayEvents(requestBody);
        }
    }


    /**
     * Groups dayEvents into sortedEvents, one ModelSortedEvents per date, and binds a new adapter
     * on each call. If the visible view was flipped since its last day tap, dayEvents is emptied
     * first and the list comes out empty but visible.
     */
    private void showSortedEvents() {
        sortedEvents = new ArrayList<>();
        if (calendarType.equalsIgnoreCase("learner") && learnerPageChanged)
            dayEvents.clear();
        if (calendarType.equalsIgnoreCase("trainer") && trainerPageChanged)
            dayEvents.clear();
        if (calendarType.equalsIgnoreCase("orgnization") && orgPageChanged)
            dayEvents.clear();
        for (ModelCalenderEvents event : dayEvents) {
            // Each start is parsed with the pattern yyyy-MM-dd HH:mm:ss and cut down to its date,
            // which serves as the group key.
            String date = AppUtils.convertDateFormat(event.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            ModelSortedEvents sortedEventsModel = new ModelSortedEvents();
            sortedEventsModel.setDate(date);
            String Date = date.replace("-", "");
            // contains and indexOf go through ModelSortedEvents.equals against a model holding
            // only the date. An event joins an existing group when that comparison matches;
            // otherwise a new group is appended, so groups keep the order in which their first
            // event appears in dayEvents.
            if (sortedEvents.contains(sortedEventsModel)) {
                int index = sortedEvents.indexOf(sortedEventsModel);
                ModelSortedEvents model = sortedEvents.get(index);
                ArrayList<ModelCalenderEvents> calenderEventsArrayList = model.getCalenderEventsArrayList();
                calenderEventsArrayList.add(event);
                model.setCalenderEventsArrayList(calenderEventsArrayList);
                // Removing and re-adding at the same index keeps the updated group in its original
                // place.
                sortedEvents.remove(index);
                sortedEvents.add(index, model);
            } else {
                ArrayList<ModelCalenderEvents> calenderEventsArrayList = new ArrayList<>();
                calenderEventsArrayList.add(event);
                sortedEventsModel.setCalenderEventsArrayList(calenderEventsArrayList);
                sortedEvents.add(sortedEventsModel);
            }
        }
        //------------Bind Calender Events to RecycleView Adapter----------//
        calendarView.setTag(2);
        mProgressBar.setVisibility(View.GONE);
        mRecycleCalender.setVisibility(View.VISIBLE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityMyCalender.this,
                LinearLayoutManager.VERTICAL, false);
        mRecycleCalender.setLayoutManager(linearLayoutManager);
        // A fresh adapter is built over the new sortedEvents on every call, so the click listener
        // below reads the same list the adapter displays.
        eventsAdapter = new CalendarEventsAdapter(ActivityMyCalender.this, sortedEvents);
        mRecycleCalender.setAdapter(eventsAdapter);
        eventsAdapter.setEventListener(new CalendarEventsAdapter.EventClickListener() {
            @Override
            public void onEventClick(int position, int index) {
                // position selects the date group and index selects the event inside that group,
                // both as reported by the adapter.
                ArrayList<ModelCalenderEvents> eventslist = sortedEvents.get(position).
                        getCalenderEventsArrayList();
                ModelCalenderEvents events = eventslist.get(index);
                CalenderEventDialog dialog = new CalenderEventDialog(ActivityMyCalender.this, events);
                // The event dialog fills the window over a transparent background.
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Fetches events for the month and year shown in the spinners, resets currentMonth to that
     * month, and shows a dialog when offline. The range runs from the first day of the selected
     * month to the last day of the following month. Month index 10 gives 1 November to 31
     * December; month 11 rolls the end into January of the next year.
     */
    public void loadMonthEvents() {
        int year = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
        int month = mMonthSpinner.getSelectedItemPosition();
        Calendar calendarStartDate = Calendar.getInstance();
        calendarStartDate.set(Calendar.MONTH, month); //set Current month
        calendarStartDate.set(Calendar.YEAR, year); // set Current year
        calendarStartDate.set(Calendar.DAY_OF_MONTH, 1); // set first day of month
        currentMonth = month;
        AppLogger.debug("ActivityMyCalender", "Current Month--> " + currentMonth);
        String sDate = AppUtils.formatTimestamp(calendarStartDate.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month + 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set before the maximum is read, so a current date late in the month cannot push
        // the end Calendar into a later month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String eDate = AppUtils.formatTimestamp(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
        String sDateIsoFormat = sDate.replace(" ", "T");
        String eDateIsoFormat = eDate.replace(" ", "T");
        ModelCalenderRequestBody requestBody = new ModelCalenderRequestBody(sDateIsoFormat, eDateIsoFormat);
        if (NetworkUtils.isOnline(this)) {
            // A chosen organization sends its id with the range. Otherwise fetchMonthEvents picks
            // the endpoint from calendarType.
            if (selectedOrgId!=0) {
                ModelCalenderOrgRequestBody orgCalenderBody = new ModelCalenderOrgRequestBody(selectedOrgId, sDateIsoFormat, eDateIsoFormat);
                fetchOrgMonthEvents(orgCalenderBody);
            }
            else
                fetchMonthEvents(requestBody);
        } else {
            // When offline, this builds a one-button alert. Pressing OK also closes the screen
            // with finish(), while back or an outside touch only dismisses the alert and leaves
            // the screen with no events loaded.
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(string.ok));
            CustomAlertDialog alert = new CustomAlertDialog(this, alertDialog);
            alert.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                    finish();
                }
            });
            alert.show();
        }
    }
}
