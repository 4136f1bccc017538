/*
 * Turns ad lifecycle events into key-value maps and stores them in a DataController that is
 * configured with the analytics service and backed by a size-capped SQLite database. A single
 * instance lives in an AtomicReference and is built on the first getInstance call. Each public log
 * method fills event-specific fields; the ad-level ones go through logEvent, which takes the
 * session id from the ad data and creates and saves one if missing, and sendEvent then adds the
 * shared fields on a background thread before calling addEvent. scheduleTransmissionInterval
 * replaces any pending delayed task with one that turns on the controller's transmission interval.
 * Failures in the background work end in uncaughtException, which reports them to
 * CriticalErrorManager.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import com.nornera.android.ads.core.AdsConstants;
import com.nornera.android.ads.core.AppConfigStore;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.profile.DeviceProfile;
import com.nornera.android.ads.profile.DeviceProfileProvider;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.JSONProcessor;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.SaltedDelayedTask;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Utils;
import com.nornera.android.core.util.Validator;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public class AnalyticsLogger implements Thread.UncaughtExceptionHandler
{

    private static final String TAG = Logger.makeTag(AnalyticsLogger.class);
    /**
     * The 'Z' is a literal character, not a zone pattern; the static block sets the zone to UTC so
     * the suffix matches the printed time, so a device in UTC-3 at 09:00 local time prints 12:00
     * followed by Z.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    /**
     * Shared by every DataRequestor built here, with the AdvertisementException handler added once
     * in the static block.
     */
    @AccessedByTests
    private static final ErrorHandlerManager errorHandlerManager;
    /**
     * Holds the one instance; stays empty until getInstance first runs.
     */
    @AccessedByTests
    private static AtomicReference<AnalyticsLogger> instance;

    private Context appContext;
    @AccessedByTests
    private DataController dataController;

    static
    {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        errorHandlerManager = new ErrorHandlerManager();
        errorHandlerManager.addErrorHandler(AdvertisementException.ERROR_HANDLER);
        instance = new AtomicReference<AnalyticsLogger>();
    }

    /**
     * The currently scheduled transmission task, or null before the first
     * scheduleTransmissionInterval call.
     */
    @AccessedByTests
    private SaltedDelayedTask refreshTask;

    private AnalyticsLogger(@NonNull Context context)
    {
        // Only the application context is kept, so the logger, held in a static reference for the
        // life of the process, does not hold on to an Activity passed in.
        this.appContext = context.getApplicationContext();

        DataControllerConfig dataConfig = AdsConfigProvider.getAnalyticsConfig(context);
        // A null analytics config falls back to a default DataControllerConfig, and the service is
        // set in either case.
        if (dataConfig == null)
        {
            dataConfig = new DataControllerConfig();
        }

        dataConfig.setService(ServiceProvider.getAnalyticsService());

        // This logger is given to the helper here and, below, to the controller as their uncaught
        // exception handler.
        LazyCloseSQLiteOpenHelper db = new LazyCloseSQLiteOpenHelper(context, "NorneRaAdsAnalyticsLogs", null, 1, this);
        // Storage is bounded by the config's maximum row count and memory size.
        DatabaseStorage storage = new DatabaseStorage(db, dataConfig.getMaxDatabaseRows(), dataConfig.getMaxMemorySize());
        DataRequestor requestor = new DataRequestor(context, errorHandlerManager);
        JSONProcessor processor = new JSONProcessor();

        dataController = new DataController.Builder()
            .setContext(context)
            .setDataControllerConfig(dataConfig)
            .setStorage(storage)
            .setProcessor(processor)
            .setRequestor(requestor)
            .setId("NorneRaAdsAnalyticsLogs")
            .setUncaughtExceptionHandler(this)
            .build();
    }

    public static AnalyticsLogger getInstance(Context context)
    {
        AnalyticsLogger logger = instance.get();
        if (logger == null)
        {
            // compareAndSet stores only the first instance when two threads race; the loser's
            // freshly built object is dropped and both callers return the stored one.
            instance.compareAndSet(null, new AnalyticsLogger(context));
            logger = instance.get();
        }

        return logger;
    }

    /**
     * Synchronized so two calls cannot interleave invalidating the old task and installing the new
     * one.
     */
    public static synchronized void scheduleTransmissionInterval(Context context)
    {
        final AnalyticsLogger analytics = AnalyticsLogger.getInstance(context);
        if (analytics.refreshTask != null)
        {
            // The previous task is invalidated before the field is overwritten; when the error
            // type is not valid, it is invalidated and nothing replaces it, though the field keeps
            // pointing at it.
            analytics.refreshTask.invalidate();
        }
        if (AdsConstants.AdsErrorTypes.ANALYTICS.isValid())
        {
            analytics.refreshTask = new SaltedDelayedTask()
            {
                @Override
                protected void runDelayed()
                {
                    // Validity is checked again when the delay ends, because it is read anew from
                    // the error type and may differ from the value seen at scheduling.
                    if (AdsConstants.AdsErrorTypes.ANALYTICS.isValid())
                    {
                        analytics.dataController.enableTransmissionsInterval(true);
                    }
                }

                @Override
                protected void onError(Throwable e)
                {
                    // Errors in the delayed run are reported under the analytics error type.
                    CriticalErrorManager.notifyError(TAG, e, AdsConstants.AdsErrorTypes.ANALYTICS);
                }
            };
            analytics.refreshTask.start(TAG);
        }
    }

    /**
     * Unlike the ad-level methods, this takes the session id directly and skips logEvent.
     */
    public void logAnalyticsHeaders(@NonNull String sessionId)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "analytics_headers");

        addDeviceInfo(data);

        sendEvent(data, sessionId);
    }

    private void addDeviceInfo(Map<String, Serializable> data)
    {
        DeviceProfile deviceProfile = DeviceProfileProvider.getDeviceProfile(appContext);

        data.put("os_version", String.valueOf(deviceProfile.getOsVersionCode()));
        data.put("manufacturer", deviceProfile.getDeviceManufacturer());
        data.put("model", deviceProfile.getDeviceModel());
        data.put("density_ratio", deviceProfile.getScreenDensityRatio());

        // The four list fields are added only when non-empty and are copied into an ArrayList,
        // which is Serializable as the map's value type requires.
        if (!Validator.isNullOrEmpty(deviceProfile.getSimCountryISO()))
        {
            data.put("sim_country_iso_list", new ArrayList(deviceProfile.getSimCountryISO()));
        }
        if (!Validator.isNullOrEmpty(deviceProfile.getNetworkCountryISO()))
        {
            data.put("net_country_iso_list", new ArrayList(deviceProfile.getNetworkCountryISO()));
        }
        if (!Validator.isNullOrEmpty(deviceProfile.getSimOperator()))
        {
            data.put("sim_operator_list", new ArrayList(deviceProfile.getSimOperator()));
        }
        if (!Validator.isNullOrEmpty(deviceProfile.getNetworkOperator()))
        {
            data.put("net_operator_list", new ArrayList(deviceProfile.getNetworkOperator()));
        }

        // The connection fields are always put, even when the profile returns null for them.
        data.put("con", deviceProfile.getConnectionType());
        data.put("mob_con_type", deviceProfile.getMobileConnectionType());
    }

    public void logAdRequest(@NonNull String sessionId, long startDate, String placementId, String creativeId, String campaignId)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "ad_request");
        // The startDate argument is stored as-is under load_duration; no duration is computed
        // here.
        data.put("load_duration", startDate);
        data.put("cr_id", creativeId);
        data.put("cp_id", campaignId);
        data.put("req_target_id", placementId);
        sendEvent(data, sessionId);
    }

    public void logAdRequestFailure(@NonNull String sessionId, long startDate, String errorMessage, String placementId)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "ad_request_failure");
        data.put("error_msg", errorMessage);
        data.put("load_duration", startDate);
        data.put("req_target_id", placementId);
        sendEvent(data, sessionId);
    }

    public void logWebViewLoading(@NonNull AdDynamicData dynamicData, long loadDuration, long loadTS)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "webview_loading");
        data.put("load_duration", loadDuration);
        data.put("load_ts", loadTS);
        logEvent(data, dynamicData);
    }

    public void logWebViewLoadingError(@NonNull AdDynamicData dynamicData, long loadDuration, String errorMessage)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "webview_loading_error");
        data.put("load_duration", loadDuration);
        data.put("error_msg", errorMessage);
        logEvent(data, dynamicData);
    }

    public void logClickCoordinates(@NonNull AdDynamicData dynamicData, PointF point, boolean success, long clickTS)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "click_coord");
        // The float coordinates and the boolean are autoboxed to Float and Boolean, which are
        // Serializable.
        data.put("click_x", point.x);
        data.put("click_y", point.y);
        data.put("accepted", success);
        data.put("click_ts", clickTS);
        logEvent(data, dynamicData);
    }

    public void logClick(AdDynamicData dynamicData, long clickTS)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "click");
        data.put("click_ts", clickTS);
        logEvent(data, dynamicData);
    }

    public void logClickError(AdDynamicData dynamicData, Throwable error)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "click_error");
        // getMessage can return null, in which case error_msg holds null.
        data.put("error_msg", error.getMessage());
        logEvent(data, dynamicData);
    }

    public void logImpression(AdDynamicData dynamicData, long impressionTS)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "impression");
        data.put("impression_ts", impressionTS);
        logEvent(data, dynamicData);
    }

    public void logImpressionError(AdDynamicData dynamicData, Throwable error)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "impression_error");
        data.put("error_msg", error.getMessage());
        logEvent(data, dynamicData);
    }

    public void logViewability(@NonNull AdDynamicData dynamicData, long duration, String adType, long viewabilityTS)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "viewability");
        data.put("viewability_ts", viewabilityTS);
        data.put("imp_duration", duration);
        data.put("ad_type", adType);
        logEvent(data, dynamicData);
    }

    public void logBackToApp(AdDynamicData dynamicData, long loadTime)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "back_to_app");
        data.put("load_duration", loadTime);
        logEvent(data, dynamicData);
    }

    public void logBackToAppError(AdDynamicData dynamicData, Throwable error)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "back_to_app_error");
        data.put("error_msg", error.getMessage());
        logEvent(data, dynamicData);
    }

    public void logVpaid(AdDynamicData dynamicData)
    {
        Map<String, Serializable> data = new HashMap<>();
        data.put("event_type", "vpaid");
        // Ten URL values from the ad data are copied, each under its getter's name in lower case.
        data.put("cturl", dynamicData.getCturl());
        data.put("eurl", dynamicData.getEurl());
        data.put("aiurl", dynamicData.getAiurl());
        data.put("paurl", dynamicData.getPaurl());
        data.put("plurl", dynamicData.getPlurl());
        data.put("curl", dynamicData.getCurl());
        data.put("fqurl", dynamicData.getFqurl());
        data.put("murl", dynamicData.getMurl());
        data.put("surl", dynamicData.getSurl());
        data.put("tqurl", dynamicData.getTqurl());
        logEvent(data, dynamicData);
    }

    // Assigns a new session id to the ad data when it has none yet
    private void logEvent(@NonNull Map<String, Serializable> data, @NonNull AdDynamicData dynamicData)
    {
        // Saving the generated id back into the ad data keeps every later event for the same ad
        // under one session.
        String sessionId = dynamicData.getSessionId();
        if (sessionId == null)
        {
            sessionId = Utils.generateIdentifier();
            dynamicData.setSessionId(sessionId);
        }

        sendEvent(data, sessionId);
    }

    // Adds the common fields in the background and stores the event
    private void sendEvent(@NonNull final Map<String, Serializable> data, @NonNull final String sessionId)
    {

        // The caller's map is filled in further on a pool thread after this method returns, so it
        // must not be reused or read by the caller afterwards; each log method builds a fresh map.
        ThreadPool.executeInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // These shared keys are written after the event fields, so they would replace
                    // any event field with the same name.
                    data.put("type", "sdk_analytics");
                    data.put("sdk_code_version", 30007);
                    data.put("session_id", sessionId);
                    // The one formatter is shared by the pool's threads, so they take turns.
                    synchronized (dateFormat)
                    {
                        data.put("sdt", dateFormat.format(new Date(System.currentTimeMillis())));
                    }
                    // The client id is stored as a string via String.valueOf.
                    data.put("app_id", String.valueOf(AppConfigStore.getInstance(appContext).getClientId()));
                    data.put("mad_id", Device.getGoogleAdvertisingId(appContext));
                    data.put("ilm_id", Device.getAdOrDeviceId(appContext));
                    data.put("os", "android");
                    data.put("app_package_name", appContext.getPackageName());

                    // The integer key is the session id's hashCode, so events with equal session
                    // ids pass equal keys.
                    dataController.addEvent(sessionId.hashCode(), data);
                }
                catch (Throwable error)
                {
                    // Anything thrown while filling or storing the event goes to the same reporter
                    // as other analytics errors instead of escaping the pool thread.
                    AnalyticsLogger.this.uncaughtException(Thread.currentThread(), error);
                }
            }
        });
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        CriticalErrorManager.notifyError(TAG, e, AdsConstants.AdsErrorTypes.ANALYTICS);
    }
}
