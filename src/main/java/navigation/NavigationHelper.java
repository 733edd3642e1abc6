package navigation;

import android.app.Activity;
import android.content.Intent;

import com.zennenor.compasslearningacademy.view.LoginActivity;
import com.zennenor.compasslearningacademy.view.UjjivanDashboardActivity;

/**
 * Moves between the screens of the course, assessment and player flows.
 */
public abstract class NavigationHelper {

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Leaves the screen, for example when it cannot show its content without a connection or when
     * a content package fails to open.
     */
    public static void exit(Activity activity) {
        activity.finish();
    }

    /**
     * Opens the dashboard as the only screen of a new task.
     */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, UjjivanDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the login screen as the only screen of a new task.
     */
    public static void navigateToLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
