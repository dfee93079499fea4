/*
 * Lifecycle callback that sends SettingsIntent.Resumed to the view model each time it receives
 * RESUMED; it ignores every other LifecycleState value.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.view.state.LifecycleState

class LifecycleResumedLambda(
    private val model: SettingsViewModel,
) : Function1<LifecycleState, Unit> {
    override fun invoke(state: LifecycleState) {
        if (state == LifecycleState.RESUMED) {
            model.accept(SettingsIntent.Resumed)
        }
    }
}
