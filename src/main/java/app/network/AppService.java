/*
 * Android Service base whose static running flag subclasses share.
 */
package app.network;

import android.app.Service;

public abstract class AppService extends Service {

    public static boolean running;
}
