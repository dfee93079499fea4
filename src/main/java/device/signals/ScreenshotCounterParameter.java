/*
 * Counts screenshots taken after enable succeeds, keeping all state in static fields shared by
 * every instance. On API 34 and later, it registers activity lifecycle callbacks. These attach one
 * ScreenCaptureListener to each activity while it is started and detach it when the activity
 * stops. On older versions, it watches two screenshot folders with FileObservers and counts CREATE
 * events. getValue throws until enable has completed, then returns the running count.
 */
package device.signals;

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState$BankAccount$$ExternalSyntheticOutline0;
import lansatec.subscriptions.buysubscription.BuySubscriptionViewState$LentaPayViewState$$ExternalSyntheticOutline1;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ScreenshotCounterParameter extends Parameter {
    /**
     * Incremented from FileObserver event threads and from activities' main executors, hence
     * atomic. It is reset to 0 by each successful enable.
     */
    public static final AtomicInteger count = new AtomicInteger(0);

    /**
     * Created lazily and shared by every registered activity, so unregister passes the same object
     * that register used.
     */
    public static ScreenCaptureListener captureCallback;

    /**
     * Once true, enable returns at once. Nothing in this class sets it back to false.
     */
    public static boolean started = false;

    /**
     * Observers are held in static fields because a FileObserver stops sending events once it is
     * garbage collected.
     */
    public static FileObserver dcimObserver;
    public static FileObserver picturesObserver;

    /**
     * Only start and stop matter here, so the capture callback is attached only while an activity
     * is started. Activities already started when this is registered get no callback until their
     * next start.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // noop
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ScreenshotCounterParameter.registerActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // noop
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // noop
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ScreenshotCounterParameter.unregisterActivity(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // noop
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // noop
        }
    };

    /**
     * Tracks activities currently holding the capture callback. It is guarded by the class lock.
     */
    public static final HashSet<Activity> activities = new HashSet<>();

    public static void startWatchingScreenshots() {
        // Returns early only when both observers already exist, so repeated calls do not create or
        // start duplicates.
        if (picturesObserver != null && dcimObserver != null) return;

        // Only file creation is watched, so later changes or deletions of a screenshot do not add
        // to the count.
        int fileObserverMask = FileObserver.CREATE;

        // From API 29 the folder name comes from Environment.DIRECTORY_SCREENSHOTS. Both paths sit
        // under the external storage root, one in Pictures and one in DCIM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final String folder = Environment.DIRECTORY_SCREENSHOTS;
            String type0 = BuySubscriptionViewState$LentaPayViewState$$ExternalSyntheticOutline1.m(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Environment.DIRECTORY_PICTURES).append(File.separator), Environment.DIRECTORY_SCREENSHOTS, File.separator);
            File path = new File(type0);
            String type1 = BuySubscriptionViewState$LentaPayViewState$$ExternalSyntheticOutline1.m(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Environment.DIRECTORY_DCIM).append(File.separator), folder, File.separator);
            File path1 = new File(type1);

            picturesObserver = new FileObserver(path, fileObserverMask) {
                @Override
                public void onEvent(int event, String path) {
                    // Every CREATE event in the folder adds one, whatever the file's name or type.
                    count.getAndIncrement();
                }
            };

            dcimObserver = new FileObserver(path1, fileObserverMask) {
                @Override
                public void onEvent(int event, String path) {
                    count.getAndIncrement();
                }
            };
        } else {
            // Below API 29 the DIRECTORY_SCREENSHOTS constant is not available, so the literal
            // folder name is used in both paths.
            String screenshotsScreenshotsPath = BuySubscriptionViewState$BankAccount$$ExternalSyntheticOutline0.m(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator), Environment.DIRECTORY_PICTURES, File.separator, "Screenshots", File.separator);
            String dcimScreenshotsPath = BuySubscriptionViewState$BankAccount$$ExternalSyntheticOutline0.m(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator), Environment.DIRECTORY_DCIM, File.separator, "Screenshots", File.separator);
            picturesObserver = new FileObserver(screenshotsScreenshotsPath, fileObserverMask) {
                @Override
                public void onEvent(int event, String path) {
                    count.getAndIncrement();
                }
            };
            dcimObserver = new FileObserver(dcimScreenshotsPath, fileObserverMask) {
                @Override
                public void onEvent(int event, String path) {
                    count.getAndIncrement();
                }
            };
        }

        // Only files created after watching starts are counted.
        picturesObserver.startWatching();
        dcimObserver.startWatching();
    }

    /**
     * Holds the class lock, the same lock used by registerActivity and unregisterActivity. The
     * inner synchronized block re-enters it.
     */
    public synchronized static void enable(Context context) throws PermissionDeniedException {
        if (started) return;
        Permission permission;
        String permissionName;
        // The permission enum value is passed to the exception, while the string form is what is
        // actually checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            permission = Permission.DETECT_SCREEN_CAPTURE;
            permissionName = "android.permission.DETECT_SCREEN_CAPTURE";
        }else{
            permission = Permission.READ_EXTERNAL_STORAGE;
            permissionName = "android.permission.READ_EXTERNAL_STORAGE";
        }
        if (!PermissionChecker.hasPermission(context, permissionName)) {
            // Throwing here leaves started false, so a later call checks the permission again.
            throw new PermissionDeniedException(permission);
        }
        // Reset before counting starts, so only screenshots after this enable are counted.
        count.set(0);
        // API 34+ uses screen capture callbacks, older versions watch the screenshot folders
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            synchronized (ScreenshotCounterParameter.class) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } else {
            startWatchingScreenshots();
        }
        // Set last, so only a call that passed the permission check and started counting marks the
        // parameter as started.
        started = true;
    }

    public static void unregisterActivity(Activity activity) {
        synchronized (ScreenshotCounterParameter.class) {
            // Unregisters only activities that were registered, which also keeps a never-created
            // captureCallback from being passed.
            if (activities.remove(activity)) {
                activity.unregisterScreenCaptureCallback(captureCallback);
            }
        }
    }

    public static void registerActivity(Activity activity) {
        synchronized (ScreenshotCounterParameter.class) {
            if (captureCallback == null) {
                captureCallback = new ScreenCaptureListener();
            }

            // Callbacks are delivered on the activity's main executor. The set records the
            // activity so the stop handler can remove it.
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), captureCallback);
            activities.add(activity);
        }
    }

    @Override
    public final Serializable getValue() throws CollectionException {
        // Thrown until enable has succeeded, e.g. when the permission was denied.
        if (!started) throw new UnknownValueException("not started and/or permission denied");
        // Returns the count boxed as an Integer, e.g. 3 after three captures or created files.
        return count.intValue();
    }

    public ScreenshotCounterParameter() {
        super(ParameterType.ScreenshotCounter);
    }
}
