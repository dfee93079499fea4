/*
 * Turns session actions into effects: each handler filters the action flow for one action type and
 * makes one client call per action. On success, the logout handlers emit Refresh, the action that
 * refresh listens for. On failure, they emit a stop effect and then Failed.
 */
package com.torletor.kmp.profile.sessions.middleware

import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsConfig
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.splitByDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

internal fun refresh(
    actions: Flow<Any?>, client: UserClient, config: ActiveSessionsConfig
): Flow<ActiveSessionsEffect> =
    actions.filterIsInstance<ActiveSessionsEffect.Refresh>().flatMapLatest {
        // flatMapLatest cancels an in-flight sessions call when a newer Refresh arrives.
        flow {
            val result = client.sessions()
            // Falls through to failure when data or the split result is null; if failure is also
            // null, nothing is emitted.
            result.data?.let { splitByDevice(config.deviceId, it) }?.let {
                emit(ActiveSessionsEffect.Loaded(activeSessions = it.others, currentSession = it.current))
            } ?: result.failure?.let { emit(ActiveSessionsEffect.Failed(it)) }
        }
    }

/**
 * flatMapMerge runs revocations concurrently, so a later One action doesn't cancel an earlier one.
 */
internal fun logoutOne(actions: Flow<Any?>, client: UserClient): Flow<ActiveSessionsEffect> =
    actions.filterIsInstance<ActiveSessionsEffect.Logout.One>().flatMapMerge { action ->
        flow {
            val result = client.revokeSession(action.guid)
            result.failure?.let {
                // Stop names the guid whose revocation failed and comes before Failed.
                emit(ActiveSessionsEffect.Logout.Stop(action.guid))
                emit(ActiveSessionsEffect.Failed(it))
            } ?: emit(ActiveSessionsEffect.Refresh)
        }
    }

internal fun logoutAll(actions: Flow<Any?>, client: UserClient): Flow<ActiveSessionsEffect> =
    actions.filterIsInstance<ActiveSessionsEffect.Logout.All>().flatMapLatest {
        flow {
            val result = client.revokeAllSessions()
            result.failure?.let {
                emit(ActiveSessionsEffect.Logout.StopAll)
                emit(ActiveSessionsEffect.Failed(it))
            } ?: emit(ActiveSessionsEffect.Refresh)
        }
    }
