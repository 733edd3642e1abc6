package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMenu;
import com.zennenor.compasslearningacademy.view.fragment.FragmentLearn;
import com.zennenor.compasslearningacademy.view.fragment.WallFragment;

import app.util.BadgeDrawable;
import app.util.UserSession;

import host.Host;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The dashboard, once its home fragment shows the user's own rank. */
    static Activity home(Activity dashboard) {
        Host.until(() -> own(dashboard, R.id.textMyRank) != null && own(dashboard, R.id.textMyRank).length() > 0, 8000);
        return dashboard;
    }

    /** A view of the home fragment itself (the leaders' rows reuse the ids of the own-rank card). */
    static TextView own(Activity dashboard, int id) {
        View card = dashboard.findViewById(R.id.cardMyCourses);
        ViewGroup home = card == null ? null : (ViewGroup) card.getParent();
        for (int i = 0; home != null && i < home.getChildCount(); i++) {
            if (home.getChildAt(i).getId() == id) {
                return (TextView) home.getChildAt(i);
            }
        }
        return null;
    }

    static Object badge(Toolbar toolbar) {
        return ((LayerDrawable) toolbar.getMenu().findItem(R.id.notification).getIcon()).findDrawableByLayerId(R.id.ic_group_count);
    }

    static List<Integer> menuIds(Activity dashboard) {
        ListView list = dashboard.findViewById(R.id.list_menu_items);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((ModelMenu) list.getAdapter().getItem(i)).getMenuID());
        }
        return ids;
    }

    /** Taps the drawer entry with this id, as the user does in the menu list. */
    static void menu(Activity dashboard, int menuId) {
        int position = menuIds(dashboard).indexOf(menuId);
        assertTrue("menu entry " + menuId, position >= 0);
        ((ListView) dashboard.findViewById(R.id.list_menu_items)).performItemClick(null, position, position);
        Host.until(() -> true, 0);
    }

    static int call(String method, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.backend().url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        return c.getResponseCode();
    }

    @Test
    public void theDashboardShowsTheUserRanksMenuAndSwitchesScreensThenLogsOut() throws Exception {
        Activity dashboard = home(Host.signIn("compass", "learner1", "Learn@2024"));
        Host.screenshot(dashboard, "dashboard_home");
        assertEquals("Asha Rao", ((TextView) dashboard.findViewById(R.id.textName)).getText().toString());
        // learner1 has 40 + 30 points: second after manager1's 120
        assertEquals("2", own(dashboard, R.id.textMyRank).getText().toString());
        assertEquals("70 Points", own(dashboard, R.id.textPointsEarned).getText().toString());
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        Host.until(() -> badge(toolbar) instanceof BadgeDrawable, 3000);
        assertEquals("2", ReflectionHelpers.getField(badge(toolbar), "count"));
        // a learner (role EU) gets no evaluation entry
        List<Integer> ids = menuIds(dashboard);
        assertTrue(ids.contains(114) && ids.contains(122) && ids.contains(112));
        assertFalse(ids.contains(123));
        // the progress chart is filled when its own call is answered
        com.github.mikephil.charting.charts.PieChart progress = dashboard.findViewById(R.id.userProgressPieChart);
        Host.until(() -> !progress.isEmpty(), 5000);

        // five bottom items; My Courses carries the learn tab's icon and the title "Explore"
        ViewGroup bar = (ViewGroup) dashboard.findViewById(R.id.bottom_nav_home).getParent();
        int shown = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            shown += bar.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(5, shown);
        TextView learn = dashboard.findViewById(R.id.learn_title);
        assertEquals(dashboard.findViewById(R.id.bottom_nav_my_courses), learn.getParent());
        assertEquals("Explore", learn.getText().toString());
        Host.tap(dashboard, R.id.bottom_nav_my_courses);
        assertTrue(((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLearn);
        Host.tap(dashboard, R.id.bottom_nav_wall);
        assertTrue(((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container) instanceof WallFragment);
        Host.tap(dashboard, R.id.bottom_nav_todo);
        assertEquals(GamificationActivity.class.getName(), Host.nextStarted(dashboard, 1000).getComponent().getClassName());
        dashboard.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search));
        Toolbar searchBar = dashboard.findViewById(R.id.searchtoolbar);
        ((SearchView) searchBar.getMenu().findItem(R.id.action_filter_search).getActionView()).setQuery("safety", true);
        Intent found = Host.nextStarted(dashboard, 1000);
        assertEquals(AllCoursesActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("safety", found.getStringExtra("search"));

        String token = UserSession.loginResponse.getAccess_token();
        menu(dashboard, 122);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Intent login = Host.nextStarted(dashboard, 5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(UserSession.loginResponse);
        assertTrue(dashboard.getSharedPreferences("False", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(401, call("GET", "/api/Notification/tlsnotification/count", token));
    }

    @Test
    public void withoutRememberMeTheDashboardIsBuiltFromTheSession() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "en").commit();
        app.getSharedPreferences("Password_Update", Context.MODE_PRIVATE).edit().putBoolean("Password_Update", true).commit();
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.type(login, R.id.inputOrg, "compass");
        Host.type(login, R.id.inputUserID, "learner1");
        Host.type(login, R.id.inputPassword, "Learn@2024");
        Host.tap(login, R.id.btnLogin);
        Activity dashboard = home(Host.followTo(login, UjjivanDashboardActivity.class, 8000));
        assertEquals("Asha Rao", ((TextView) dashboard.findViewById(R.id.textName)).getText().toString());
        assertTrue(menuIds(dashboard).contains(122));
    }

    @Test
    public void attendanceOpensOnlyWithTheIltPermission() {
        Activity dashboard = home(Host.signIn("compass", "learner1", "Learn@2024"));
        // the menu reads the permissions once they have answered
        Host.until(() -> !((UjjivanDashboardActivity) dashboard).mobilePermissions.isEmpty(), 8000);
        menu(dashboard, 112);
        assertEquals(ILTCourseList.class.getName(), Host.nextStarted(dashboard, 1000).getComponent().getClassName());
        JsonObject ilt = Host.backend().find("mobilePermissions", "code", "ilta");
        ilt.addProperty("access", false);
        try {
            Activity again = home(Host.start(new Intent(dashboard, UjjivanDashboardActivity.class)));
            Host.until(() -> !((UjjivanDashboardActivity) again).mobilePermissions.isEmpty(), 8000);
            menu(again, 112);
            assertEquals(again.getString(R.string.attendance_feature), ShadowToast.getTextOfLatestToast());
            assertNull(Host.nextStarted(again, 300));
        } finally {
            ilt.addProperty("access", true);
        }
    }

    @Test
    public void aRevokedSessionSendsTheDashboardToLogin() throws Exception {
        Activity dashboard = home(Host.signIn("compass", "learner1", "Learn@2024"));
        assertEquals(200, call("POST", "/api/v1/user/userlogout", UserSession.loginResponse.getAccess_token()));
        Activity again = Host.start(new Intent(dashboard, UjjivanDashboardActivity.class));
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg) != null, 5000);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.session_expired), ((TextView) expired.findViewById(R.id.dialogMsg)).getText().toString());
        expired.findViewById(R.id.btnPositive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
