/*
 * Runs one API task: the numeric task type picks the task class, its arguments come from string
 * entries of the bundle, and the listener is told when the run ends.
 */
package userx;

import android.content.Context;
import android.os.Bundle;

public final class ApiTaskRunnable implements Runnable {
    public final int taskType;
    public final Bundle params;
    public final Context context;
    public final ApiTasks.OnFinishedListener callback;

    public ApiTaskRunnable(int taskType, Context context, Bundle params, ApiTasks.OnFinishedListener callback) {
        this.taskType = taskType;
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            int type = taskType;
            // Type codes match TaskTypeUtils (1 configs, 2 session upload, 3 icon upload); any
            // other value runs no task.
            if ((1 == type)) {
                Logger2.logErrorTag("execute REQUEST_CONFIGS");
                new RequestConfigsTask(context).execute(params.getString("REQUEST"));
            } else if ((3 == type)) {
                Logger2.logErrorTag("execute UPLOAD_ICON");
                new UploadIconTask(context).execute();
            } else if ((2 == type)) {
                Logger2.logErrorTag("execute UPLOAD_SESSION");
                new UploadSessionTask(context).execute(params.getString("INITIATED_FOLDER_NAME"), Boolean.parseBoolean(params.getString("ONLY_VIDEO")));
            }

        } catch (Exception ex) {
            Logger2.logExceptionMessage("ApiTasksExecutor", "Unable to execute task!", ex);
        }
        // Reached after success, after a caught failure and after an unknown type alike, so the
        // listener hears about each of these outcomes.
        Logger2.logInfo("ApiTasksExecutor", "call onFinished");
        callback.onFinished();
    }
}
