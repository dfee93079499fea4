/*
 * Holds the screen's state: loading flags, loaded preferences or a failure, and whether to reload
 * after a web view.
 */
package com.torletor.kmp.profile.userpreferences.mvi

import com.torletor.kmp.profile.data.ProfilePreferences
import com.torletor.kmp.profile.repository.ProfileFailure

data class UserPreferencesState(
    val isLoading: Boolean,
    val isRetryLoading: Boolean,
    val preferences: ProfilePreferences?,
    val error: ProfileFailure?,
    val shouldReloadAfterWebView: Boolean
)
