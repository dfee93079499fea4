/*
 * Turns an intent callback into a no-argument callback that sends
 * SettingsIntent.EnableAllNotifications on every invocation.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent

class EnableAllNotificationsAction(
    private val function: (SettingsIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        function(SettingsIntent.EnableAllNotifications)
    }
}
