/*
 * Defines the closed set of user actions for the preferences screen; only Change carries data, a
 * url.
 */
package com.torletor.platform.profile.userpreferences.intent

sealed interface UserPreferencesIntent {
    data object Resumed : UserPreferencesIntent
    data object Retry : UserPreferencesIntent
    data object ViewPreferences : UserPreferencesIntent
    data class Change(val url: String) : UserPreferencesIntent
    data object Back : UserPreferencesIntent
}
