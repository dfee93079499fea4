/*
 * Drives the retry actions of a passport screen. Each public retry raises a loading flag, tries to
 * recover or reissue a session, reports success through the constructor callbacks, and resets the
 * flag in finally. retry tries these in order: a pending managed transition, then session cleanup,
 * then either lifting a failed-refresh block or reissuing credentials. retryTransition reruns the
 * transition runner and branches on the outcome's origin. The success paths re-check readiness and
 * mode because both can change while a call is suspended.
 */
package ru.talrolor.ui.passport

import com.torletor.kmp.auth.tokens.IssueOutcome
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.auth.tokens.SessionEndResult
import com.torletor.platform.netclient.PassportRequestGate
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

internal class PassportTokenRetryHandler(
    private val passportSession: PassportSession,
    val sessionTransitionRunner: AndroidSessionTransitionRunner,
    private val requestGate: PassportRequestGate,
    private val isAuthorizedMode: () -> Boolean,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val onGuestSuccess: () -> Unit,
    private val onManagedGuestSuccess: (() -> Boolean) -> Unit,
) {
    /**
     * Mirrors the last value passed to updateLoading; only this class can write it.
     */
    var isLoading: Boolean = false
        private set

    suspend fun retry() {
        updateLoading(true)
        try {
            // A non-null managed outcome ends the retry here, whether or not it can be delivered.
            sessionTransitionRunner.recoverManagedIfNeeded()?.let { outcome ->
                deliverManaged(outcome)
                return
            }
            // If the session is not ready, cleanup is retried. Any result other than ENDED stops
            // the retry without issuing credentials.
            if (!passportSession.session.isReady() &&
                passportSession.sessionCloser.retryCleanup() != SessionEndResult.ENDED
            ) {
                return
            }
            // While a failed refresh blocks requests, credentials are not reissued. The block is
            // cleared and the screen left only for a ready session; otherwise the call just ends.
            if (requestGate.isRequestBlockedByFailedRefresh()) {
                if (passportSession.session.isReady()) {
                    requestGate.clearRefreshFailedBlock()
                    onBack()
                }
            } else {
                retryCredentialIssue()
            }
        } finally {
            updateLoading(false)
        }
    }

    suspend fun retryTransition() {
        updateLoading(true)
        try {
            when (val outcome = sessionTransitionRunner.retry()) {
                is AndroidSessionTransitionOutcome.Completed -> {
                    // A Completed outcome that carries canDeliver takes the managed-delivery path
                    // and skips the origin handling.
                    if (outcome.canDeliver != null) {
                        deliverManaged(outcome)
                        return
                    }
                    when (val origin = outcome.origin) {
                        is AndroidSessionTransitionOrigin.ContextChange -> {
                            // A context change only navigates back, and only when the session is
                            // ready.
                            if (passportSession.session.isReady()) onBack()
                        }
                        AndroidSessionTransitionOrigin.StartupNormalization,
                        AndroidSessionTransitionOrigin.ProfileLogout,
                        AndroidSessionTransitionOrigin.AccountDeletion,
                        AndroidSessionTransitionOrigin.RefreshRejection,
                        AndroidSessionTransitionOrigin.AuthorizedForbidden,
                        AndroidSessionTransitionOrigin.LegacyRestInvalidSession,
                        AndroidSessionTransitionOrigin.LegacyJrpcInvalidSession,
                        AndroidSessionTransitionOrigin.AutomaticTransportClosure -> {
                            // These origins complete in the current mode, so
                            // completeCurrentSession's own checks decide whether anything happens.
                            completeCurrentSession(isAuthorizedMode())
                        }
                        AndroidSessionTransitionOrigin.ConfirmPhoneInvalidation,
                        AndroidSessionTransitionOrigin.UtkonosForceLogout,
                        AndroidSessionTransitionOrigin.QaAutotestClear,
                        is AndroidSessionTransitionOrigin.DeveloperServerChange -> retryCredentialIssue()
                    }
                }
                is AndroidSessionTransitionOutcome.Failed,
                is AndroidSessionTransitionOutcome.Refused,
                is AndroidSessionTransitionOutcome.Conflict,
                is AndroidSessionTransitionOutcome.RecoveryRequired,
                AndroidSessionTransitionOutcome.RetryUnavailable -> Unit
            }
        } finally {
            updateLoading(false)
        }
    }

    private suspend fun retryCredentialIssue() {
        val session = passportSession.session
        // Epochs and mode are captured before the suspending issue call. For example, a
        // credentials epoch of 4 before and 5 after means the outcome is dropped.
        val expectedEpoch = session.epoch()
        val expectedCredentialsEpoch = session.credentialsEpoch()
        val expectedMode = isAuthorizedMode()
        val issuer = passportSession.issuer
        val outcome = if (expectedMode) {
            issuer.issueOnStart()
        } else {
            // The guest session is issued with the credentials epoch the issuer holds at this
            // moment.
            issuer.issueGuestSession(issuer.epochs.credentials.get())
        }
        // The outcome only applies if the session and mode did not change while issuing
        if (!session.isReady() ||
            session.epoch() != expectedEpoch ||
            session.credentialsEpoch() != expectedCredentialsEpoch ||
            isAuthorizedMode() != expectedMode
        ) return

        // Skipped counts as success just like Issued. Failed and Blocked leave the screen
        // unchanged, with no callback.
        when (outcome) {
            is IssueOutcome.Issued, is IssueOutcome.Skipped -> completeCurrentSession(expectedMode)
            is IssueOutcome.Failed, is IssueOutcome.Blocked -> Unit
        }
    }

    private fun deliverManaged(outcome: AndroidSessionTransitionOutcome) {
        // Outcomes that are not Completed, or that lack canDeliver, are ignored. canDeliver is
        // checked here and then handed on, so the receiver can check it again.
        val completed = outcome as? AndroidSessionTransitionOutcome.Completed ?: return
        val canDeliver = completed.canDeliver ?: return
        if (!canDeliver()) return
        requestGate.clearRefreshFailedBlock()
        onManagedGuestSuccess(canDeliver)
    }

    /**
     * Completes the session only while it is ready and the authorization mode
     * still matches the expected one.
     */
    fun completeCurrentSession(expectedAuthorizedMode: Boolean) {
        if (!passportSession.session.isReady() ||
            isAuthorizedMode() != expectedAuthorizedMode
        ) return
        // Every successful completion clears the refresh-failed block before the callback, as the
        // retry and managed paths do.
        requestGate.clearRefreshFailedBlock()
        if (expectedAuthorizedMode) onBack() else onGuestSuccess()
    }

    /**
     * Stores and publishes the flag together. Both retry methods call this with false in finally,
     * so early returns and exceptions still reset it.
     */
    fun updateLoading(value: Boolean) {
        isLoading = value
        onLoadingChanged(value)
    }
}
