/*
 * A no-argument callback that sends a ConfirmEmail intent. It reads the email from the held view
 * state each time it is invoked.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class ConfirmEmailAction(
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onAction(SettingsIntent.ConfirmEmail(settingsViewState.email))
    }
}
