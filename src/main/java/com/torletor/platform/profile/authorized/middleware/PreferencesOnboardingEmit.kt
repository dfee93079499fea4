/*
 * Decides whether to start the preferences onboarding after an effect by reading the state once
 * and acting on the result of resolvePreferences. Show sets the shared platform flag and emits an
 * analytics effect. Defer marks the onboarding deferred for this session. Skip changes nothing.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun FlowCollector<AuthorizedEffect>.emitPreferencesOnboarding(
    states: Flow<AuthorizedState>,
    effect: AuthorizedEffect,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    preferencesApi: PreferencesApi,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
) {
    // first() takes a single snapshot and suspends until states yields a value.
    val state = states.first()
    // A Preferences.Shown effect forces processing even when the snapshot says the preferences
    // section is hidden; otherwise the function returns before touching any dependency.
    val shouldProcess = effect is AuthorizedEffect.Preferences.Shown || state.isPreferencesSectionVisible
    if (!shouldProcess) return

    when (
        resolvePreferences(
            state,
            platformState,
            preferencesApi,
            loyaltyOnboardRepository,
            brandConfigProvider,
        )
    ) {
        PreferencesDecision.Show -> {
            // The flag is updated before the analytics effect is emitted, so an observer of
            // platformState already sees it when that effect arrives.
            platformState.update { it.copy(preferencesOnboarding = true) }
            emit(AuthorizedEffect.Analytics.OnboardingPreferencesShown)
        }
        PreferencesDecision.Defer -> {
            preferencesApi.isOnBoardingProfilePreferencesDeferredForSession = true
        }
        PreferencesDecision.Skip -> Unit
    }
}
