package com.zennenor.empoweredtls.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zennenor.ujjivan.R;

/**
 * Times a survey or assessment attempt. Started with the int extra "timeInMillis", it broadcasts
 * COUNTDOWN_BR to the app once a second with the long extra "countdown" (milliseconds left), and
 * at the end sets isTimeUp and broadcasts COUNTDOWN_BR with the extra "isFinished". It runs in the
 * foreground, with an ongoing notification, until the time is up or the screen stops it.
 */
public class CountdownTimerService extends Service {

    public static final String COUNTDOWN_BR = "com.zennenor.ujjivan.countdown_br";

    private static final String CHANNEL_ID = "countdown_timer";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * True once a started countdown has run out. The screens clear it before they start a new
     * attempt.
     */
    public static boolean isTimeUp = false;

    private CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());

        long timeInMillis = intent == null ? 0 : intent.getIntExtra("timeInMillis", 0);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Intent tick = new Intent(COUNTDOWN_BR);
                tick.setPackage(getPackageName());
                tick.putExtra("countdown", millisUntilFinished);
                sendBroadcast(tick);
            }

            @Override
            public void onFinish() {
                isTimeUp = true;
                Intent finished = new Intent(COUNTDOWN_BR);
                finished.setPackage(getPackageName());
                finished.putExtra("isFinished", true);
                sendBroadcast(finished);
                stopSelf();
            }
        };
        countDownTimer.start();
        return START_NOT_STICKY;
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.countdown_channel), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.countdown_running))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
