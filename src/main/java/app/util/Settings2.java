package app.util;

/**
 * This class has common variables for all application
 */
public abstract class Settings2
{
    /* Logging switch */
    public static boolean debugEnabled;

    /* Level of logs */
    public static int logLevel = 2;
}
