/*
 * Email action callback that sends the captured state's email to onAction. It sends ConfirmEmail
 * when needsConfirmation is true and the plain Email intent otherwise.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class EmailActionLambda(
    private val state: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
    private val needsConfirmation: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        if (needsConfirmation) {
            onAction(SettingsIntent.ConfirmEmail(state.email))
        } else {
            onAction(SettingsIntent.Email(state.email))
        }
    }
}
