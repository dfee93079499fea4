/*
 * Click callback that asks the view model to close the bottom sheet by sending
 * SettingsIntent.CloseSheet through accept.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent

class CloseSheetLambda(
    private val model: SettingsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.accept(SettingsIntent.CloseSheet)
    }
}
