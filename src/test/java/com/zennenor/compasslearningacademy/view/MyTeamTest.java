package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.FragmentBulkManagerEvaluation;
import com.zennenor.compasslearningacademy.view.fragment.FragmentLearningStatus;
import com.zennenor.compasslearningacademy.view.fragment.FragmentManagerEvaluation;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMySupervisor;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMyTeam;

import app.network.ApiClient;

import host.Host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    static final long T = 8000;

    @Before
    public void nothingEvaluatedYet() {
        while (Host.backend().table("managerEvaluationResults").size() > 0) {
            Host.backend().table("managerEvaluationResults").remove(0);
        }
        for (JsonElement e : Host.backend().table("managerEvaluations")) {
            e.getAsJsonObject().addProperty("assessmentResult", "");
            e.getAsJsonObject().addProperty("assessmentPercentage", "");
        }
    }

    /** Signs in and opens My team from the home tile. */
    static FragmentActivity myTeam(String user, String password) {
        Activity dashboard = Host.signIn("compass", user, password);
        Host.until(() -> dashboard.findViewById(R.id.card_my_team) != null, T);
        Host.tap(dashboard, R.id.card_my_team);
        return (FragmentActivity) Host.start(Host.nextStarted(dashboard, T));
    }

    /** The view of the page of that class, once its page is shown. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    static View showPage(FragmentActivity screen, int index, Class<? extends Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(index);
        Host.until(() -> page(screen, type) != null, T);
        return page(screen, type);
    }

    static int count(ViewGroup list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each row's course and member, as the list binds them. */
    static List<String> rows(ViewGroup list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView, R.id.course_Title) + " / " + text(holder.itemView, R.id.jobrole));
        }
        return rows;
    }

    @Test
    public void aManagerEvaluatesATeamMemberAndSeesTheResult() throws Exception {
        FragmentActivity team = myTeam("manager1", "Manage@2024");
        ViewGroup members = page(team, FragmentMyTeam.class).findViewById(R.id.recyclerMyTeam);
        Host.until(() -> Host.row(members, "Asha Rao") != null, T);
        assertEquals(2, count(members));
        View supervisor = page(team, FragmentMySupervisor.class);
        Host.until(() -> supervisor.findViewById(R.id.noSupervisors).getVisibility() == View.VISIBLE, T);
        ViewGroup bulk = showPage(team, 2, FragmentBulkManagerEvaluation.class).findViewById(R.id.recyclerManagerList);
        Host.until(() -> count(bulk) == 3, T);
        Host.screenshot(team, "my_team_bulk");

        Host.row(members, "Asha Rao").performClick();
        FragmentActivity member = (FragmentActivity) Host.start(Host.nextStarted(team, T));
        Host.until(() -> text(member.getWindow().getDecorView(), R.id.userName).equals("ASHA RAO"), T);
        ViewGroup owed = showPage(member, 3, FragmentManagerEvaluation.class).findViewById(R.id.recyclerManagerList);
        Host.until(() -> Host.row(owed, "Customer service basics") != null, T);
        Host.screenshot(member, "team_member_evaluations");
        ((RecyclerView) owed).scrollToPosition(1);
        assertFalse(Host.row(owed, "Fire safety at the branch").findViewById(R.id.evaluate_now).isEnabled());
        showPage(member, 3, FragmentManagerEvaluation.class).findViewById(R.id.filterCourses).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.percentSpinner)).setSelection(6);
        Host.until(() -> true, 0);
        filter.findViewById(R.id.filterbtn).performClick();
        Host.until(() -> count(owed) == 1, T);
        Host.row(owed, "Customer service basics").findViewById(R.id.evaluate_now).performClick();

        Activity assessment = Host.start(Host.nextStarted(member, T));
        ListView options = assessment.findViewById(R.id.listOptions);
        Host.until(() -> Host.row(options, "Always") != null, T);
        Host.row(options, "Always").findViewById(R.id.radioOption).performClick();
        Host.tap(assessment, R.id.buttonNext);
        Host.row(options, "Only with help").findViewById(R.id.radioOption).performClick();
        Host.tap(assessment, R.id.buttonNext);
        Host.row(options, "Service charter").findViewById(R.id.checkOption).performClick();
        Host.row(options, "Charges list").findViewById(R.id.checkOption).performClick();
        Host.tap(assessment, R.id.buttonSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();

        Activity result = Host.start(Host.nextStarted(assessment, T));
        Host.screenshot(result, "manager_eval_result");
        assertEquals("3", text(result.getWindow().getDecorView(), R.id.obtainedMarks));
        assertEquals("5", text(result.getWindow().getDecorView(), R.id.totalMarks));
        assertEquals("Pass", text(result.getWindow().getDecorView(), R.id.resultStatus));
        JsonObject stored = Host.backend().table("managerEvaluationResults").get(0).getAsJsonObject();
        assertEquals("learner1", stored.get("userId").getAsString());
        assertEquals(60.0, stored.get("percentage").getAsDouble(), 0.001);
    }

    @Test
    public void aManagerOpensAMembersCoursesWithTheirThumbnailsAndCompletionDates() throws Exception {
        JsonArray kept = Host.backend().table("enrolments");
        JsonArray seeded = new JsonArray();
        seeded.add(Host.backend().gson.fromJson("{\"userId\": \"learner1\", \"courseId\": 1, \"status\": \"completed\", \"completedDate\": \"2026-11-28\"}", JsonObject.class));
        seeded.add(Host.backend().gson.fromJson("{\"userId\": \"learner1\", \"courseId\": 2, \"status\": \"inprogress\"}", JsonObject.class));
        Host.backend().store.add("enrolments", seeded);
        try {
            FragmentActivity team = myTeam("manager1", "Manage@2024");
            ViewGroup members = page(team, FragmentMyTeam.class).findViewById(R.id.recyclerMyTeam);
            Host.until(() -> Host.row(members, "Asha Rao") != null, T);
            Host.row(members, "Asha Rao").performClick();
            FragmentActivity member = (FragmentActivity) Host.start(Host.nextStarted(team, T));
            showPage(member, 2, FragmentLearningStatus.class).findViewById(R.id.showDetails).performClick();
            Activity list = Host.followTo(member, LearningStatusCourseListActivity.class, T);
            ViewGroup courses = list.findViewById(R.id.recyclerCoursesList);
            Host.until(() -> Host.row(courses, "Customer service basics") != null && Host.row(courses, "Fire safety at the branch") != null, T);
            assertEquals("Nov 28 2026", text(Host.row(courses, "Customer service basics"), R.id.completionDateValue));
            assertEquals("-", text(Host.row(courses, "Fire safety at the branch"), R.id.completionDateValue));
            // the thumbnail the server drew for the course, in the course's colour
            int colour = 0xFF000000 | 0x1E88E5 ^ ("Customer service basics".hashCode() & 0x3F3F3F);
            Host.until(() -> {
                ImageView thumbnail = Host.row(courses, "Customer service basics").findViewById(R.id.courseImage);
                return thumbnail.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(2, 2) == colour;
            }, T);
            Host.screenshot(list, "team_member_courses");
        } finally {
            Host.backend().store.add("enrolments", kept);
        }
    }

    @Test
    public void aLearnerWithoutReportsSeesNoTeamButTheSupervisor() {
        FragmentActivity team = myTeam("learner1", "Learn@2024");
        View mine = page(team, FragmentMyTeam.class);
        Host.until(() -> mine.findViewById(R.id.noTeam).getVisibility() == View.VISIBLE, T);
        View supervisor = page(team, FragmentMySupervisor.class);
        Host.until(() -> text(supervisor, R.id.userNameSupervisor).equals("Meera Iyer"), T);
        assertEquals(0, count(mine.findViewById(R.id.recyclerMyTeam)));
        assertEquals(2, ((ViewPager) team.findViewById(R.id.container)).getAdapter().getCount());
    }

    @Test
    public void theFilterShowsTheFirstPageAgainAfterPaging() {
        JsonArray kept = Host.backend().table("managerEvaluations");
        JsonArray twelve = new JsonArray();
        for (String user : new String[] {"learner1", "learner2"}) {
            for (int course = 1; course <= 6; course++) {
                twelve.add(Host.backend().gson.fromJson("{\"userId\": \"" + user + "\", \"courseId\": " + course + ", \"moduleId\": 13, \"dueDate\": \"2027-01-31\", "
                        + "\"masterTest\": false, \"assessmentResult\": \"\", \"assessmentPercentage\": \"\"}", JsonObject.class));
            }
        }
        Host.backend().store.add("managerEvaluations", twelve);
        try {
            FragmentActivity team = myTeam("manager1", "Manage@2024");
            View page = showPage(team, 2, FragmentBulkManagerEvaluation.class);
            ViewGroup bulk = page.findViewById(R.id.recyclerManagerList);
            View loading = page.findViewById(R.id.progressBar);
            // ten rows a page: the second page follows the first
            Host.until(() -> count(bulk) == 12 && loading.getVisibility() == View.GONE, T);
            List<String> paged = rows(bulk);
            assertEquals(12, new HashSet<>(paged).size());

            // "Select" (no filter) shows the same rows again, each once
            page.findViewById(R.id.filterCourses).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.filterbtn).performClick();
            Host.until(() -> loading.getVisibility() == View.GONE && bulk.getVisibility() == View.VISIBLE && count(bulk) == 12, T);
            assertEquals(paged, rows(bulk));

            // a percentage filter shows its first page
            page.findViewById(R.id.filterCourses).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            ((Spinner) filter.findViewById(R.id.percentSpinner)).setSelection(1);
            Host.until(() -> true, 0);
            filter.findViewById(R.id.filterbtn).performClick();
            Host.until(() -> loading.getVisibility() == View.GONE, T);
            assertEquals(10, count(bulk));
        } finally {
            Host.backend().store.add("managerEvaluations", kept);
        }
    }

    @Test
    public void requestsThatFailAfterTheUserLeftMyTeamDoNotCrash() throws Exception {
        Activity dashboard = Host.signIn("compass", "manager1", "Manage@2024");
        Host.until(() -> dashboard.findViewById(R.id.card_my_team) != null, T);
        Host.tap(dashboard, R.id.card_my_team);
        Intent intent = Host.nextStarted(dashboard, T);
        FragmentActivity shown = (FragmentActivity) Host.start(intent);
        ViewGroup members = page(shown, FragmentMyTeam.class).findViewById(R.id.recyclerMyTeam);
        Host.until(() -> Host.row(members, "Asha Rao") != null, T);
        Host.row(members, "Asha Rao").performClick();
        ActivityController<TeamUserActivity> member = Robolectric.buildActivity(TeamUserActivity.class, Host.nextStarted(shown, T)).setup();
        View evaluations = showPage(member.get(), 3, FragmentManagerEvaluation.class);
        Host.until(() -> evaluations.findViewById(R.id.progressBar).getVisibility() == View.GONE, T);
        OkHttpClient client = (OkHttpClient) ApiClient.customGsonRetrofit().callFactory();
        int port = URI.create(Host.backend().url()).getPort();
        Host.backendDown(() -> {
            // the server takes the requests in but answers none until the user has left
            try (ServerSocket held = new ServerSocket(port)) {
                ActivityController<MyTeamActivity> team = Robolectric.buildActivity(MyTeamActivity.class, intent).setup();
                showPage(team.get(), 2, FragmentBulkManagerEvaluation.class);
                team.pause().stop().destroy();
                // a member's evaluations, asked for again unfiltered and then filtered
                evaluations.findViewById(R.id.filterCourses).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.filterbtn).performClick();
                evaluations.findViewById(R.id.filterCourses).performClick();
                Dialog filter = ShadowDialog.getLatestDialog();
                ((Spinner) filter.findViewById(R.id.percentSpinner)).setSelection(6);
                Host.until(() -> true, 0);
                filter.findViewById(R.id.filterbtn).performClick();
                member.pause().stop().destroy();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Host.until(() -> client.dispatcher().runningCallsCount() == 0, T);
            Host.until(() -> true, 0);
        });
    }
}
