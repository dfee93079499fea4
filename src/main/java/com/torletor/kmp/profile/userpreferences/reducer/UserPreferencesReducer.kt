/*
 * Pure reducer that maps each user-preferences effect and the current state to a copied next
 * state; because there is no else branch, the when must list every effect.
 */
package com.torletor.kmp.profile.userpreferences.reducer

import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState

internal val UserPreferencesReducer: (UserPreferencesEffect, UserPreferencesState) -> UserPreferencesState = { event, state ->
    when (event) {
        // The error is not cleared here, so a load after a failure sets isRetryLoading instead of
        // isLoading; only Loaded clears the error. Any reload flag set by OpenSurvey is dropped.
        UserPreferencesEffect.ScreenData.Loading ->
            state.copy(
                isLoading = state.error == null,
                isRetryLoading = state.error != null,
                shouldReloadAfterWebView = false,
            )

        is UserPreferencesEffect.ScreenData.Loaded ->
            state.copy(
                isLoading = false,
                isRetryLoading = false,
                preferences = event.preferences,
                error = null,
            )

        is UserPreferencesEffect.ScreenData.Error ->
            state.copy(
                isLoading = false,
                isRetryLoading = false,
                error = event.failure,
            )

        is UserPreferencesEffect.Navigation.OpenSurvey ->
            state.copy(shouldReloadAfterWebView = true)

        // These effects return the state unchanged.
        UserPreferencesEffect.Resumed,
        UserPreferencesEffect.Navigation.Back,
        is UserPreferencesEffect.Analytics,
        -> state
    }
}
