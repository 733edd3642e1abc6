package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aLearnerLogsInAndReachesTheDashboard() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.screenshot(dashboard, "dashboard");
        assertNotNull(dashboard);
    }
}
