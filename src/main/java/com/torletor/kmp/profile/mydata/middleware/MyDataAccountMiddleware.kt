/*
 * Turns account-related effects into follow-up effects by calling the user client. The exported
 * middleware merges four handlers, each filtering the action stream for one effect type and
 * running one client call per action. flatMapLatest cancels a still-running call when a newer
 * action of the same type arrives. Every outcome is emitted back into the stream as a success,
 * failure, analytics or navigation effect.
 */
package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.profile.email.emailCodeDelaySeconds
import com.torletor.kmp.profile.mydata.mvi.MyDataConfig
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.sessions.splitByDevice
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

// Only the effects flow is used; the state flow is ignored.
fun myDataAccountMiddleware(
    client: UserClient,
    config: MyDataConfig,
): (Flow<MyDataEffect>, Flow<*>) -> Flow<MyDataEffect> = { actions, _ ->
    merge(
        deleteAccount(client, actions),
        loadSessions(config, client, actions),
        revokeSession(client, actions),
        sendCode(client, actions),
    )
}

internal fun deleteAccount(client: UserClient, actions: Flow<MyDataEffect>): Flow<MyDataEffect> =
    actions.filterIsInstance<MyDataEffect.DeleteAccount>().flatMapLatest {
        flow {
            // Success is decided only by a null failure, and any data in the result is ignored.
            val failure = client.deleteProfile().failure
            if (failure == null) {
                emit(MyDataEffect.DeleteSucceeded)
            } else {
                emit(MyDataEffect.Failure(failure))
            }
        }
    }

internal fun loadSessions(config: MyDataConfig, client: UserClient, actions: Flow<MyDataEffect>): Flow<MyDataEffect> =
    actions.filterIsInstance<MyDataEffect.Sessions.Start>().flatMapLatest {
        flow {
            val sessions = client.sessions().data
            if (sessions != null) {
                val split = splitByDevice(config.deviceId, sessions)
                emit(MyDataEffect.Sessions.Loaded(split.current, split.others))
            } else {
                // A null data field, whatever the cause, yields an empty Loaded with no current
                // session rather than a Failure effect.
                emit(MyDataEffect.Sessions.Loaded(null, emptyList()))
            }
        }
    }

internal fun revokeSession(client: UserClient, actions: Flow<MyDataEffect>): Flow<MyDataEffect> =
    actions.filterIsInstance<MyDataEffect.Revoke>().flatMapLatest {
        flow {
            val error = client.revokeSession(it.guid).failure
            // During account deletion a revoke failure is swallowed and SessionFinished(true) is
            // still emitted. Otherwise a failure becomes Failure and success becomes
            // SessionFinished(false).
            emit(if (error != null && !it.deleteAccount) MyDataEffect.Failure(error) else MyDataEffect.SessionFinished(it.deleteAccount))
        }
    }

internal fun sendCode(client: UserClient, actions: Flow<MyDataEffect>): Flow<MyDataEffect> =
    actions.filterIsInstance<MyDataEffect.RequestCode>().flatMapLatest {
        flow {
            val result = client.sendEmailVerificationCode(it.email)
            val data = result.data
            // Missing data without a failure emits only CodeSentError, with no Failure effect.
            if (result.failure != null || data == null) {
                emit(MyDataEffect.Analytics.CodeSentError)
                result.failure?.let { failure -> emit(MyDataEffect.Failure(failure)) }
            } else {
                // Falls back to a 10 second delay when no retry time can be derived.
                val seconds = emailCodeDelaySeconds(Clock.System.now().toEpochMilliseconds(), data.nextTryAllowedAt)
                    ?: 10L
                // Analytics is emitted before navigation, so collectors see CodeSent before
                // ConfirmEmail.
                emit(MyDataEffect.Analytics.CodeSent)
                emit(MyDataEffect.Navigation.ConfirmEmail(seconds))
            }
        }
    }
