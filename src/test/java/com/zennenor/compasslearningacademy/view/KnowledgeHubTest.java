package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;

import app.util.UserSession;
import host.Host;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeHubTest {

    static Activity hub() {
        UserSession.applicationConfigurations = new ArrayList<>();
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.until(() -> !UserSession.applicationConfigurations.isEmpty()
                && dashboard.findViewById(R.id.layout_knowledge_cafe) != null, 5000);
        Host.tap(dashboard, R.id.layout_knowledge_cafe);
        return Host.start(Host.nextStarted(dashboard, 3000));
    }

    /** Opens the screen a card of the hub starts. */
    static Activity card(Activity hub, int id) {
        Host.tap(hub, id);
        return Host.start(Host.nextStarted(hub, 3000));
    }

    /** Waits until the list shows the text, and returns its row. */
    static View shows(Activity screen, int list, String text) {
        Host.until(() -> screen.findViewById(list) != null && Host.row(screen.findViewById(list), text) != null, 5000);
        return Host.row(screen.findViewById(list), text);
    }

    /** Runs the main looper until the app's calls are answered: the topics screen loads its list twice. */
    static void answered() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) app.network.ApiClient.customGsonRetrofit().callFactory();
        Host.until(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0, 5000);
        Host.until(() -> true, 0);
    }

    /** Taps the row and opens the reader it starts: the server's document, on its first of three pages. */
    static Activity reads(Activity list, View row) {
        row.performClick();
        Intent viewer = Host.nextStarted(list, 5000);
        assertEquals(PDFOpenerActivity.class.getName(), viewer.getComponent().getClassName());
        Activity reader = Host.start(viewer);
        assertFalse(reader.isFinishing());
        assertEquals("1/3", ((TextView) reader.findViewById(R.id.pagecount)).getText().toString());
        return reader;
    }

    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aLearnerBrowsesAndSearchesTheKnowledgeHub() throws Exception {
        Activity hub = hub();
        Host.screenshot(hub, "hub");

        Activity library = card(hub, R.id.cardCentralLibrary);
        shows(library, R.id.recycleCentralLibrary, "Credit basics");
        Host.type(library, R.id.searchCentralBook, "customer");
        shows(library, R.id.recycleCentralLibrary, "Know your customer rules");
        shows(library, R.id.recycleCentralLibrary, "Serving the rural customer");
        assertNull(Host.row(library.findViewById(R.id.recycleCentralLibrary), "Credit basics"));
        Host.screenshot(library, "hub-library");
        reads(library, shows(library, R.id.recycleCentralLibrary, "Know your customer rules"));

        Activity folders = card(hub, R.id.cardPublication);
        shows(folders, R.id.recyclePublication, "Newsletters").findViewById(R.id.cardMediaTitle).performClick();
        Activity publications = Host.start(Host.nextStarted(folders, 3000));
        View december = shows(publications, R.id.recyclePublication, "Branch bulletin December");
        Host.screenshot(publications, "hub-publications");
        Host.screenshot(reads(publications, december), "hub-publication");

        Activity media = card(hub, R.id.cardMediaLibrary);
        RecyclerView grid = media.findViewById(R.id.recycleImageGridList);
        // the pictures of the first album
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, 5000);
        // the first picture shows in the viewer, in the colour the server gave it
        ViewGroup pager = media.findViewById(R.id.pager);
        int colour = 0xFF000000 | 0x1E88E5 ^ ("Content/Media/annual-meet-stage.png".hashCode() & 0x3F3F3F);
        Host.until(() -> {
            boolean shown = false;
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView picture = pager.getChildAt(i).findViewById(R.id.image);
                shown |= picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(2, 2) == colour;
            }
            return shown;
        }, 5000);
        Host.screenshot(media, "hub-media");

        Activity articles = card(hub, R.id.cardInterestingArticle);
        shows(articles, R.id.recycleArticleCategories, "Digital banking").performClick();
        shows(articles, R.id.recycleArticleTopic, "UPI for first-time users");
        answered();
        Host.type(articles, R.id.editSearchArticleTopic, "phishing");
        shows(articles, R.id.recycleArticleTopic, "Spotting phishing messages").performClick();
        // the article opens in the web view
        Host.until(() -> articles.findViewById(R.id.WebView) != null
                && shadowOf((WebView) articles.findViewById(R.id.WebView)).getLastLoadDataWithBaseURL() != null, 5000);
        assertTrue(shadowOf((WebView) articles.findViewById(R.id.WebView)).getLastLoadDataWithBaseURL().data.contains("Never share a one-time password"));
        Host.screenshot(articles, "hub-article");

        Activity policies = card(hub, R.id.cardPolicyDocuments);
        View leave = shows(policies, R.id.recyclePolicyDocuments, "Leave policy");
        Host.screenshot(policies, "hub-policies");
        reads(policies, leave);

        Activity news = card(hub, R.id.cardNewsUpdate);
        Host.until(() -> Host.row(news.findViewById(R.id.newsPager), "New branch opens in Mysuru") != null, 5000);
        Host.screenshot(news, "hub-news");
    }

    @Test
    public void searchesWithNoMatchShowTheEmptyMessage() throws Exception {
        Activity hub = hub();
        Activity library = card(hub, R.id.cardCentralLibrary);
        shows(library, R.id.recycleCentralLibrary, "Credit basics");
        Host.type(library, R.id.searchCentralBook, "astronomy");
        Host.until(() -> visible(library, R.id.noCentralLibrary), 5000);

        Activity articles = card(hub, R.id.cardInterestingArticle);
        shows(articles, R.id.recycleArticleCategories, "Well-being").performClick();
        shows(articles, R.id.recycleArticleTopic, "Short breaks at work");
        answered();
        Host.type(articles, R.id.editSearchArticleTopic, "phishing");
        Host.until(() -> visible(articles, R.id.noArticleTopic), 5000);
    }
}
