/*
 * An immutable snapshot that the sessions screen renders: the current session, the other sessions,
 * loading and logout flags, and an optional error.
 */
package com.torletor.platform.profile.sessions.viewstate

import com.torletor.platform.entity.user.ActiveSession
import kotlinx.collections.immutable.ImmutableList

data class ActiveSessionViewState(
    val isLogoutProgress: Boolean,
    val currentSession: ActiveSession?,
    val activeSessions: ImmutableList<ActiveSession>,
    val logoutSessionsProgress: Set<String>,
    val errorState: ActiveSessionErrorViewState?,
    val isLoadingProgress: Boolean,
)
