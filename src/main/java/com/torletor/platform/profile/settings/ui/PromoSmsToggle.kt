/*
 * Switch callback that ignores its value and sends PromoSms with the opposite of the state's
 * promo-SMS flag; true sends false.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PromoSmsToggle(
    private val settingsViewState: SettingsViewState,
    private val function: (SettingsIntent) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        function(SettingsIntent.PromoSms(!settingsViewState.notificationsSettingsState.isPromoSmsEnabled))
    }
}
