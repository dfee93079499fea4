/*
 * Callback that asks the activity to request its permission.
 */
package ru.talrolor.activity

internal class NavigationActivityLambda23(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        activity.requestPermission()
    }
}
