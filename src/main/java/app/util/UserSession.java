package app.util;

import com.zennenor.compasslearningacademy.model.ModelApplicationConfiguraion;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;
import com.zennenor.compasslearningacademy.model.ModelORGTheme;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the values of the signed-in user's session for all application
 */
public abstract class UserSession
{
    /* Login response of the signed-in user (token type and access token) */
    public static ModelLoginResponse loginResponse;

    /* Profile of the signed-in user */
    public static ModelUserDetails userDetails;

    /* Id of the signed-in user */
    public static String userId;

    /* Code of the user's organisation */
    public static String orgCode;

    /* Sub-organisation of the user */
    public static String subOrgValue;

    /* Theme (colours, menu, menu icon) of the user's organisation */
    public static ModelORGTheme orgTheme;

    /* Content is served from the blob storage host rather than the application server */
    public static boolean blobStorageEnabled;

    /* The assessment score percentage is shown */
    public static boolean isBlobStorageEnabled;

    /* Folder of the organisation's content in content URLs: a content URL is cut after it and
       rebased on the content host */
    public static final String contentFolder = "org-content/";

    /* Application configurations of the organisation */
    public static List<ModelApplicationConfiguraion> applicationConfigurations = new ArrayList<>();

    public static boolean isFromCourseLibrary;

    public static boolean reloadFromStart;

    public static boolean courseDetailsFlag;

    public static int orientation;

    public static String displayLocale;
}
