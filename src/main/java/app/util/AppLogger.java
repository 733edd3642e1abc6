package app.util;

import android.util.Log;

/**
 * This class writes the application's log through android.util.Log, switched by
 * Settings2.debugEnabled and filtered by Settings2.logLevel (a Log priority)
 */
public abstract class AppLogger
{
    private static final String TAG = "AppLogger";

    private static void print(int priority, String tag, String message)
    {
        if (Settings2.debugEnabled && priority >= Settings2.logLevel) {
            Log.println(priority, String.valueOf(tag), String.valueOf(message));
        }
    }

    /* Exceptions */

    public static void logException(Throwable throwable)
    {
        print(Log.ERROR, TAG, Log.getStackTraceString(throwable));
    }

    public static void logError(Throwable throwable)
    {
        logException(throwable);
    }

    public static void error(Throwable throwable)
    {
        logException(throwable);
    }

    public static void exception(Throwable throwable)
    {
        logException(throwable);
    }

    public static void log(Throwable throwable)
    {
        logException(throwable);
    }

    /* Errors */

    public static void logError(String tag, String message)
    {
        print(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message)
    {
        print(Log.ERROR, tag, message);
    }

    public static void e(String tag, String message)
    {
        print(Log.ERROR, tag, message);
    }

    /* Warnings */

    public static void logWarning(String tag, String message)
    {
        print(Log.WARN, tag, message);
    }

    public static void w(String tag, String message)
    {
        print(Log.WARN, tag, message);
    }

    /* Information */

    public static void info(String tag, String message)
    {
        print(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, String message)
    {
        print(Log.INFO, tag, message);
    }

    public static void logMessage(String tag, String message)
    {
        print(Log.INFO, tag, message);
    }

    /* Debug */

    public static void log(String tag, String message)
    {
        print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message)
    {
        print(Log.DEBUG, tag, message);
    }

    public static void d(String tag, String message)
    {
        print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message)
    {
        print(Log.DEBUG, tag, message);
    }
}
