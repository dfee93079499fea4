/*
 * Boolean switch callback that sends a HapticFeedback intent.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class HapticFeedbackToggle(
    private val settingsViewState: SettingsViewState,
    private val function: (SettingsIntent) -> Unit,
) : (Boolean) -> Unit {

    /**
     * The switch's value argument is ignored, and the intent carries the opposite of the held
     * state's flag; for example, isHapticFeedbackEnabled true sends HapticFeedback(false).
     */
    override fun invoke(value: Boolean) {
        function(SettingsIntent.HapticFeedback(!settingsViewState.isHapticFeedbackEnabled))
    }
}
