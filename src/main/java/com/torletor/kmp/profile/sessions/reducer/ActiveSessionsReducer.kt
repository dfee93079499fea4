/*
 * Defines a pure reducer that turns each active-sessions effect and the current state into a new
 * state through copy. Logout effects add or remove guids in the progress set and clear the
 * failure, Loaded and Failed end loading, and unmatched effects return the state unchanged.
 */
package com.torletor.kmp.profile.sessions.reducer

import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState

/**
 * Stateless function value that reads only its two arguments, so calls don't depend on each other.
 */
internal val ActiveSessionsReducer: (ActiveSessionsEffect, ActiveSessionsState) -> ActiveSessionsState =
    { effect, state ->
        when (effect) {
            is ActiveSessionsEffect.Logout.Stop -> state.copy(
                logoutSessionsProgress = state.logoutSessionsProgress - effect.guid,
                isLogoutProgress = false,
                failure = null,
            )

            is ActiveSessionsEffect.Logout.One -> state.copy(
                logoutSessionsProgress = state.logoutSessionsProgress + effect.guid,
                isLogoutProgress = true,
                failure = null,
            )

            // Adds every active session guid to the set, and set union drops duplicates, so {a}
            // plus sessions a and b gives {a, b}.
            ActiveSessionsEffect.Logout.All -> state.copy(
                logoutSessionsProgress = state.logoutSessionsProgress + state.activeSessions.map { it.guid },
                isLogoutProgress = true,
                failure = null,
            )

            // Empties the whole progress set, including guids added by earlier One effects.
            ActiveSessionsEffect.Logout.StopAll -> state.copy(
                logoutSessionsProgress = emptySet(),
                isLogoutProgress = false,
                failure = null,
            )

            // Only raises the loading flag; the sessions and any earlier failure stay until Loaded
            // or Failed arrives.
            ActiveSessionsEffect.Refresh -> state.copy(
                loadingData = true,
            )

            is ActiveSessionsEffect.Loaded -> state.copy(
                loadingData = false,
                currentSession = effect.currentSession,
                activeSessions = effect.activeSessions,
                isLogoutProgress = false,
                failure = null,
            )

            is ActiveSessionsEffect.Failed -> state.copy(
                loadingData = false,
                failure = effect.failure,
            )

            else -> state
        }
    }
