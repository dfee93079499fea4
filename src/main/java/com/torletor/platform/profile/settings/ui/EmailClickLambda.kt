/*
 * Toggle callback for the email row; its intent is chosen from canDisable and the captured state,
 * not from the checked value it receives.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class EmailClickLambda(
    private val state: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
    private val canDisable: Boolean,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        when {
            // For example, with canDisable true, a confirmed email and paper receipts enabled,
            // this sends PaperReceipt(false); with an unconfirmed email it sends RequestCode
            // instead.
            canDisable && state.emailConfirmed -> onAction(SettingsIntent.PaperReceipt(!state.isPaperReceiptEnabled))
            canDisable && !state.emailConfirmed -> onAction(SettingsIntent.RequestCode(state.email))
            else -> onAction(SettingsIntent.Email(state.email))
        }
    }
}
