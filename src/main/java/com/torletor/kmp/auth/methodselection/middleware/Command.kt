/*
 * Defines the commands the middleware handles for a social login, from a raw UI message through
 * start, validation and finalization to success or abort. Started, Validated, Finalized and
 * Aborted each carry their Attempt, and the two success commands wrap a Finalized that may be
 * null.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.SocialBrowserRequest
import com.torletor.kmp.auth.methodselection.data.SocialCredentials
import com.torletor.kmp.auth.methodselection.data.SocialResult
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState

sealed interface Command {
    class Input(
        val message: MethodSelectionMessage,
    ) : Command

    class Started(
        val attempt: Attempt,
        val result: SocialResult<SocialBrowserRequest>,
    ) : Command

    class Validated(
        val attempt: Attempt,
        val result: SocialResult<SocialCredentials>,
    ) : Command

    /**
     * Pairs the acceptance flag and credentials with a prepared success state, and the success
     * commands carry this whole object onward.
     */
    class Finalized(
        val attempt: Attempt,
        val accepted: Boolean,
        val credentials: SocialCredentials,
        val successState: MethodSelectionState,
    ) : Command

    class RegistrationSucceeded(
        val finalized: Finalized?,
    ) : Command

    class ProductSucceeded(
        val finalized: Finalized?,
    ) : Command

    class Aborted(
        val attempt: Attempt,
    ) : Command
}
