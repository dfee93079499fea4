/*
 * Callback that launches the activity's push permission request for POST_NOTIFICATIONS.
 */
package ru.talrolor.activity

internal class NavigationActivityLambda18(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        activity.requestPushPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }
}
