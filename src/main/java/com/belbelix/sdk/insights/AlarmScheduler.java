/*
 * Schedules a wall-clock wake-up alarm that fires the broadcast built by ScheduleAlarmReceiver.
 * create picks one scheduling strategy from the device's API level and returns null when the alarm
 * service is unavailable. scheduleAlarm builds the PendingIntent, then passes it with the trigger
 * time to the strategy. Failures in either step are swallowed, so a call never throws and may
 * schedule nothing.
 */
package com.belbelix.sdk.insights;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

class AlarmScheduler {

    @Nullable
    static AlarmScheduler create(@NonNull Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return null;
        }
        return new AlarmScheduler(context, createStrategy(alarmManager));
    }

    @NonNull
    private static AlarmStrategy createStrategy(@NonNull AlarmManager alarmManager) {
        // Newest first. API 23 and up uses setExactAndAllowWhileIdle so the alarm still fires in
        // Doze. API 19 to 22 uses setExact, because plain set may be deferred there. Older
        // releases use set, which was exact before API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new DozeAlarmStrategy(alarmManager);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ExactAlarmStrategy(alarmManager);
        } else {
            return new LegacyAlarmStrategy(alarmManager);
        }
    }

    @NonNull
    final Context context;
    @NonNull
    private final AlarmStrategy strategy;

    private AlarmScheduler(@NonNull Context context,
                           @NonNull AlarmStrategy strategy) {
        this.context = context;
        this.strategy = strategy;
    }

    void scheduleAlarm(long triggerAtMillis) {
        // With request code 0 and FLAG_UPDATE_CURRENT, an equal intent reuses the same
        // PendingIntent with updated extras, so AlarmManager replaces an alarm already set for it
        // instead of adding a second one; FLAG_ONE_SHOT lets it be used only once.
        PendingIntent pendingIntent = createPendingIntent(context,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        if (pendingIntent == null) {
            //getBroadcast returns null if it fails to retrieve the PendingIntent
            return;
        }
        try {
            // Exceptions from AlarmManager end here, so scheduling never propagates an error to
            // the caller.
            strategy.schedule(triggerAtMillis, pendingIntent);
        } catch (Exception e) {
            // unexpected error
        }
    }

    @Nullable
    private static PendingIntent createPendingIntent(@NonNull Context context, int flags) {
        Intent intent = ScheduleAlarmReceiver.createIntent(context);
        PendingIntent pendingIntent = null;
        try {
            // An exception from getBroadcast leaves the result null, which scheduleAlarm treats as
            // nothing to schedule.
            pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent,
                    flags);
        } catch (Exception e) {
            // Do nothing
        }
        return pendingIntent;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static final class ExactAlarmStrategy extends BaseAlarmStrategy {

        private ExactAlarmStrategy(@NonNull AlarmManager alarmManager) {
            super(alarmManager);
        }

        @Override
        public void schedule(long triggerAtMillis,
                             @NonNull PendingIntent pendingIntent) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock time since the epoch and wakes the
            // device when the alarm fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static final class DozeAlarmStrategy extends BaseAlarmStrategy {

        private DozeAlarmStrategy(@NonNull AlarmManager alarmManager) {
            super(alarmManager);
        }

        @Override
        public void schedule(long triggerAtMillis,
                             @NonNull PendingIntent pendingIntent) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        }
    }

    private static final class LegacyAlarmStrategy extends BaseAlarmStrategy {

        private LegacyAlarmStrategy(AlarmManager alarmManager) {
            super(alarmManager);
        }

        @Override
        public void schedule(long triggerAtMillis,
                             @NonNull PendingIntent pendingIntent) {
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        }
    }

    /**
     * Holds the AlarmManager shared by the three strategies, so each subclass only supplies the
     * set call it needs.
     */
    abstract static class BaseAlarmStrategy implements AlarmStrategy {

        @NonNull
        final AlarmManager alarmManager;

        BaseAlarmStrategy(@NonNull AlarmManager alarmManager) {
            this.alarmManager = alarmManager;
        }

    }

    /**
     * One scheduling call per API level. Implementations may throw, and scheduleAlarm absorbs
     * that.
     */
    interface AlarmStrategy {
        void schedule(long triggerAtMillis,
                      @NonNull PendingIntent pendingIntent);
    }
}
