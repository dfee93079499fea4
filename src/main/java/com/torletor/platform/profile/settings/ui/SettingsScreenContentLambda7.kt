/*
 * Wraps an intent callback as a no-argument action that sends the Back intent.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent

internal class SettingsScreenContentLambda7(
    private val accept: Function1<SettingsIntent, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        accept.invoke(SettingsIntent.Back)
    }
}
