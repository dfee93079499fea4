/*
 * Handles the push permission prompt result by logging "allowed" or "dismissed" under "result",
 * then asking the activity to request the wifi scan permission if needed.
 */
package ru.talrolor.activity

import androidx.activity.result.ActivityResultCallback

internal class NavigationActivityLambda12(private val activity: NavigationActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        activity.pushAnalytics.analytics.logEvent("push_popup_pressed") {
            put(
                "result",
                if (isGranted) "allowed" else "dismissed"
            )
        }
        activity.requestWifiScanPermissionIfNeeded()
    }
}
