/*
 * Switch callback for promo pushes. When system notifications are off, it sends EnablePush with
 * PROMO_PUSH as the pending target; otherwise, it flips the promo-push flag.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.kmp.profile.settings.mvi.PendingPushAutoEnable
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.NotificationsSettingsState
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PromoPushToggle(
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val notificationsSettingsState: NotificationsSettingsState = settingsViewState.notificationsSettingsState
        // The value argument is unused. For example, with system notifications on and
        // isPromoPushEnabled false, PromoPush(true) is sent.
        if (!notificationsSettingsState.areSystemNotificationsEnabled) {
            onAction(SettingsIntent.EnablePush(PendingPushAutoEnable.PROMO_PUSH))
        } else {
            onAction(SettingsIntent.PromoPush(!notificationsSettingsState.isPromoPushEnabled))
        }
    }
}
