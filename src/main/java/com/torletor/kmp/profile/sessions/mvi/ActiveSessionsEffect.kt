/*
 * Lists every effect the active sessions store accepts: start-up, going back or opening chat,
 * logout requests for one or all sessions along with their stop variants, refresh, and load
 * results. Loaded allows a null current session, which matches an empty split.
 */
package com.torletor.kmp.profile.sessions.mvi

import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileSession

sealed interface ActiveSessionsEffect {
    data object Init : ActiveSessionsEffect

    sealed interface Navigation : ActiveSessionsEffect {
        data object Back : Navigation
        data object OpenChat : Navigation
    }

    sealed interface Logout : ActiveSessionsEffect {
        data object All : Logout
        data class One(val guid: String) : Logout
        data class Stop(val guid: String) : Logout
        data object StopAll : Logout
    }

    data object Refresh : ActiveSessionsEffect

    data class Loaded(val activeSessions: List<ProfileSession>, val currentSession: ProfileSession?) : ActiveSessionsEffect
    data class Failed(val failure: ProfileFailure) : ActiveSessionsEffect
}
