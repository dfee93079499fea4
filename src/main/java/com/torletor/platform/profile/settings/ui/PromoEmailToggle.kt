/*
 * Switch callback for promo emails. With a confirmed email, it flips the promo-email flag;
 * otherwise, it sends a PendingEmail intent targeting PROMO_EMAIL.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.kmp.profile.settings.mvi.PendingEmailAutoEnable
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PromoEmailToggle(
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (settingsViewState.emailConfirmed) {
            onAction(SettingsIntent.PromoEmail(!settingsViewState.notificationsSettingsState.isPromoEmailEnabled))
        } else {
            // The PendingEmail intent carries the current email and a flag that is true only when
            // that email is not blank, so a missing or whitespace-only address sends false. The
            // switch value is unused in both branches.
            onAction(
                SettingsIntent.PendingEmail(
                    PendingEmailAutoEnable.PROMO_EMAIL,
                    settingsViewState.email,
                    settingsViewState.email.isNotBlank(),
                ),
            )
        }
    }
}
