/*
 * Holds the active-sessions state that the reducer rebuilds by copy: loading flag, sessions, guids
 * being logged out, and the last failure.
 */
package com.torletor.kmp.profile.sessions.mvi

import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileSession

data class ActiveSessionsState(
    val loadingData: Boolean,
    val currentSession: ProfileSession?,
    val activeSessions: List<ProfileSession>,
    val logoutSessionsProgress: Set<String>,
    val isLogoutProgress: Boolean,
    val failure: ProfileFailure?,
)
