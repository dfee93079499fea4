/*
 * Turns confirm-email effects into follow-up effects. A six-character code is verified with the
 * server, and on success the profile is updated, cached and the screen navigates back. Requesting
 * a code sends it and starts a countdown that ticks once per second. Each branch filters the
 * shared action stream for one effect type, and all branches are merged into one flow. Every
 * branch uses flatMapLatest, so a newer matching effect cancels a run still in progress.
 */
package com.torletor.kmp.profile.confirmemail.middleware

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.cache.writeProfile
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.kmp.profile.email.emailCodeDelaySeconds
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

public fun confirmEmailMiddleware(
    client: UserClient,
    cache: UserCache,
    clock: Clock
): Middleware<ConfirmEmailEffect, ConfirmEmailState> = { actions, states ->
    merge(
        actions.parseCode(),
        actions.confirmCode(states, client),
        actions.resend(client, clock),
        actions.timer(),
        actions.confirmProfile(states, client, cache)
    )
}

// Only a complete six-character code is passed on for confirmation.
private fun Flow<ConfirmEmailEffect>.parseCode(): Flow<ConfirmEmailEffect> =
    filterIsInstance<ConfirmEmailEffect.ParseCode>().map { effect ->
        if (effect.code.length == 6) ConfirmEmailEffect.SetCode(effect.code)
        else ConfirmEmailEffect.Idle
    }

private fun Flow<ConfirmEmailEffect>.confirmCode(
    states: Flow<ConfirmEmailState>,
    client: UserClient
): Flow<ConfirmEmailEffect> = filterIsInstance<ConfirmEmailEffect.SetCode>().flatMapLatest { effect ->
    flow {
        // Reads only the first value of states, so the email used is the one held at that moment.
        val state = states.first()
        val result = client.verifyEmail(state.email, effect.code, true)
        val failure = result.failure
        // The when has no else, so a result with no data and no failure emits nothing.
        when {
            result.data == true -> {
                emit(ConfirmEmailEffect.Analytics.CodeSent)
                emit(ConfirmEmailEffect.Confirmed)
            }
            result.data == false -> {
                emit(ConfirmEmailEffect.Analytics.CodeSentError)
                // A false verification carries no server failure, so a generic UNKNOWN failure
                // with an empty message is reported instead.
                emit(ConfirmEmailEffect.Failed(ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)))
            }
            failure != null -> {
                emit(ConfirmEmailEffect.Analytics.CodeSentError)
                emit(ConfirmEmailEffect.Failed(failure))
            }
        }
    }
}

private fun Flow<ConfirmEmailEffect>.resend(
    client: UserClient,
    clock: Clock
): Flow<ConfirmEmailEffect> = filterIsInstance<ConfirmEmailEffect.RequestCode>().flatMapLatest { effect ->
    flow {
        val result = client.sendEmailVerificationCode(effect.email)
        val verification = result.data
        val failure = result.failure
        if (verification == null) {
            if (failure != null) {
                emit(ConfirmEmailEffect.Analytics.ConfirmSentError)
                emit(ConfirmEmailEffect.Failed(failure))
            }
            // A missing result with no failure ends silently, without analytics or a timer.
            return@flow
        }
        // Falls back to a 10 second delay when the next try time cannot be used.
        val delaySeconds = emailCodeDelaySeconds(clock.now().toEpochMilliseconds(), verification.nextTryAllowedAt)
            ?: 10L
        emit(ConfirmEmailEffect.Analytics.ConfirmSent)
        emit(ConfirmEmailEffect.Analytics.ResendCode)
        emit(ConfirmEmailEffect.Timer.Set(delaySeconds))
    }
}

private fun Flow<ConfirmEmailEffect>.timer(): Flow<ConfirmEmailEffect> =
    filterIsInstance<ConfirmEmailEffect.Timer.Set>().flatMapLatest { effect ->
        flow {
            var remaining = effect.timeoutSeconds
            // Counts down inclusively: Set(3) emits Tick 3, 2, 1 and 0 with three one-second waits
            // between them, and a negative timeout emits nothing.
            while (remaining >= 0) {
                emit(ConfirmEmailEffect.Timer.Tick(remaining))
                // Stopping at zero avoids a last useless delay after the final tick.
                if (remaining == 0L) break
                delay(1000L)
                remaining -= 1
            }
        }
    }

private fun Flow<ConfirmEmailEffect>.confirmProfile(
    states: Flow<ConfirmEmailState>,
    client: UserClient,
    cache: UserCache
): Flow<ConfirmEmailEffect> = filterIsInstance<ConfirmEmailEffect.Confirmed>().flatMapLatest {
    flow {
        val state = states.first()
        // The profile update marks the first-seen state's email as confirmed.
        val updated = client.updateProfile(ProfileUpdate(email = state.email, emailConfirmed = true)).data
        // When the update returns no data, nothing is emitted, so the screen stays open and no
        // failure is shown.
        if (updated != null) {
            // The cache is written before navigating back, so the updated profile is already
            // stored when the screen closes.
            cache.writeProfile(updated)
            emit(ConfirmEmailEffect.Navigation.Back)
        }
    }
}
