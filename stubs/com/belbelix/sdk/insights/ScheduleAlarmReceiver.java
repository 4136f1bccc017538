// Stand-in for the Belbelix SDK's insights alarm receiver: on each alarm it runs VisitorIdJob, ConfigJob and
// SignalsJob off the main thread, then schedules the next alarm (the earliest pending update or retry).
package com.belbelix.sdk.insights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belbelix.sdk.network.http.HttpClient;

public class ScheduleAlarmReceiver extends BroadcastReceiver {

    /** Setting: the insights configuration endpoint. */
    static final String CONFIG_URL_SETTING = "belbelix.insights.config.url";

    static Intent createIntent(Context context) {
        return new Intent(context, ScheduleAlarmReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        final PendingResult pendingResult = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new HttpClient();
                    new VisitorIdJob(appContext).run();
                    new ConfigJob(appContext, System.getProperty(CONFIG_URL_SETTING,
                            "http://127.0.0.1:8080/insights/config"), httpClient).run();
                    new SignalsJob(appContext, httpClient, new SignalsStorage(appContext, null)).run();
                    scheduleNextAlarm(appContext);
                } finally {
                    pendingResult.finish();
                }
            }
        }, "insights").start();
    }

    /** Retry times and the alarm are wall-clock times. */
    private static void scheduleNextAlarm(Context context) {
        Configuration configuration = ConfigStorage.getConfiguration(context);
        long now = System.currentTimeMillis();
        long next = configuration.retryAt > now ? configuration.retryAt : now + configuration.retryInterval;
        for (EncryptionKey key : configuration.encryptionKeys) {
            if (key.retryAt != null && key.retryAt > now && key.retryAt < next) {
                next = key.retryAt;
            }
        }
        AlarmScheduler scheduler = AlarmScheduler.create(context);
        if (scheduler != null) {
            scheduler.scheduleAlarm(System.currentTimeMillis() + next - now);
        }
    }
}
