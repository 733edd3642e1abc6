package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import app.util.UserSession;
import host.Host;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigurationTest {

    /** Signs in, waits for the organisation's configurations and taps the hub's publications card. */
    static Activity publications() {
        UserSession.applicationConfigurations = new ArrayList<>();
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.until(() -> !UserSession.applicationConfigurations.isEmpty()
                && dashboard.findViewById(R.id.layout_knowledge_cafe) != null, 5000);
        Host.tap(dashboard, R.id.layout_knowledge_cafe);
        Activity hub = Host.start(Host.nextStarted(dashboard, 3000));
        return KnowledgeHubTest.card(hub, R.id.cardPublication);
    }

    @Test
    public void theOrganisationsEfcpConfigurationOpensThePublicationFolders() throws Exception {
        Activity folders = publications();
        assertEquals(PublicationListActivity.class, folders.getClass());
        KnowledgeHubTest.shows(folders, R.id.recyclePublication, "Newsletters").findViewById(R.id.cardMediaTitle).performClick();
        Activity folder = Host.start(Host.nextStarted(folders, 3000));
        KnowledgeHubTest.shows(folder, R.id.recyclePublication, "Branch bulletin December");
        Host.screenshot(folders, "publication-folders");
    }

    @Test
    public void withEfcpOffThePublicationsOpenWithoutFolders() {
        JsonObject efcp = Host.backend().find("applicationConfigurations", "orgCode", "compass");
        efcp.addProperty("storageStatus", "No");
        try {
            Activity publications = publications();
            assertEquals(PublicationActivity.class, publications.getClass());
            KnowledgeHubTest.shows(publications, R.id.recyclePublication, "Branch bulletin November");
        } finally {
            efcp.addProperty("storageStatus", "Yes");
        }
    }
}
