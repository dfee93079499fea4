/*
 * Permission result callback that ignores the result and asks the activity to schedule its wifi
 * store presence watch.
 */
package ru.talrolor.activity

import androidx.activity.result.ActivityResultCallback

internal class NavigationActivityLambda13(private val activity: NavigationActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        activity.scheduleWifiStorePresenceWatchIfNeeded()
    }
}
