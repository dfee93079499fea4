/*
 * Exposes location-settings operations through a LocationClient built from either an Activity or a
 * Context. The Activity constructor also fills the shared ContextUtil application context and may
 * start the report Tracker, while the Context constructor takes its client from
 * LocationClientFactory. setLogConfig checks a log path, prepares its directory and initializes
 * LogWriteApi locally, while checkLocationSettings serializes the request to JSON and sends it
 * through doWrite. Inside their try blocks, each ApiException is handed as it is to a locally
 * created task, and any other exception is replaced by an ApiException with a fixed status code.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.a.i_2;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.locationSdk.LocationClient;
import com.huawei.hms.locationSdk.LocationClientFactory;
import com.huawei.hms.locationSdk.LocationClientImpl;
import com.huawei.hms.locationSdk.LocationWriteRequest;
import com.huawei.hms.locationSdk.ViewUtils;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.checksettings.CheckLocationSettingsRequest;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;
import com.huawei.location.lite.common.android.context.ContextUtil;
import com.huawei.location.lite.common.log.logwrite.LogWriteApi;
import com.huawei.location.lite.common.report.Tracker;

import java.util.UUID;

public class SettingsClient {
    private Activity mActivity;
    private LocationClient locationClient;
    private Context mContext;

    public SettingsClient(Activity activity) {
        this.mActivity = activity;
        Checker.assertNonNull(activity);
        // The client is built on the Activity itself, with null as its third argument.
        LocationClientImpl locationClientImpl = new LocationClientImpl(activity, LocationClientImpl.API, null, LocationClientImpl.CLIENT_BUILDER);
        // ContextUtil.mContext is static, so it is set only when still null and the first caller's
        // application context stays.
        if (ContextUtil.mContext == null) {
            ContextUtil.mContext = activity.getApplicationContext();
        }
        // Start the report tracker once if it has not been initialized yet
        Tracker tracker = Tracker.getInstance();
        if (!tracker.isInitialized.get()) {
            tracker.reportHandler.sendEmptyMessage(2);
        }
        this.locationClient = locationClientImpl;
    }

    /**
     * This path leaves mActivity null and does not touch ContextUtil or the Tracker.
     */
    public SettingsClient(Context context) {
        this.mContext = context;
        this.locationClient = LocationClientFactory.create(context);
    }

    public Task<Void> setLogConfig(LogConfig logConfig) {
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        // A fresh random id per call ties together all log lines of this one setLogConfig run.
        String tid = UUID.randomUUID().toString();
        HMSLocationLog.i("LocationClientImpl", tid, "setLogConfig start");
        i_2<Void> task = new i_2<>();
        try {
            if (logConfig == null) {
                // Thrown inside the try, so the catch below passes it to the task instead of to
                // the caller.
                throw new ApiException(new Status(10100, LocationStatusCode.getStatusCodeString(10100)));
            }
            HMSLocationLog.i("LocationClientImpl", tid, "setLogConfig logConfig check");
            String logPath = logConfig.getLogPath();
            Context context = locationClientImpl.getContext();
            // The context comes from the client here, so the Context-built path also fills
            // ContextUtil before the log directory is used.
            if (ContextUtil.mContext == null) {
                ContextUtil.mContext = context.getApplicationContext();
            }
            locationClientImpl.getContext();
            // The path is checked before the directory is prepared, and LogWriteApi is initialized
            // only after both succeed.
            ViewUtils.checkLogPath(logPath, tid);
            locationClientImpl.getContext();
            ViewUtils.prepareLogDir(logPath, tid);
            LogWriteApi.init(ViewUtils.toLogWriteConfig(logConfig));
            task.a((Void) null);
            return task;
        } catch (ApiException e) {
            HMSLocationLog.e("LocationClientImpl", tid, "setLogConfig apiException");
            task.a(e);
            return task;
        } catch (Exception e) {
            HMSLocationLog.e("LocationClientImpl", tid, "setLogConfig exception");
            task.a(new ApiException(new Status(10807, LocationStatusCode.getStatusCodeString(10807))));
            return task;
        }
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest locationSettingsRequest) {
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        i_2<LocationSettingsResponse> task = new i_2<>();
        CheckLocationSettingsRequest checkLocationSettingsRequest = new CheckLocationSettingsRequest(locationClientImpl.getContext());
        // The id is taken from the request, so log lines match the id sent along with the write.
        String tid = checkLocationSettingsRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "checkLocationSettings");
            if (locationSettingsRequest == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            checkLocationSettingsRequest.setLocationSettingsRequest(locationSettingsRequest);
            // On success the task from doWrite is returned, and the local task stays unused.
            return locationClientImpl.doWrite(new LocationWriteRequest("location.checkLocationSettings", JsonUtil.createJsonString(checkLocationSettingsRequest), tid));
        } catch (ApiException e) {
            HMSLocationLog.e("LocationClientImpl", tid, "check location settings api exception:" + e.getStatusCode());
            task.a(e);
            return task;
        } catch (Exception e) {
            HMSLocationLog.e("LocationClientImpl", tid, "check location settings exception");
            // Any non-API failure, such as a JSON error, is reported under this one generic status
            // code.
            task.a(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
            return task;
        }
    }
}
