package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.FragmentDashboardDesign2;

import host.Host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpinionPollTest {

    /** The vote counts the pie chart draws, slice by slice. */
    static String slices(PieChart chart) throws Exception {
        Field field = PieChart.class.getDeclaredField("data");
        field.setAccessible(true);
        PieData data = (PieData) field.get(chart);
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            counts.append(Math.round(data.getDataSetByIndex(0).getEntryForIndex(i).getY())).append(' ');
        }
        return counts.toString().trim();
    }

    static Activity pollList(Activity dashboard) {
        Host.until(() -> dashboard.findViewById(R.id.layout_poll) != null, 5000);
        Host.tap(dashboard, R.id.layout_poll);
        return Host.start(Host.nextStarted(dashboard, 3000));
    }

    @Test
    public void aLearnerVotesAndSeesTheTotalsOfAllVotes() throws Exception {
        Activity list = pollList(Host.signIn("compass", "learner1", "Learn@2024"));
        Host.screenshot(list, "poll-list");
        Activity poll = SurveyTest.open(list, R.id.recyclerPollList, "Which day suits the monthly team meeting best?");
        Host.tap(poll, R.id.radioOption2);
        Host.tap(poll, R.id.buttonSubmit);
        SurveyTest.confirm();
        PieChart chart = poll.findViewById(R.id.pieChart);
        Host.until(() -> chart.getVisibility() == View.VISIBLE, 5000);
        Host.screenshot(poll, "poll-result");
        // Monday 2 (seeded), Wednesday 1 (this vote), Friday none
        assertEquals("2 1", slices(chart));
        assertEquals(View.GONE, poll.findViewById(R.id.radioOption1).getVisibility());
    }

    @Test
    public void theDashboardFragmentsVoteAndShowTheTotals() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) Host.signIn("compass", "learner1", "Learn@2024");
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.container, new FragmentDashboardDesign2()).commitNow();
        Host.tap(dashboard, R.id.cardOpinionPoll);
        Host.until(() -> dashboard.findViewById(R.id.recyclerPollList) != null
                && Host.row(dashboard.findViewById(R.id.recyclerPollList), "Should branch training move online?") != null, 5000);
        Host.row(dashboard.findViewById(R.id.recyclerPollList), "Should branch training move online?").performClick();
        Host.until(() -> dashboard.findViewById(R.id.radioOption2) != null, 3000);
        Host.tap(dashboard, R.id.radioOption2);
        Host.tap(dashboard, R.id.buttonSubmit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PieChart chart = dashboard.findViewById(R.id.pieChart);
        Host.until(() -> chart.getVisibility() == View.VISIBLE, 5000);
        Host.screenshot(dashboard, "poll-fragment-result");
        // Yes 1 (seeded), No 1 (this vote)
        assertEquals("1 1", slices(chart));
    }

    @Test
    public void aPollAlreadyVotedInShowsOnlyItsResults() throws Exception {
        Activity list = pollList(Host.signIn("compass", "manager1", "Manage@2024"));
        Activity poll = SurveyTest.open(list, R.id.recyclerPollList, "Should branch training move online?");
        PieChart chart = poll.findViewById(R.id.pieChart);
        Host.until(() -> chart.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, poll.findViewById(R.id.radioOption1).getVisibility());
        assertEquals(View.INVISIBLE, poll.findViewById(R.id.buttonSubmit).getVisibility());
    }
}
