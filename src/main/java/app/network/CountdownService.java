package app.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * The countdown of a timed assessment or survey. Started with the extra "timeInMillis" (int), it
 * broadcasts "com.zennenor.compasslearningacademy.countdown_br" every second with the time left
 * in "countdown" (long, ms), and once more with "isFinished" when the time is up; then
 * AppService.running is true, which the screens read on resume as "time exhausted". A new start
 * replaces the running countdown; stopping the service cancels it.
 */
public class CountdownService extends AppService {

    public static final String ACTION_COUNTDOWN = "com.zennenor.compasslearningacademy.countdown_br";
    private static final String CHANNEL_ID = "countdown";
    private static final int NOTIFICATION_ID = 7001;

    private CountDownTimer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        long timeInMillis = intent == null ? 0 : intent.getIntExtra("timeInMillis", 0);
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        timer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Intent tick = new Intent(ACTION_COUNTDOWN);
                tick.setPackage(getPackageName());
                tick.putExtra("countdown", millisUntilFinished);
                sendBroadcast(tick);
            }

            @Override
            public void onFinish() {
                running = true;
                Intent finished = new Intent(ACTION_COUNTDOWN);
                finished.setPackage(getPackageName());
                finished.putExtra("isFinished", true);
                sendBroadcast(finished);
                stopSelf();
            }
        }.start();
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Countdown", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle("Time left")
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
