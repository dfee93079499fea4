package com.torletor.platform.profile.mydata.middleware

import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource

// Prefers the developer-settings session token when it matches an active session,
// otherwise falls back to the current session's guid.
internal suspend fun sessionGuid(state: MyDataState, source: DeveloperSettingsDataSource): String {
    val currentToken = source.getSessionToken()
    return when {
        state.activeSessions.any { it.guid == currentToken } -> currentToken.orEmpty()
        // With no matching token and no current session, an empty guid is returned instead of an
        // error.
        state.currentSession != null -> state.currentSession?.guid.orEmpty()
        else -> ""
    }
}
