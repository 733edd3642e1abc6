package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.FragmentRewardPoints;

import app.network.ApiClient;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    static RecyclerView listed(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        return list;
    }

    /** The reward points list, in the profile (its details dialog needs that host). */
    static View rewards(Activity dashboard) {
        Host.tap(dashboard, R.id.bottom_nav_profile);
        FragmentActivity profile = (FragmentActivity) Host.start(Host.nextStarted(dashboard, 2000));
        profile.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new FragmentRewardPoints()).commitNow();
        return profile.findViewById(R.id.frame);
    }

    @Test
    public void theLeaderboardFiltersByBranchAndGamificationAndRewardsShow() throws Exception {
        Activity dashboard = DashboardTest.home(Host.signIn("compass", "learner1", "Learn@2024"));
        Host.tap(dashboard, R.id.text_view_all_leaders);
        Activity board = Host.start(Host.nextStarted(dashboard, 2000));
        RecyclerView ranks = listed(board.getWindow().getDecorView(), R.id.recycleLeaderBoardList, 3);
        View mine = board.findViewById(R.id.myRankLayout);
        Host.until(() -> ((TextView) mine.findViewById(R.id.rankVal)).length() > 0, 5000);
        assertEquals("2", ((TextView) mine.findViewById(R.id.rankVal)).getText().toString());
        assertEquals("70", ((TextView) mine.findViewById(R.id.points)).getText().toString());
        assertNotNull(Host.row(ranks, "Ravi Kumar"));
        Host.screenshot(board, "leaderboard");

        // filter: the branch field (the only configured type-ahead field), top 5
        Host.tap(board, R.id.action_filter_leadership);
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner fields = filter.findViewById(R.id.leaderattributesSpinner);
        Host.until(() -> fields.getAdapter() != null, 5000);
        assertEquals(2, fields.getAdapter().getCount());
        fields.setSelection(1);
        filter.findViewById(R.id.btn_decrement_rank).performClick();
        assertEquals("5", ((TextView) filter.findViewById(R.id.edit_rank_value)).getText().toString());
        filter.findViewById(R.id.button_go).performClick();
        listed(board.getWindow().getDecorView(), R.id.recycleLeaderBoardList, 2);
        assertNull(Host.row(ranks, "Ravi Kumar"));

        // gamification: the newest package is downloaded, unpacked and shown
        Host.tap(dashboard, R.id.bottom_nav_todo);
        Activity game = Host.start(Host.nextStarted(dashboard, 2000));
        WebView view = game.findViewById(R.id.gamificationView);
        Host.until(() -> view.getVisibility() == View.VISIBLE, 10000);
        File index = new File(game.getFilesDir(), "Gamification/index.html");
        assertTrue(new String(Files.readAllBytes(index.toPath()), "UTF-8").contains("Learning quest 1.1"));
        assertEquals("file://" + index.getParent() + "/index.html", Shadows.shadowOf(view).getLastLoadedUrl());
        assertEquals("1.1", game.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("Gamification_Version", ""));
        // the page's calls come on its own thread; a level and the daily mission ask before they leave
        GamificationActivity.WebAppInterface page = (GamificationActivity.WebAppInterface) Shadows.shadowOf(view).getJavascriptInterface("GamificationOBJ");
        CoursePlayerTest.onPageThread(() -> page.goToAndroidCourse(1));
        assertEquals(game.getString(R.string.gamificationExitCourse), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        CoursePlayerTest.onPageThread(page::goToAndroidDailyMissionCourse);
        assertEquals(game.getString(R.string.navigateToDoList), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());

        // reward points by day, newest first; a day's details
        RecyclerView days = listed(rewards(dashboard), R.id.recyclerViewlist, 2);
        View latest = Host.row(days, "30");
        assertNotNull(latest);
        latest.findViewById(R.id.details).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertNotNull(Host.row(listed(details.getWindow().getDecorView(), R.id.view_position_list, 1), "Quiz answered"));
    }

    @Test
    public void aUserWithNoPointsIsRankedLastAndHasNoRewards() {
        JsonArray rewards = Host.backend().table("rewardPoints");
        JsonArray kept = rewards.deepCopy();
        for (int i = rewards.size() - 1; i >= 0; i--) {
            if (rewards.get(i).getAsJsonObject().get("userId").getAsString().equals("manager1")) {
                rewards.remove(i);
            }
        }
        try {
            Activity dashboard = DashboardTest.home(Host.signIn("compass", "manager1", "Manage@2024"));
            assertEquals("3", DashboardTest.own(dashboard, R.id.textMyRank).getText().toString());
            assertEquals("0 Points", DashboardTest.own(dashboard, R.id.textPointsEarned).getText().toString());
            rewards(dashboard);
            Host.until(() -> dashboard.getString(R.string.no_data_disaply).equals(ShadowToast.getTextOfLatestToast()), 5000);
        } finally {
            Host.backend().store.add("rewardPoints", kept);
        }
    }

    @Test
    public void theGameIsShownAgainWhenTheScreenIsRecreated() {
        Host.signIn("compass", "learner1", "Learn@2024");
        ActivityController<GamificationActivity> game = Robolectric.buildActivity(GamificationActivity.class).setup();
        Host.until(() -> game.get().findViewById(R.id.layoutView).getVisibility() == View.GONE, 10000);
        // turned: a new screen, with the state the old one saved, hides its waiting view too
        View waiting = game.recreate().get().findViewById(R.id.layoutView);
        Host.until(() -> waiting.getVisibility() == View.GONE, 10000);
        WebView view = game.get().findViewById(R.id.gamificationView);
        assertNotNull(Shadows.shadowOf(view).getJavascriptInterface("GamificationOBJ"));
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().endsWith("/Gamification/index.html"));
    }

    /** Takes the game packages off the server; returns them, to be put back. */
    static JsonArray noGamePackages() {
        JsonArray packages = Host.backend().table("gamificationPackages");
        JsonArray kept = packages.deepCopy();
        while (packages.size() > 0) {
            packages.remove(0);
        }
        return kept;
    }

    @Test
    public void theGameScreenClosesWhenThereIsNoGameOrNoServer() {
        Host.signIn("compass", "learner1", "Learn@2024");
        JsonArray kept = noGamePackages();
        try {
            Activity game = Robolectric.buildActivity(GamificationActivity.class).setup().get();
            Host.until(game::isFinishing, 5000);
        } finally {
            Host.backend().store.add("gamificationPackages", kept);
        }
        Dispatcher calls = ((OkHttpClient) ApiClient.timeoutRetrofit().callFactory()).dispatcher();
        Activity[] down = new Activity[1];
        Host.backendDown(() -> {
            down[0] = Robolectric.buildActivity(GamificationActivity.class).setup().get();
            Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
        });
        Host.until(down[0]::isFinishing, 5000);
    }

    @Test
    public void aGamePackageThatCannotBeFetchedAfterTheUserLeftDoesNotCrash() {
        Host.signIn("compass", "learner1", "Learn@2024");
        List<Runnable> downloads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        ActivityController<GamificationActivity> game = Robolectric.buildActivity(GamificationActivity.class).setup();
        Host.until(() -> game.get().findViewById(R.id.progressDownload).getVisibility() == View.VISIBLE, 5000);
        game.pause().stop().destroy();
        // the package is gone from the server when the download starts
        JsonArray kept = noGamePackages();
        try {
            downloads.forEach(Runnable::run);
            Host.until(() -> true, 0);
        } finally {
            Host.backend().store.add("gamificationPackages", kept);
        }
    }
}
