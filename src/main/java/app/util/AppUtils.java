/*
 * Static helpers used across screens. They post assessment answers and content completion through
 * Retrofit, using a header built from the token type and access token in UserSession. They also
 * decide whether modules and courses count as done, reformat server date strings, pick
 * per-organization theme resources and open downloaded documents in in-app viewers. The class
 * keeps no state of its own; it reads the UserSession fields and several SharedPreferences files.
 * openDocument can call markContentCompleted, which passes each response to handleUnauthorized, so
 * an HTTP 401 there sends the user to the login screen.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelLanguage;
import com.zennenor.compasslearningacademy.model.ModelORGTheme;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessment;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityOffline;
import com.zennenor.compasslearningacademy.view.LoginActivity;
import com.zennenor.compasslearningacademy.view.OpenMediaActivity;
import com.zennenor.compasslearningacademy.view.PDFOpenerActivity;
import com.zennenor.compasslearningacademy.view.VideoOpenerActivity;

import records.ContentItem;
import app.network.ApiClient;
import app.network.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static helpers, except handleUnauthorized, which is an instance method, so callers
 * create an AppUtils just to call it.
 */
public class AppUtils {

    /**
     * Sends an adaptive assessment answer in the background. Once any HTTP response arrives, even
     * an error code, it clears the stored pending answer.
     */
    public static void submitAdaptiveAssessment(final AppCompatActivity activity, ModelSubmitAdaptiveAssessment assessmentData) {
        try {
            // The header is the token type and the access token joined by one space, the same form
            // every request in this class uses.
            String tokenWithType = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            final Call call = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class).postAdaptiveQuestionOption(tokenWithType, assessmentData);
            // The callback runs later on Retrofit's callback thread, so the activity captured here
            // must still be usable when the response arrives.
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        AppUtils appUtils = new AppUtils();
                        // Blanking "submitAssessmentData" in "AdaptiveAssessmentPref" marks the
                        // pending submission as sent. On failure this never runs, so the saved
                        // data stays in place.
                        SharedPreferences preferences = activity.getSharedPreferences("AdaptiveAssessmentPref",
                                android.content.Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("submitAssessmentData", "");
                        editor.apply();
                        // apply queues the write asynchronously and commit writes the same edit
                        // again synchronously, so the value is on disk before the callback
                        // returns.
                        editor.commit();
                    } catch (Exception ex) {
                        AppLogger.logError(ex);
                    }
                }

                // Network failures are ignored, which leaves the pending answer stored in
                // preferences.
                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        } catch (Exception ex) {

        }
    }
    /**
     * Posts a regular assessment. The SME flag picks the section and is copied into the payload
     * before the call is made, so the server sees both values.
     */
    public static void submitAssessment(final AppCompatActivity activity, ModelSubmitAssessment assessmentData, final boolean isEvaluationBySME) {
        try {
            String tokenWithType = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            APIInterface apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // false gives "objective" and true gives "subjective"; the same flag is also sent as
            // evaluationBySME on the next line.
            assessmentData.setSection(!isEvaluationBySME ? "objective" : "subjective");
            assessmentData.setEvaluationBySME(isEvaluationBySME);
            Call call = apiInterface.postAssessmentQuestion(tokenWithType, assessmentData);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        AppUtils appUtils = new AppUtils();
                        // The success path clears both the pending data and the saved SME flag in
                        // "AssessmentPref", resetting the submission state to its defaults.
                        SharedPreferences preferences = activity.getSharedPreferences("AssessmentPref",
                                android.content.Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("submitAssessmentData", "");

                        editor.putBoolean("isEvaluationBySME",false);
                        editor.apply();
                        editor.commit();
                    } catch (Exception ex) {
                        AppLogger.logError(ex);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The failure message is read but not logged or shown, so a failed post leaves
                    // the saved data untouched.
                    t.getMessage();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Checks the user's data-usage choice in "myPreference". "wifi" allows network use only while
     * on Wi-Fi, and "mobile" only while on mobile data. Any other value, such as "both", or no
     * stored choice at all, allows it.
     */
    public static boolean isNetworkAllowed(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("DATA_SELECTION")) {
            String networkOption = sharedPreferences.getString("DATA_SELECTION", "both");
            switch (networkOption) {
                case "wifi":
                    return NetworkUtils.isOnWifi(activity);
                case "mobile":
                    return NetworkUtils.isOnMobileData(activity);
                default:
                    return true;
            }
        } else {
            return true;
        }
    }



    /**
     * Tells the server that a module's content is finished. The proof field is the encrypted text
     * of the course id followed by "completed"; course 12 gives "12completed" before encryption.
     */
    private static void markContentCompleted(final AppCompatActivity activity, final ModelCourseModules modelCourseModules, final ModelCourseDetails modelCourseDetails) {
        String tokenWithType = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        APIInterface apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        final Call call;
        ModelContentCompletion modelContentCompletion = null;
        try {
            modelContentCompletion = new ModelContentCompletion(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), AesCipher.encrypt(modelCourseDetails.getCourseId() + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        call = apiInterface.postContentCompletion(tokenWithType, modelContentCompletion);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    AppUtils appUtils = new AppUtils();
                    // Only a 401 response is acted on, by the session-expired dialog. Other codes
                    // and network failures pass silently.
                    appUtils.handleUnauthorized(response, activity);
                } catch (Exception ex) {
                    AppLogger.logError(ex);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * A module's content counts as done only when its status equals "completed", ignoring case; a
     * null status counts as not done.
     */
    public static boolean isContentCompleted(ModelCourseModules modelCourseModules) {
        if (modelCourseModules.getContentStatus() != null && modelCourseModules.getContentStatus().equalsIgnoreCase("completed")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A module without feedback enabled counts as done, so disabled steps never block progress.
     */
    public static boolean isFeedbackCompleted(ModelCourseModules modelCourseModules) {
        // if feedback is enabled
        if (modelCourseModules.isFeedback()) {
            if (modelCourseModules.getFeedbackStatus() != null && modelCourseModules.getFeedbackStatus().equalsIgnoreCase("completed")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same rule as isFeedbackCompleted, applied to the module's assessment flag and status.
     */
    public static boolean isAssessmentCompleted(ModelCourseModules modelCourseModules) {
        // if assessment is enabled
        if (modelCourseModules.isAssessment()) {
            if (modelCourseModules.getAssessmentStatus() != null && modelCourseModules.getAssessmentStatus().equalsIgnoreCase("completed")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same rule again for the pre-assessment. A module with it disabled returns true whatever its
     * status.
     */
    public static boolean isPreAssessmentCompleted(ModelCourseModules modelCourseModules) {
        // if pre assessment is enabled
        if (modelCourseModules.isPreAssessment()) {
            if (modelCourseModules.getPreAssessmentStatus() != null && modelCourseModules.getPreAssessmentStatus().equalsIgnoreCase("completed")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Reads the chosen language from the "APP_LANGUAGE" preferences file, defaulting to "en-US".
     * It sets both the JVM default locale and the activity's resource configuration, so strings
     * loaded after this call use that language.
     */
    public static void applyAppLanguage(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("APP_LANGUAGE",
                android.content.Context.MODE_PRIVATE);
        String selectedLanguage = sharedPreferences.getString("APP_LANGUAGE", "en-US");
        Locale locale;
        // The two branches differ only in the language code passed to Locale; "auto" is matched
        // case-insensitively.
        if (selectedLanguage.equalsIgnoreCase("auto")) {
            locale = new Locale("");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // A fresh Configuration is applied, so only the locale field is taken from this call.
            // Callers need to run this before inflating views whose text should follow the choice.
            activity.getResources().updateConfiguration(config, null);
        } else {
            locale = new Locale(selectedLanguage);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getResources().updateConfiguration(config, null);
        }
    }

    /**
     * Integer division by 86,400,000 ms keeps whole days only. Thirty days and 23 hours gives 30,
     * which is not over 30, so the result becomes true from the 31st full day.
     */
    private static boolean isOlderThanThirtyDays(Date date) {
        Date today = new Date();
        long difference = today.getTime() - date.getTime();
        return ((difference / (1000 * 60 * 60 * 24)) > 30);
    }

    /**
     * toDays truncates, so any age under 8 full days passes; 7 days 23 hours gives 7. A future
     * date gives a negative difference and also passes.
     */
    private static boolean isWithinWeek(Date date) {
        Date today = new Date();
        long difference = today.getTime() - date.getTime();
        return (TimeUnit.MILLISECONDS.toDays(difference) < 8);
    }

    /**
     * True when the difference truncates to 0 hours, meaning less than one hour in either
     * direction; 59 minutes ago gives 0.
     */
    private static boolean isWithinHour(Date date) {
        Date today = new Date();
        long difference = today.getTime() - date.getTime();
        return (TimeUnit.MILLISECONDS.toHours(difference) == 0);
    }

    /**
     * True for differences under one minute either way; 90 seconds ago gives 1 and fails.
     */
    private static boolean isWithinMinute(Date date) {
        Date today = new Date();
        long difference = today.getTime() - date.getTime();
        return (TimeUnit.MILLISECONDS.toMinutes(difference) == 0);
    }

    private static boolean isToday(Date yourdate) {
        return DateUtils.isToday(yourdate.getTime());
    }

    /**
     * Parses and reformats with the same pattern, so the result is the input rebuilt by
     * SimpleDateFormat. Input it cannot parse gives null after the stack trace is printed.
     */
    public static String formatDateYmd(String strDate) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-mm-dd");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");
        String formattedDate = null;
        try {
            Date date = originalFormat.parse(strDate);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Month-first input with a 24-hour clock and an AM/PM marker becomes a short month name, day
     * and year. Input that does not match the pattern yields null.
     */
    public static String formatDateMonthDayYear(String strDate) {
        DateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");
        String formattedDate = null;
        try {
            Date date = originalFormat.parse(strDate);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Reads ISO-style "yyyy-MM-dd'T'HH:mm:ss" text and shows the month name, day and 12-hour time
     * with AM/PM, with no year. DateFormat.parse ignores trailing text, so fractional seconds
     * after the pattern do not make it fail.
     */
    public static String formatDateTime(String strDate) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd,hh:mm aaa");
        String date = null;
        try {
            date = targetFormat.format(originalFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Day-first input with a 12-hour clock and marker becomes a month-name date. Swapping day and
     * month in the input changes the result silently when both are 12 or less.
     */
    public static String formatDateDmy(String strDate) {
        DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");
        String formattedDate = null;
        try {
            Date date = originalFormat.parse(strDate);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Same input as formatDateTime, but keeps month name, day and year and drops the time; null on
     * a parse failure.
     */
    public static String formatDateShort(String strDate) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd yyyy");
        String formattedDate = null;

        try {
            formattedDate = targetFormat.format(originalFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Reads the day-first date of a reward row ("dd/MM/yyyy ..."), as formatDateDmy does.
     */
    public static String formatDateOnly(String strDate) {
        // Parsing through a ParsePosition never throws ParseException, so no try block is needed,
        // and any text after the year, such as a time, is left unread. Day and month swap order
        // and the year moves first.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new SimpleDateFormat("dd/MM/yyyy").parse(strDate, new java.text.ParsePosition(0)));
    }

    /**
     * Locale.US fixes month names and AM/PM markers in English whatever the device language. The
     * time zone is the device default taken from Calendar.getInstance.
     */
    public static String formatTimestamp(long timestamp, String timestampFormat) {
        Locale locale = Locale.US;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timestampFormat, locale);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Shows a non-cancelable error dialog whose only button leads to the offline screen.
     */
    private static void showOfflineAlert(final Context context, String alertHeader, String alertMessage) {
        final CustomAlertDialog alert;
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(alertHeader);
        modelAlertDialog.setAlertMsg(alertMessage);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

        alert = new CustomAlertDialog(context, modelAlertDialog);
        // The transparent window background lets only the dialog layout show.
        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(false);
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
                Intent intent = new Intent(context, ActivityOffline.class);
                // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops
                // every activity in the task, so the offline screen becomes the only one and Back
                // cannot return.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

            }
        });
        alert.show();
    }

    /**
     * Dialog shown when a document cannot be opened. Unlike showOfflineAlert it can be dismissed
     * by Back or an outside tap, and its button only closes it.
     */
    private static void showOfflineUnavailableDialog(final Context context) {
        final CustomAlertDialog alert;
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg("This document is not available for offline mode.");
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

        alert = new CustomAlertDialog(context, modelAlertDialog);
        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Maps an organization name, compared in lower case, to resource ids for the logo, theme, menu
     * and menu icon. Names outside the listed cases get the default set.
     */
    public static ModelORGTheme getOrgTheme(String organizationName, String orgCode) {
        ModelORGTheme modelORGTheme = new ModelORGTheme();
        switch (organizationName.toLowerCase()) {
            case "compass":
            case "ent":
            case "cap":
            case "qapitol":
            case "icicis":
            case "elgi":
            case "zinnov":
            case "lenexis":
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                break;
            // Setters here run in order and later ones win. The case ends with the same logo, blue
            // theme, menu and menu icon as the first group, and its navigation icon is replaced
            // after the switch.
            case "ujjivan":
                modelORGTheme.setTheme_id(R.style.AppThemeYellow);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.mipmap.menu_navigation);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                break;
            case "thermax":
                modelORGTheme.setLogo_id(R.mipmap.application_logo_thermax);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                break;
            case "shardamotors":
                modelORGTheme.setLogo_id(R.mipmap.application_logo_shardamotors);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                break;
            case "hdbfs":
                modelORGTheme.setLogo_id(R.mipmap.hdbfs_final_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                break;
            case "hdfcsec":
                modelORGTheme.setLogo_id(R.mipmap.hdfc_security);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                break;
            // The default differs from the first group only in the menu icon, which comes from
            // mipmap.menu_navigation instead of drawable.ic_menu.
            default:
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.mipmap.menu_navigation);
                break;
        }
        // Applied to every case after the switch, so every organization ends with the same primary
        // color and the white back arrow, replacing any navigation icon set above.
        modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
        modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
        return modelORGTheme;
    }

    /**
     * Fades the view between half and full opacity. Each 50 ms pass reverses forever, giving a
     * rapid flicker that starts after a 200 ms offset. It runs until stopBlinking or another
     * clearAnimation call.
     */
    public static void startBlinking(View v) {
        Animation anim = new AlphaAnimation(0.5f, 1f);
        anim.setDuration(50); //You can manage the time of the blink with this parameter
        anim.setStartOffset(200);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        v.startAnimation(anim);
    }

    /**
     * clearAnimation stops whatever animation the view is running, not only one started by
     * startBlinking.
     */
    public static void stopBlinking(View v) {
        Animation anim = new AlphaAnimation(0.5f, 1f);
        v.clearAnimation();
    }

    /**
     * Opens a downloaded document from files/Document using its own viewers. The local name is
     * "<courseID>_<id><extension>". For example, courseID 12, item id 7 and a path ending ".pdf"
     * give "12_7.pdf". When both an item and a module are passed, the module's multi-language
     * path is used if set. Otherwise the item's own path is decrypted.
     */
    public static void openDocument(final AppCompatActivity activity,
                                    final ModelCourseModules modelCourseModules, final ContentItem item,
                                    final int courseID, final ModelCourseDetails modelCourseDetails) {

        String path = null;
        String documentName = null;
        ContextWrapper cw = new ContextWrapper(activity);
        File directory = cw.getFilesDir();
        // Documents are expected under the app's private files/Document directory, which is
        // created on first use so the path below is always valid.
        File DocumentDirectory = new File(directory, "Document");

        if (!DocumentDirectory.exists()) {
            DocumentDirectory.mkdirs();
        }

        File file;
        String extension;
        String fileName;
        // An item takes priority over a module. With neither, the method returns without showing
        // anything.
        if (item != null) {
            documentName = item.getName();
            try {
                if (modelCourseModules != null) {
                    if (modelCourseModules.getMultiLangContentPath() != null &&
                            !modelCourseModules.getMultiLangContentPath().equalsIgnoreCase("")) {
                        path = modelCourseModules.getMultiLangContentPath();
                    } else {
                        path = AesCipher.decrypt(item.getPath());
                    }
                } else {
                    path = AesCipher.decrypt(item.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The extension is everything from the last dot of the resolved path, dot included;
            // "a/b/notes.v2.pdf" gives ".pdf".
            extension = path.substring(path.lastIndexOf("."));

            fileName = courseID + "_" + item.getId() + extension;
            // Only the local copy is looked up; the remote path is kept only to pass on to the
            // viewers.
            file = new File(DocumentDirectory + "/" + fileName);
        } else if (modelCourseModules != null) {

            documentName = modelCourseModules.getModuleName();
            try {
                if (modelCourseModules.getMultiLangContentPath() != null &&
                        !modelCourseModules.getMultiLangContentPath().equalsIgnoreCase("")) {
                    path = modelCourseModules.getMultiLangContentPath();
                } else {
                    path = AesCipher.decrypt(modelCourseModules.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            extension = path.substring(path.lastIndexOf("."));
            fileName = courseID + "_" + modelCourseModules.getModuleId() + extension;
            file = new File(DocumentDirectory + "/" + fileName);
        } else {
            return;
        }

        // A missing local file skips every viewer and falls through to the "not available for
        // offline mode" dialog at the end.
        if (file.exists()) {
            // The authority must match the FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri path2 = FileProvider.getUriForFile(activity
                    , "com.zennenor.compasslearningacademy.fileprovider", file);
            PackageManager packageManager = activity.getPackageManager();


            // The MIME type is guessed from the file name's extension alone; it drives the viewer
            // chosen below.
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path2, mimeType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android M on, MATCH_ALL lets the check count every activity that can view the
            // type, not only those marked default. If none exists, the method shows the fallback
            // dialog even though in-app viewers are used below.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PackageManager.MATCH_ALL
                    : PackageManager.MATCH_DEFAULT_ONLY;

            if (packageManager.resolveActivity(intent, flag) != null) {
                AppLogger.logDebug("check", "yes there is");
                try {
                    // Viewers are tried in a fixed order: PDF, PowerPoint, image, video, audio,
                    // then an online fallback. The first match wins, so a type matching two tests
                    // goes to the earlier one.
                    if (mimeType.toLowerCase().contains("pdf")
                    ) {
                        Intent intentNew = new Intent(activity, PDFOpenerActivity.class);
                        intentNew.putExtra("ModulePath", path);
                        intentNew.putExtra("ModuleName", documentName);
                        intentNew.putExtra("FileName", fileName);
                        intentNew.putExtra("courseID", courseID);
                        intentNew.putExtra("modelModuleDetails", modelCourseModules);
                        if (modelCourseModules == null) {
                            intentNew.putExtra("pdfLastLocation", "");
                        } else {
                            // The saved playback position field doubles as the PDF's last read
                            // location. Without a module an empty string is sent.
                            intentNew.putExtra("pdfLastLocation", modelCourseModules.getVideoSeekedLocation());
                        }
                        activity.startActivity(intentNew);
                    } else if (mimeType.toLowerCase()
                            .contains("application/vnd.openxmlformats-officedocument.presentationml.presentation")
                    ) {
                        try {
                            Intent intentPPT = new Intent(activity, OpenMediaActivity.class);
                            intentPPT.putExtra("Module", modelCourseModules);
                            intentPPT.putExtra("IsOnline", true);
                            intentPPT.putExtra("Type",
                                    "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            // The PowerPoint viewer loads the module's own encrypted path,
                            // decrypted, instead of the local file. A null module throws here, and
                            // the catch shows the unavailable dialog.
                            intentPPT.putExtra("OnLinePath", AesCipher.decrypt(modelCourseModules.getPath()));
                            activity.startActivity(intentPPT);
                            // Image and PowerPoint views are marked completed as soon as the
                            // viewer starts. The video and audio branches do not call
                            // markContentCompleted here.
                            markContentCompleted(activity, modelCourseModules, modelCourseDetails);
                        } catch (Exception e) {
                            showOfflineUnavailableDialog(activity);
                            e.printStackTrace();
                        }
                    } else if (FileInfoUtils.isImage(FileInfoUtils.getExtension(mimeType))) {
                        Intent intentNew = new Intent(activity, OpenMediaActivity.class);
                        intentNew.putExtra("ModulePath", path);
                        intentNew.putExtra("ModuleName", documentName);
                        intentNew.putExtra("Type", "image");
                        intentNew.putExtra("FileName", fileName);
                        activity.startActivity(intentNew);
                        markContentCompleted(activity, modelCourseModules, modelCourseDetails);
                    } else if (FileInfoUtils.isVideo(FileInfoUtils.getExtension(mimeType))) {
                        Intent intentNew = new Intent(activity, VideoOpenerActivity.class);
                        // NEW_TASK with CLEAR_TOP reuses an existing VideoOpenerActivity in the
                        // task instead of stacking a second player.
                        intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentNew.putExtra("ModulePath", path);
                        intentNew.putExtra("ModuleName", documentName);
                        intentNew.putExtra("Type", "video");
                        intentNew.putExtra("FileName", fileName);
                        intentNew.putExtra("Module", modelCourseModules);
                        intentNew.putExtra("courseID", courseID);
                        // The player starts from "0.0" when there is no module, otherwise from the
                        // module's saved position.
                        intentNew.putExtra("videoSeekedLocation", modelCourseModules == null ? "0.0" : modelCourseModules.getVideoSeekedLocation());
                        activity.startActivity(intentNew);

                    } else if (FileInfoUtils.isAudio(FileInfoUtils.getExtension(mimeType))) {
                        Intent intentNew = new Intent(activity, OpenMediaActivity.class);
                        intentNew.putExtra("ModulePath", path);
                        intentNew.putExtra("ModuleName", documentName);
                        intentNew.putExtra("Type", "audio");
                        intentNew.putExtra("FileName", fileName);
                        activity.startActivity(intentNew);

                    } else {
                        // Other types need the online copy. Without a connection the offline alert
                        // is shown, and its button leads to the offline screen.
                        if (NetworkUtils.isOnline(activity)) {

                            try {
                                Intent intentNew = new Intent(activity, OpenMediaActivity.class);
                                intentNew.putExtra("Module", modelCourseModules);
                                intentNew.putExtra("IsOnline", true);
                                intentNew.putExtra("Type", mimeType.toLowerCase());
                                intentNew.putExtra("OnLinePath", AesCipher.decrypt(modelCourseModules.getPath()));
                                activity.startActivity(intentNew);
                                markContentCompleted(activity, modelCourseModules, modelCourseDetails);
                            } catch (Exception e) {
                                showOfflineUnavailableDialog(activity);
                                e.printStackTrace();
                            }
                        } else {
                            showOfflineAlert(activity, activity.getResources().getString(R.string.noAccountTitle), activity.getResources().getString(R.string.alert_oofline_mode));
                        }
                    }
                    // handled here; the fallback dialog below is only for a failed launch
                    return;
                } catch (ActivityNotFoundException ex) {
                    // A failed launch is only logged; control continues to the fallback dialog
                    // below.
                    ex.printStackTrace();
                }
            }
            // Reached when no activity can view the type or a launch threw
            // ActivityNotFoundException. A missing file skips this block and goes straight to the
            // dialog.
            AppLogger.logDebug("check", "no there is no app to open");
        }
        showOfflineUnavailableDialog(activity);
    }

    /**
     * Pairs each fixed language code and English name with a display label by position. The array
     * must hold at least 8 labels in this order, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List buildLanguageList(String[] languageLabels) {
        List<ModelLanguage> languageList = new ArrayList<>();
        languageList.add(new ModelLanguage("en-US", "English, US", languageLabels[0]));
        languageList.add(new ModelLanguage("hi", "Hindi, India", languageLabels[1]));
        languageList.add(new ModelLanguage("mr", "Marathi, India", languageLabels[2]));
        languageList.add(new ModelLanguage("te", "Telugu, India", languageLabels[3]));
        languageList.add(new ModelLanguage("ta", "Tamil, India", languageLabels[4]));
        languageList.add(new ModelLanguage("kn", "Kannada, India", languageLabels[5]));
        languageList.add(new ModelLanguage("gu", "Gujarati, India", languageLabels[6]));
        languageList.add(new ModelLanguage("bn", "Bengali, India", languageLabels[7]));
        return languageList;
    }

    /**
     * Deletes a file or a whole directory tree and returns whether the top entry was removed. For
     * a directory holding a.txt and sub/b.txt, it deletes a.txt, recurses to delete b.txt and sub,
     * then deletes the directory.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null for a plain file or an unreadable directory, and then a
            // single delete attempt decides the result.
            if (files == null) {
                return fileOrDirectory.delete();
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Results from children are ignored. If any child survives, the final delete
                    // of a non-empty directory returns false, and that failure is what reaches the
                    // caller.
                    AppUtils.deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // A path that did not exist reaches here too, and delete then returns false.
        return (fileOrDirectory.delete());
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. NO_WRAP keeps the Base64 text
     * on one line with no newline characters.
     */
    public static String encodeBitmapToBase64(android.graphics.Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * Reacts only to HTTP 401 on the raw response. It shows a dialog that cannot be dismissed by
     * Back or an outside tap, so the user must confirm before being sent to login.
     */
    public void handleUnauthorized(Response<?> response, Context context) {
        if (response.raw().code() == 401) {
            final CustomAlertDialog customAlertDialog;
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.expired));
            modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.session_expired));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

            customAlertDialog = new CustomAlertDialog(context, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    // The login screen becomes the only activity in a new, cleared task, so the
                    // user cannot navigate back into screens that needed the expired session.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Every "T" in the input becomes a space before parsing, so fromFormarPattern must use a space
     * where the ISO text has "T", for example "yyyy-MM-dd HH:mm:ss". A parse failure returns null.
     */
    public static String convertDateFormat(String strDate, String fromFormarPattern, String toFormatPattern) {
        String strDateTemp = strDate.replace("T", " ");
        DateFormat originalFormat = new SimpleDateFormat(fromFormarPattern);
        DateFormat targetFormat = new SimpleDateFormat(toFormatPattern);
        String date = null;
        try {
            date = targetFormat.format(originalFormat.parse(strDateTemp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Checks the narrowest window first so the finest fitting unit is used. Ninety seconds ago
     * fails the minute test and is shown in minutes. Yesterday is shown in days, ten days ago in
     * weeks, and over thirty days ago as a fixed "dd MMM, yyyy" date.
     */
    private static String getRelativeTime(Date tempDate) {
        if (isWithinMinute(tempDate)) {
            return String.valueOf(DateUtils.getRelativeTimeSpanString(tempDate.getTime(),
                    (new Date()).getTime(),
                    DateUtils.SECOND_IN_MILLIS));
        } else if (isWithinHour(tempDate)) {
            return String.valueOf(DateUtils.getRelativeTimeSpanString(tempDate.getTime(),
                    (new Date()).getTime(),
                    DateUtils.MINUTE_IN_MILLIS));
        } else if (isToday(tempDate)) {
            return String.valueOf(DateUtils.getRelativeTimeSpanString(tempDate.getTime(),
                    (new Date()).getTime(),
                    DateUtils.HOUR_IN_MILLIS));
        } else if (isWithinWeek(tempDate)) {
            return String.valueOf(DateUtils.getRelativeTimeSpanString(tempDate.getTime(),
                    (new Date()).getTime(),
                    DateUtils.DAY_IN_MILLIS));
        } else {
            if (isOlderThanThirtyDays(tempDate)) {
                DateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
                return dateFormat.format(tempDate);
            } else {
                return String.valueOf(DateUtils.getRelativeTimeSpanString(tempDate.getTime(),
                        (new Date()).getTime(),
                        DateUtils.WEEK_IN_MILLIS));
            }
        }
    }

    /**
     * Null or empty input returns null, and so does text that fails to parse as
     * "yyyy-MM-dd'T'HH:mm:ss". Only a parsed date reaches getRelativeTime.
     */
    public static String getRelativeTimeString(String dateTime) {
        if (!TextUtils.isEmpty(dateTime)) {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            Date date = null;
            try {
                date = f.parse(dateTime);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String relativeTime = null;
            if (date != null) {
                relativeTime = getRelativeTime(date);
            }
            return relativeTime;
        } else {
            return null;
        }
    }

    /**
     * Closes the soft keyboard for the focused view. With nothing focused it uses a new detached
     * View, so the call never receives a null view.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Decrypts the stored user role and tests it against five role codes, ignoring case. This
     * decides staff handling elsewhere in the app.
     */
    public static boolean isStaffRole() {

        String roleName = null;
        try {
            roleName = AesCipher.decrypt(UserSession.userDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleName.equalsIgnoreCase("CA")
                || roleName.equalsIgnoreCase("BA")
                || roleName.equalsIgnoreCase("GA")
                || roleName.equalsIgnoreCase("AA")
                || roleName.equalsIgnoreCase("LA");

    }

    /**
     * Course-level version of isModuleContentCompleted: only a non-null status equal to
     * "completed", ignoring case, returns true.
     */
    public static boolean isCourseContentCompleted(ModelCourseDetails course) {
        return course.getContentStatus() != null &&
                course.getContentStatus().equalsIgnoreCase("completed");
    }

    /**
     * A course with feedback disabled counts as done; otherwise its status must equal "completed".
     */
    public static boolean isCourseFeedbackCompleted(ModelCourseDetails course) {
        if (course.isFeedback()) {
            return course.getFeedbackStatus() != null &&
                    course.getFeedbackStatus().equalsIgnoreCase("completed");
        } else {
            return true;
        }
    }

    /**
     * Same rule for the course pre-assessment, so a disabled pre-assessment never blocks the
     * course.
     */
    public static boolean isCoursePreAssessmentCompleted(ModelCourseDetails course) {
        if (course.isPreAssessment()) {
            return course.getPreAssessmentStatus() != null &&
                    course.getPreAssessmentStatus().equalsIgnoreCase("completed");
        } else {
            return true;
        }
    }

    /**
     * Same rule for the course assessment flag and status.
     */
    public static boolean isCourseAssessmentCompleted(ModelCourseDetails course) {
        if (course.isAssessment()) {
            return course.getAssessmentStatus() != null &&
                    course.getAssessmentStatus().equalsIgnoreCase("completed");
        } else {
            return true;
        }
    }

    /**
     * Same rule for on-the-job training; a course without OJT counts as done.
     */
    public static boolean isCourseOjtCompleted(ModelCourseDetails course) {
        if (course.isOJT()) {
            return course.getOjtStatus() != null &&
                    course.getOjtStatus().equalsIgnoreCase("completed");
        } else {
            return true;
        }
    }

    /**
     * Identical to isContentCompleted and kept as a separate entry point.
     */
    public static boolean isModuleContentCompleted(ModelCourseModules module) {
        return module.getContentStatus() != null &&
                module.getContentStatus().equalsIgnoreCase("completed");
    }

    /**
     * When the course's learning approach is on, a module opens only after the one before it in
     * the sequence is completed; with it off, every module is open. For a module at index 2 the
     * status at index 1 decides.
     */
    public static Boolean isPreviousModuleCompleted(ModelCourseDetails modelCourseDetails,
                                                    ModelCourseModules modelModuleDetails) {
        boolean flag = false;
        try {
            if (modelCourseDetails.getLearningApproach()) {
                List<ModelCourseModules> listCourseDetails = modelCourseDetails.getModuleSequenceList();
                // stays at the list size when the module is not in the sequence
                int position = listCourseDetails.size();
                for (int i = 0; i < listCourseDetails.size(); i++) {
                    if (modelCourseDetails.getModuleSequenceList().get(i).getModuleId() == modelModuleDetails.getModuleId()) {
                        position = i;
                        break;
                    }
                }
                // The first module in the sequence always opens because it has no predecessor.
                if (position == 0) {
                    flag = true;
                } else {
                    position = position - 1;
                    // For a module not found in the sequence, position is the list size, so this
                    // reads the last module's status.
                    String previousStatus = listCourseDetails.get(position).getStatus();
                    if (previousStatus.equalsIgnoreCase("completed")) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            } else {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns the name of the module just before the given one in the sequence. Callers must pass
     * a module that is not first, because index 0 would ask List.get for element -1 and throw.
     */
    public static String getPreviousModuleName(ModelCourseDetails modelCourseDetails,
                                               ModelCourseModules modelModuleDetails) {
        List<ModelCourseModules> listCourseDetails = modelCourseDetails.getModuleSequenceList();
        // stays at the list size when the module is not in the sequence
        int position = listCourseDetails.size();
        for (int i = 0; i < listCourseDetails.size(); i++) {
            if (modelCourseDetails.getModuleSequenceList().get(i).getModuleId() == modelModuleDetails.getModuleId()) {
                position = i;
                break;
            }
        }

        // For a module not found in the sequence, this steps back from the list size to the last
        // module, whose name is returned.
        position = position - 1;
        return listCourseDetails.get(position).getModuleName();
    }
}
