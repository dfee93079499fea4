/*
 * Exposes the activity's finish() as a plain () -> Unit callback.
 */
package ru.talrolor.activity

/**
 * Закрывает [NavigationActivity].
 */
internal class NavigationActivityFinish(
    private val activity: NavigationActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
