/*
 * A no-argument callback that sends SettingsIntent.CloseSheet directly to the view model's accept
 * method, rather than through a passed-in intent function.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent

class CloseSheetAction(
    private val model: SettingsViewModel,
) : () -> Unit {

    override fun invoke() {
        model.accept(SettingsIntent.CloseSheet)
    }
}
