/*
 * When started, resets the activity's runtime brand switcher to its default.
 */
package ru.talrolor.activity

internal class RuntimeBrandReset(private val activity: NavigationActivity) {

    suspend fun start() {
        this.activity.runtimeBrandSwitcher.resetToDefault()
    }
}
