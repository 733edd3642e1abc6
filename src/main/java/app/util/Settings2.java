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

    /* Design of the dashboard home: 2 is FragmentDashboardDesign2, any other FragmentHomePage */
    public static int dashboardDesign = 2;
}
