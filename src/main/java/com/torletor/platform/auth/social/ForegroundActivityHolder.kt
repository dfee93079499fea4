/*
 * Tracks the most recently resumed activity through application lifecycle callbacks, so code
 * without an activity at hand can start UI from it. The weak reference lets that activity be
 * collected, and installed records whether the callbacks are registered.
 */
package com.torletor.platform.auth.social

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ForegroundActivityHolder : Application.ActivityLifecycleCallbacks {

    @Volatile
    var activityRef: WeakReference<Activity>? = null
        private set

    @Volatile
    var installed = false

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the one held, so destroying an older activity
        // after a newer one resumed keeps the newer reference.
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
