package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The to-do list. */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest {

    @Test
    public void pendingCoursesShowAndOpen() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.until(() -> dashboard.findViewById(R.id.layout_to_do) != null, 5000);
        Host.tap(dashboard, R.id.layout_to_do);
        Activity todo = Host.start(Host.nextStarted(dashboard, 3000));
        ViewGroup list = todo.findViewById(R.id.recycleToDoList);
        Host.until(() -> Host.row(list, "Handling complaints") != null, 5000);
        assertNotNull(Host.row(list, "Fire safety at the branch"));
        // a completed course is not pending
        assertNull(Host.row(list, "Customer service basics"));
        Host.screenshot(todo, "j29_todo_list");
        Host.row(list, "Handling complaints").performClick();
        Intent course = Host.nextStarted(todo, 3000);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("3", course.getStringExtra("CourseID"));
    }

    @Test
    public void nothingPendingAfterLoginWhenConfigured() throws Exception {
        // manager1: shown the to-do list after login, nothing enrolled, every survey answered
        JsonObject user = Host.backend().find("users", "userId", "manager1");
        user.addProperty("showTODODashboard", true);
        JsonArray enrolments = Host.backend().table("enrolments");
        JsonArray kept = enrolments.deepCopy();
        for (int i = enrolments.size() - 1; i >= 0; i--) {
            if (enrolments.get(i).getAsJsonObject().get("userId").getAsString().equals("manager1")) {
                enrolments.remove(i);
            }
        }
        int responses = Host.backend().table("surveyResponses").size();
        for (JsonElement survey : Host.backend().table("surveys")) {
            JsonObject answer = new JsonObject();
            answer.add("surveyId", survey.getAsJsonObject().get("id"));
            answer.addProperty("userId", "manager1");
            Host.backend().table("surveyResponses").add(answer);
        }
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "en").commit();
            context.getSharedPreferences("Password_Update", Context.MODE_PRIVATE).edit().putBoolean("Password_Update", true).commit();
            Activity login = Host.launchTo(LoginActivity.class, 5000);
            Host.type(login, R.id.inputOrg, "compass");
            Host.type(login, R.id.inputUserID, "manager1");
            Host.type(login, R.id.inputPassword, "Manage@2024");
            Host.tap(login, R.id.btnLogin);
            Activity todo = Host.followTo(login, TODOListActivity.class, 8000);
            Host.until(() -> todo.findViewById(R.id.noToDoList).getVisibility() == View.VISIBLE, 5000);
            Host.tap(todo, R.id.tv_skip_todo);
            assertEquals(UjjivanDashboardActivity.class.getName(), Host.nextStarted(todo, 2000).getComponent().getClassName());
        } finally {
            user.addProperty("showTODODashboard", false);
            while (enrolments.size() > 0) {
                enrolments.remove(0);
            }
            enrolments.addAll(kept);
            JsonArray all = Host.backend().table("surveyResponses");
            while (all.size() > responses) {
                all.remove(all.size() - 1);
            }
        }
    }
}
