/*
 * Records how the preferences onboarding ended. An explicit ClosePreferences effect marks it as
 * shown and clears the shared platform flag. Any other effect only defers it for the current
 * session.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun handlePreferencesClose(
    effect: AuthorizedEffect,
    preferencesApi: PreferencesApi,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
) {
    if (effect is AuthorizedEffect.Onboarding.ClosePreferences) {
        preferencesApi.setOnBoardingProfilePreferencesShow()
        // Clearing preferencesOnboarding undoes the true value that emitPreferencesOnboarding sets
        // on Show.
        platformState.update { it.copy(preferencesOnboarding = false) }
    } else {
        preferencesApi.isOnBoardingProfilePreferencesDeferredForSession = true
    }
}
