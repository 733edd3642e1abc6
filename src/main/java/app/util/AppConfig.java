package app.util;

import java.util.Map;

/**
 * This class has the switches of the application's behaviour
 */
public abstract class AppConfig
{
    /* Windows are kept out of screenshots and screen recording (FLAG_SECURE); the stored
       "isScreenCaptureBlocked" preference overrides it */
    public static boolean screenCaptureBlocked = true;

    /* Modules being downloaded: module id -> true while its download runs */
    public static Map<Integer, Boolean> downloadingModules;

    /* The user is signed in offline */
    public static boolean offlineMode;

    public static boolean appLocked;

    public static boolean loginFlowFinished;

    public static boolean dialogAcknowledged;

    /* The signature, hook and device checks run at start and on the dashboard */
    public static boolean securityChecksEnabled = true;

    /* The environment checks run on the forgot-password screen */
    public static boolean checkEnvironment = true;

    /* Verdicts beside the checks; nothing in the application withdraws them */
    public static boolean environmentAllowed = true;

    public static boolean deviceAllowed = true;
}
