/*
 * Listens to application activity lifecycle events and forwards only activity creation, together
 * with its saved-state bundle, to the given handler. Every other lifecycle callback has an empty
 * body.
 */
package ru.rustore.sdk.pushclient.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ru.rustore.sdk.pushclient.usecase.ActivityCreatedHandler;

public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityCreatedHandler callback;

    public ActivityLifecycleCallbacks(ActivityCreatedHandler activityCreatedHandler) {
        this.callback = activityCreatedHandler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The bundle is passed unchanged, so it is null when the activity is created without saved
        // state.
        this.callback.invoke(activity, bundle);
    }

    /**
     * The remaining callbacks exist only to satisfy the interface and have no effect.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
