/*
 * Builds and runs the shared-module screen model for the active-sessions screen. It converts
 * platform session entities into ProfileSession values and exposes the model's state as a view
 * state. The profile feature is acquired in init and released in onCleared, so each instance pairs
 * one acquire with one release. The model is started only after uiState has been wired to its
 * state flow.
 */
package com.torletor.platform.profile.sessions

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.repository.ProfileSession
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsConfig
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.sessions.middleware.NavigationMiddlewareLambda
import com.torletor.platform.profile.sessions.viewstate.ActiveSessionViewState
import com.torletor.platform.profile.sessions.viewstate.toViewState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ActiveSessionViewModel(
    private val profileSession: ProfileFeatureSession,
    router: Router,
    logger: LentaLogger,
    config: NetClientConfig,
    context: Context,
    currentSession: ActiveSession,
    otherSessions: List<ActiveSession>
) : ViewModel() {
    val model: ScreenModel<ActiveSessionsState, ActiveSessionsEffect, ActiveSessionsState>
    val uiState: StateFlow<ActiveSessionViewState>

    init {
        val feature = profileSession.acquire()
        val deviceId = config.deviceId

        // ProfileSession takes guid, deviceId, created, updated and ip in that order; the
        // session's id and deviceType are not passed on.
        val currentProfileSession = ProfileSession(
            currentSession.guid, currentSession.deviceId, currentSession.created, currentSession.updated, currentSession.ip
        )
        val otherProfileSessions = otherSessions.map { session ->
            ProfileSession(
                session.guid, session.deviceId, session.created, session.updated, session.ip
            )
        }

        model = feature.createActiveSessions(
            ActiveSessionsConfig(deviceId, currentProfileSession, ArrayList(otherProfileSessions)),
            setOf(NavigationMiddlewareLambda(router, logger)),
        )

        // The initial value is computed at once from the model's current state, so collectors get
        // a view state before the lazily started mapping runs; every state is converted using the
        // given context.
        uiState = model.publicStateFlow
            .map { it.toViewState(context) }
            .stateIn(viewModelScope, SharingStarted.Lazily, model.publicStateFlow.value.toViewState(context))

        model.start()
    }

    override fun onCleared() {
        // Stop the screen model's coroutines, if it has a job
        model.coroutineContext[Job]?.cancel()
        // Pairs with the acquire call in init.
        profileSession.release()
        super.onCleared()
    }
}
