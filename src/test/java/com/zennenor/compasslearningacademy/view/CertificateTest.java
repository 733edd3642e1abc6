package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.itextpdf.text.pdf.PdfReader;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;

import app.util.UserSession;

import host.Host;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    @Test
    public void aCompletedCourseGivesACertificateFilledWithTheLearnersData() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity details = CoursePlayerTest.details(dashboard, 1);
        CoursePlayerTest.moduleRow(details, "Service charter");
        Host.tap(details, R.id.buttonCertificate);
        Activity certificate = Host.start(Host.nextStarted(details, 5000));
        WebView web = certificate.findViewById(R.id.certificateWebView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        File page = new File(certificate.getFilesDir(), "certificate/certificate.html");
        assertEquals("file:///" + page.getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
        assertTrue(page.length() > 0 && new File(certificate.getFilesDir(), "certificate/compass_generic_cert.jpg").exists());
        JSONObject data = new JSONObject(((CertificateActivity.CertificateDataBridge) shadowOf(web).getJavascriptInterface("DataInterface")).getUserData());
        assertEquals("Asha Rao", data.getString("UserName"));
        assertEquals("Customer service basics", data.getString("CourseTitle"));
        assertEquals("2026-11-28", data.getString("CompletionDate"));
        Host.screenshot(certificate, "certificate");

        // saved as a one-page PDF of the screen in Downloads/Certificates
        shadowOf(certificate.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(certificate, R.id.save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Certificates/Asha Rao_Customer service basics.pdf");
        PdfReader pdf = new PdfReader(saved.getAbsolutePath());
        assertEquals(1, pdf.getNumberOfPages());
        assertEquals(certificate.getWindow().getDecorView().getWidth(), (int) pdf.getPageSize(1).getWidth());
        TextView said = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(certificate.getString(R.string.certificate_download_location) + saved.getName(), said.getText().toString());
        Host.screenshot(ShadowDialog.getLatestDialog(), "certificate_saved");

    }

    /** The certificate of course 1 for a compass learner, once its page is loaded. */
    static Activity compassCertificate() {
        Intent i = new Intent(Host.signIn("compass", "learner1", "Learn@2024"), CertificateActivity.class);
        i.putExtra("CourseID", 1);
        Activity certificate = Host.start(i);
        WebView web = certificate.findViewById(R.id.certificateWebView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        return certificate;
    }

    @Test
    public void aCompassCourseWithTheRoleReadyCertificateShowsItsOwnPage() throws Exception {
        com.google.gson.JsonObject course = Host.backend().find("courses", "courseId", "1");
        course.addProperty("certificateImageName", "samarth-role-ready-training-certificate.jpg");
        try {
            Activity certificate = compassCertificate();
            WebView web = certificate.findViewById(R.id.certificateWebView);
            File folder = new File(certificate.getFilesDir(), "certificate");
            String template = new java.util.Scanner(certificate.getResources().openRawResource(R.raw.index_android_compass), "UTF-8").useDelimiter("\\A").next();
            assertEquals(template, new String(java.nio.file.Files.readAllBytes(new File(folder, "certificate.html").toPath()), "UTF-8"));
            assertTrue(new File(folder, "samarth_role_ready_training_certificate.jpg").exists());
        } finally {
            course.remove("certificateImageName");
        }
    }

    @Test
    public void aCertificateImageTheAppDoesNotKnowShowsTheDefaultImageOnTheCompassPage() throws Exception {
        com.google.gson.JsonObject course = Host.backend().find("courses", "courseId", "1");
        course.addProperty("certificateImageName", "festive-training-certificate.jpg");
        try {
            Activity certificate = compassCertificate();
            WebView web = certificate.findViewById(R.id.certificateWebView);
            File folder = new File(certificate.getFilesDir(), "certificate");
            JSONObject data = new JSONObject(((CertificateActivity.CertificateDataBridge) shadowOf(web).getJavascriptInterface("DataInterface")).getUserData());
            assertTrue(new File(folder, data.getString("certImgName")).exists());
            assertTrue(new File(folder, "certificate.html").exists());
        } finally {
            course.remove("certificateImageName");
        }
    }

    @Test
    public void aCertificateThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
        Activity certificate = compassCertificate();
        // a file stands where the certificates folder goes: the certificate cannot be written
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue((downloads.isDirectory() || downloads.mkdirs()) && new File(downloads, "Certificates").createNewFile());
        shadowOf(certificate.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(certificate, R.id.save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(certificate.getString(R.string.certificate_download_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.save).getVisibility());
        assertEquals(View.GONE, certificate.findViewById(R.id.progressBar).getVisibility());
    }

    private static String message() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void aCourseNotCompletedGetsNoCertificate() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity details = CoursePlayerTest.details(dashboard, 2);
        CoursePlayerTest.moduleRow(details, "Fire prevention (SCORM)");
        Host.tap(details, R.id.buttonCertificate);
        assertEquals(details.getString(R.string.completeallCourse), message());

        // the server refuses it too, when the screen is opened for that course
        Intent i = new Intent(dashboard, CertificateActivity.class);
        i.putExtra("CourseID", 2);
        Activity certificate = Host.start(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.until(() -> message().equals("You have not cleared the assessment"), 5000);

        // a session the server no longer knows (401): the screen closes, as when the server is down
        ModelLoginResponse session = UserSession.loginResponse;
        UserSession.loginResponse = new Gson().fromJson("{\"token_type\":\"Bearer\",\"access_token\":\"expired\"}", ModelLoginResponse.class);
        Activity refused = Host.start(i.putExtra("CourseID", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.until(refused::isFinishing, 5000);
        UserSession.loginResponse = session;
    }
}
