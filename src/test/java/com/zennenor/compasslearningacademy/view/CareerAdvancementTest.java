package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelMenu;
import com.zennenor.compasslearningacademy.view.fragment.CareerAdvancementBottomSheet;
import com.zennenor.compasslearningacademy.view.fragment.CareerAdvancmentTabFragment;
import com.zennenor.compasslearningacademy.view.fragment.YourJobRoleTabFragment;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CareerAdvancementTest {

    /** Taps the drawer entry with this id, as the user does in the menu list. */
    static void menu(Activity dashboard, int menuId) {
        ListView list = dashboard.findViewById(R.id.list_menu_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ModelMenu) list.getAdapter().getItem(i)).getMenuID() == menuId) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + menuId);
    }

    static FragmentActivity competencies() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        menu(dashboard, 124);
        return (FragmentActivity) Host.followTo(dashboard, ActivityCompetencyManagement.class, 5000);
    }

    /** The view of the page (or sheet) of that class. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the more-options sheet and taps one of its entries. */
    static Dialog sheet(FragmentActivity screen, int entry) {
        page(screen, CareerAdvancmentTabFragment.class).findViewById(R.id.imageButtonMore).performClick();
        Host.until(() -> true, 0);
        page(screen, CareerAdvancementBottomSheet.class).findViewById(entry).performClick();
        Host.until(() -> true, 0);
        return ShadowDialog.getLatestDialog();
    }

    /** Searches the dream role dialog as a user types, and picks the role. */
    static void addDreamRole(FragmentActivity screen, String typed, String role) {
        Dialog add = sheet(screen, R.id.add_dream_role);
        EditText search = add.findViewById(R.id.editText);
        ListView found = add.findViewById(R.id.add_dream_list);
        ShadowToast.reset();
        for (int i = 1; i <= typed.length(); i++) {
            search.setText(typed.substring(0, i));
            // a user's pause between keys: the search of each key is answered before the next
            long pause = System.currentTimeMillis() + 300;
            Host.until(() -> System.currentTimeMillis() > pause, 2000);
        }
        // each key's own results are shown; none reads as "nothing found"
        assertNull(ShadowToast.getTextOfLatestToast());
        Host.until(() -> Host.row(found, role) != null, 5000);
        ShadowToast.reset();
        found.performItemClick(Host.row(found, role), 0, 0);
        // the answer to the request, whatever it is, reloads the screen with this toast
        Host.until(() -> !add.isShowing() && " Dream Job Role added Successfully.".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    static JsonObject enrolment(String user, int course) {
        for (JsonElement row : Host.backend().table("enrolments")) {
            JsonObject e = row.getAsJsonObject();
            if (e.get("userId").getAsString().equals(user) && e.get("courseId").getAsInt() == course) {
                return e;
            }
        }
        return null;
    }

    static int dreamRoles(String user) {
        int n = 0;
        for (JsonElement row : Host.backend().table("dreamRoles")) {
            n += row.getAsJsonObject().get("userId").getAsString().equals(user) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aLearnerAddsADreamRoleAndSeesWhatLeadsToIt() throws Exception {
        FragmentActivity screen = competencies();
        View career = page(screen, CareerAdvancmentTabFragment.class);
        ViewGroup next = career.findViewById(R.id.recyclerrecommenedJobRole);
        RecyclerView dreams = career.findViewById(R.id.recyclerAddedDreamRolesList);
        Host.until(() -> Host.row(next, "Branch Sales Executive") != null && Host.row(dreams, "Operations Officer") != null, 8000);
        assertNull(Host.row(dreams, "Branch Sales Executive"));

        addDreamRole(screen, "Sales", "Branch Sales Executive");
        assertEquals(2, dreamRoles("learner1"));
        Host.until(() -> dreams.getAdapter().getItemCount() == 2, 8000);
        // the reload lists the courses of both dream roles (2 and 4, 4 and 5) once each
        RecyclerView general = career.findViewById(R.id.recyclerCourses);
        Host.until(() -> general.getAdapter().getItemCount() >= 3, 8000);
        assertEquals(3, general.getAdapter().getItemCount());
        dreams.scrollToPosition(1);
        Host.until(() -> Host.row(dreams, "Branch Sales Executive") != null, 2000);
        Host.screenshot(screen, "career-advancement");

        // the open positions of the dream roles
        Dialog positions = sheet(screen, R.id.view_position);
        ViewGroup list = positions.findViewById(R.id.view_position_list);
        Host.until(() -> Host.row(list, "Branch Sales Executive") != null && Host.row(list, "Operations Officer") != null, 5000);
        positions.dismiss();

        // the courses and the master test of the new dream role
        Host.row(dreams, "Branch Sales Executive").performClick();
        RecyclerView courses = career.findViewById(R.id.recyclerCourses);
        Host.until(() -> courses.getAdapter().getItemCount() == 2 && Host.row(courses, "Data protection essentials") != null, 8000);
        courses.scrollToPosition(1);
        Host.until(() -> Host.row(courses, "Selling personal loans") != null, 2000);
        // the user enrols in a course of the role from the list
        Host.row(courses, "Selling personal loans").findViewById(R.id.enrollButton).performClick();
        Host.until(() -> enrolment("learner1", 5) != null, 5000);
        Host.backend().table("enrolments").remove(enrolment("learner1", 5));
        // the test panel shows from the start: wait for the role's master test to be answered
        TextView master = career.findViewById(R.id.masterTestName);
        Host.until(() -> master.length() > 0, 5000);
        assertEquals(View.VISIBLE, career.findViewById(R.id.relativeTest).getVisibility());
        assertEquals("Sales executive certification", master.getText().toString());

        // the user's own role: its competency skills, and the courses of one skill
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Host.until(() -> true, 0);
        View role = page(screen, YourJobRoleTabFragment.class);
        RecyclerView skills = role.findViewById(R.id.recyclerSkill);
        RecyclerView roleCourses = role.findViewById(R.id.recyclerCourses);
        Host.until(() -> skills.getAdapter() != null && skills.getAdapter().getItemCount() == 2
                && roleCourses.getAdapter() != null && roleCourses.getAdapter().getItemCount() == 2, 8000);
        skills.scrollToPosition(1);
        Host.until(() -> Host.row(skills, "Complaint resolution") != null, 2000);
        Host.row(skills, "Complaint resolution").performClick();
        Host.until(() -> roleCourses.getAdapter().getItemCount() == 1 && Host.row(roleCourses, "Handling complaints") != null, 8000);
        Host.screenshot(screen, "your-job-role");
        // a skill without courses yet shows that, not the last skill's courses
        JsonObject communication = Host.backend().find("competencySkills", "competencySkillId", "1");
        JsonElement taught = communication.remove("courseIds");
        communication.add("courseIds", new JsonArray());
        skills.scrollToPosition(0);
        Host.until(() -> Host.row(skills, "Customer communication") != null, 2000);
        Host.row(skills, "Customer communication").performClick();
        Host.until(() -> role.findViewById(R.id.textNoCourse).getVisibility() == View.VISIBLE, 8000);
        assertEquals(View.GONE, roleCourses.getVisibility());
        communication.add("courseIds", taught);
        Host.backend().table("dreamRoles").remove(Host.backend().table("dreamRoles").size() - 1);
    }

    @Test
    public void aRoleIsAddedOnlyOnceAndNeverTheUsersOwn() throws Exception {
        FragmentActivity screen = competencies();
        ViewGroup dreams = page(screen, CareerAdvancmentTabFragment.class).findViewById(R.id.recyclerAddedDreamRolesList);
        Host.until(() -> Host.row(dreams, "Operations Officer") != null, 8000);
        int before = dreamRoles("learner1");
        addDreamRole(screen, "Operations", "Operations Officer");
        addDreamRole(screen, "Customer", "Customer Service Officer");
        Host.until(() -> true, 500);
        assertEquals(before, dreamRoles("learner1"));
        assertNull(Host.row(dreams, "Customer Service Officer"));

        // the device turns while the more-options sheet is open: the screen comes back with it
        page(screen, CareerAdvancmentTabFragment.class).findViewById(R.id.imageButtonMore).performClick();
        Host.until(() -> true, 0);
        screen.recreate();
        Host.until(() -> true, 0);
        for (Activity turned : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (turned != screen && turned instanceof ActivityCompetencyManagement) {
                assertNotNull(page((FragmentActivity) turned, CareerAdvancementBottomSheet.class).findViewById(R.id.view_position));
                return;
            }
        }
        throw new AssertionError("the screen did not come back");
    }
}
