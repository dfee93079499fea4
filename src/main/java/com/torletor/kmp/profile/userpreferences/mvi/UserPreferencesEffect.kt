/*
 * Defines every input the user preferences store accepts: a resume signal, analytics events,
 * navigation requests and screen-data results.
 */
package com.torletor.kmp.profile.userpreferences.mvi

import com.torletor.kmp.profile.data.ProfilePreferences
import com.torletor.kmp.profile.repository.ProfileFailure

/**
 * Команды состояния
 */
sealed interface UserPreferencesEffect {
    data object Resumed : UserPreferencesEffect

    sealed interface Analytics : UserPreferencesEffect {
        data object ViewPreferences : Analytics
        data object PreferencesChange : Analytics
    }

    sealed interface Navigation : UserPreferencesEffect {
        data object Back : Navigation
        data class OpenSurvey(val url: String) : Navigation
    }

    /**
     * Groups names only: Loading, Loaded and Error implement UserPreferencesEffect directly, not
     * ScreenData, so match them by their own types.
     */
    interface ScreenData {
        data object Loading : UserPreferencesEffect

        data class Loaded(
            val preferences: ProfilePreferences
        ) : UserPreferencesEffect

        data class Error(
            val failure: ProfileFailure,
        ) : UserPreferencesEffect
    }
}
