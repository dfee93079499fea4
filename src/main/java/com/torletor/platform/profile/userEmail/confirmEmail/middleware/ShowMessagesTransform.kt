/*
 * Shows snackbars for effects that need a user-visible message: a code-sent notice naming the
 * email from the current state, and an error text built from a failure. It runs inside a flow
 * builder, and the collector it is given is never emitted to, so this branch yields no effects.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.middleware

import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ShowMessagesTransform(
    private val thisTransform: Flow<ConfirmEmailEffect>,
    private val snackbar: GlobalSnackbarNotificator,
    private val errorTextFormatter: ProfileErrorTextFormatter,
    private val states: Flow<ConfirmEmailState>,
) {

    /**
     * Suspends for as long as the effect stream is being collected and returns only when that
     * stream completes.
     */
    suspend operator fun invoke(collector: FlowCollector<ConfirmEmailEffect>) {
        thisTransform.collect(Collector(collector, snackbar, states, errorTextFormatter))
    }

    // Only shows snackbars; nothing is emitted downstream.
    private class Collector(
        private val downstream: FlowCollector<ConfirmEmailEffect>,
        private val snackbar: GlobalSnackbarNotificator,
        private val states: Flow<ConfirmEmailState>,
        private val errorTextFormatter: ProfileErrorTextFormatter,
    ) : FlowCollector<ConfirmEmailEffect> {
        override suspend fun emit(value: ConfirmEmailEffect) {
            // Every other effect type, including navigation and Confirmed, is ignored here because
            // the other branches handle those.
            when (value) {
                ConfirmEmailEffect.CodeSentMessage -> {
                    // The email comes from the state read for this message, since the effect is
                    // matched as a plain object with no address of its own.
                    val state = states.first()
                    snackbar.showSnackbar(
                        snackbar = ProfileGlobalSnackbar.ConfirmEmailCodeSent(
                            email = state.email,
                        ),
                    )
                }

                is ConfirmEmailEffect.Failed -> snackbar.showSnackbar(
                    snackbar = ProfileGlobalSnackbar.ProfileError(
                        message = value.failure.toSnackbarText(errorTextFormatter),
                    ),
                )

                else -> Unit
            }
        }
    }
}
