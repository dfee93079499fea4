/*
 * Turns upload and API requests into JobScheduler jobs that run ApiJobService. uploadSession
 * checks the global enabled switch and the stored sending method, builds a map of action
 * parameters and passes it to callApi. callApi schedules it through scheduleJob and logs any
 * failure instead of throwing it. The map entries become job extras, so every key and value must
 * be a String.
 */
package userx;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PersistableBundle;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.server.job.ApiJobService;
import pro.userx.server.model.response.SendingMethod;

public final class ApiService {
    /**
     * Global switch shared by every instance; when false, uploadSession builds and schedules
     * nothing.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public final Context context;

    public ApiService(Application context) {
        this.context = context;
    }

    /**
     * Any exception from scheduling, such as a ClassCastException from a non-String map entry, is
     * caught and logged here, so callers never see it.
     */
    public final void callApi(final HashMap params, boolean delay, int jobId) {
        try {
            scheduleJob(params, delay, jobId);
            Logger2.logErrorTag("callApiJob success");
        } catch (Exception ex) {
            String message = ex.getMessage();
            Log.e("Unable to call api!", message, ex);
        }
    }

    /**
     * Schedules a session upload job.
     *
     * @param folderName name of the session folder
     * @param onlyVideo  whether to upload only video data
     */
    public final void uploadSession(String folderName, boolean onlyVideo) {
        Logger2.logInfo("ApiService", "Initiated session upload");

        SharedPreferences prefs = AppStorage.instance.preferences;
        // An absent preference falls back to ANY. A stored name that matches no SendingMethod
        // constant makes valueOf throw IllegalArgumentException, and that happens outside the try
        // below.
        String methodName = prefs.getString("SENDING_METHOD", SendingMethod.ANY.name());
        SendingMethod method = SendingMethod.valueOf(methodName);

        // Every method other than ANY needs an active Wi-Fi connection; with no network or another
        // network type, the upload is skipped without logging.
        if (method != SendingMethod.ANY) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
                return;
            }
        }

        if (enabled.get()) {
            try {
                HashMap params = new HashMap();
                params.put("ACTION", "UPLOAD_SESSION");
                params.put("INITIATED_FOLDER_NAME", folderName);
                // Stored as text because scheduleJob casts each value to String; ApiTaskRunnable
                // parses it back with Boolean.parseBoolean.
                params.put("ONLY_VIDEO", String.valueOf(onlyVideo));

                // Fixed job id, so scheduling again with the same id replaces a pending upload job
                // rather than adding a second one.
                callApi(params, true, 2147483145);
            } catch (Exception ex) {
                Logger2.logException("ApiService", ex);
            }
        }
    }

    public final void scheduleJob(HashMap params, boolean delay, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle bundle = new PersistableBundle();
        for (Object o : params.keySet()) {
            bundle.putString((String) o, (String) params.get(o));
        }
        ComponentName serviceName = new ComponentName(context, ApiJobService.class);
        JobInfo job = new JobInfo.Builder(jobId, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .build();
        // With delay set, the job is rebuilt with the same id and extras plus a 5000 ms minimum
        // latency.
        if (delay) {
            job = new JobInfo.Builder(jobId, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(5 * 1000)
                    .setExtras(bundle)
                    .build();
        }
        jobScheduler.schedule(job);
    }
}
