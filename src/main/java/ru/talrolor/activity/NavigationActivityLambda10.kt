/*
 * Callback that hides the activity's main config snackbar when invoked.
 */
package ru.talrolor.activity

internal class NavigationActivityLambda10(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        activity.mainConfigSnackbarDelegate.hide()
    }
}
