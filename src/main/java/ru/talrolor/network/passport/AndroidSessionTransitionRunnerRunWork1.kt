/*
 * Starts a user-initiated session closure unless the runner is already busy or failed, and returns
 * a Deferred outcome. Existing Running or Failed state wins and is answered at once with a
 * completed Deferred. Otherwise it opens a closure stamped with the current session and credential
 * epochs, then hands it to the runner's observe step.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionEndReason
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class AndroidSessionTransitionRunnerRunWork1(
    private val runner: AndroidSessionTransitionRunner,
    private val origin: AndroidSessionTransitionOrigin,
) {
    suspend operator fun invoke(): Deferred<AndroidSessionTransitionOutcome> {
        (runner.mutableState.value as? AndroidSessionTransitionState.Running)?.let {
            return CompletableDeferred(AndroidSessionTransitionOutcome.Conflict(origin, it.origin))
        }
        (runner.mutableState.value as? AndroidSessionTransitionState.Failed)?.let {
            return CompletableDeferred(AndroidSessionTransitionOutcome.RecoveryRequired(origin, it))
        }
        // Only user-initiated closures can be started here
        if (origin != AndroidSessionTransitionOrigin.ProfileLogout &&
            origin != AndroidSessionTransitionOrigin.AccountDeletion
        ) {
            return CompletableDeferred(AndroidSessionTransitionOutcome.RetryUnavailable)
        }
        val sessionCloser = runner.passportSession.sessionCloser
        val reason = origin.endReason()
        val epochs = sessionCloser.epochs
        // The origin filter above guarantees this: ProfileLogout gives USER_REQUEST and
        // AccountDeletion gives ACCOUNT_DELETED.
        require(reason == SessionEndReason.USER_REQUEST || reason == SessionEndReason.ACCOUNT_DELETED)
        // The callback records the CLEANUP stage for this origin on the runner.
        val original = sessionCloser.startClosure(reason, epochs.session.get(), epochs.credentials.get()) {
            runner.markStage(origin, AndroidSessionRetryStage.CLEANUP)
        }
        return runner.observe(original, origin, false)
    }
}
