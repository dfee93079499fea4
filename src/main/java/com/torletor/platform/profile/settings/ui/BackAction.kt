/*
 * Turns an intent callback into a no-argument callback that sends SettingsIntent.Back each time it
 * is invoked.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent

class BackAction(
    private val function: (SettingsIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        function(SettingsIntent.Back)
    }
}
