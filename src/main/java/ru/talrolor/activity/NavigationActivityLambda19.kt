/*
 * Callback that asks the activity to request the wifi scan permission if needed.
 */
package ru.talrolor.activity

internal class NavigationActivityLambda19(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        activity.requestWifiScanPermissionIfNeeded()
    }
}
