/*
 * Sends ClosePreferencesOnboarding through the intent callback on each invoke, for use as a
 * no-argument close action.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

internal class PreferencesOnboardingCloseHandler(
    private val function: Function1<AuthorizedIntent, Unit>
) : Function0<Unit> {
    override fun invoke() =
        function.invoke(AuthorizedIntent.ClosePreferencesOnboarding)
}
