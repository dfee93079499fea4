package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.data.SocialCallback
import com.torletor.kmp.auth.methodselection.data.SocialCredentials
import com.torletor.kmp.auth.methodselection.data.SocialResult
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.Channel

/**
 * Precondition: effect must be SocialClicked, or the cast throws ClassCastException.
 */
private suspend fun startAttempt(
    inbox: Channel<Command>,
    attempt: Attempt,
    client: GatewaySocialAuthClient,
    effect: MethodSelectionEffect,
) {
    val provider = (effect as MethodSelectionEffect.SocialClicked).provider
    // client.start completes before the send, so Started always carries a finished start result.
    inbox.send(
        Command.Started(
            attempt = attempt,
            start = client.start(provider),
        ),
    )
}

private suspend fun validateAttempt(
    inbox: Channel<Command>,
    attempt: Attempt,
    client: GatewaySocialAuthClient,
    provider: SocialAuthProvider,
    callback: SocialCallback,
    redirectUri: String,
    marketing: Boolean?,
) {
    inbox.send(
        Command.Validated(
            attempt = attempt,
            validation = client.validate(provider, callback, redirectUri, marketing),
        ),
    )
}

private suspend fun finalizeAttempt(
    inbox: Channel<Command>,
    command: Command.Validated,
    result: SocialResult.Success<SocialCredentials>,
    refreshEnabled: () -> Boolean,
    successState: MethodSelectionState,
) {
    // refreshEnabled is read when completion runs, not when the attempt began.
    inbox.send(
        Command.Finalized(
            attempt = command.attempt,
            // Any failure other than cancellation counts as not finalized.
            finalized = try {
                command.attempt.login.complete(result.value, refreshEnabled())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            },
            credentials = result.value,
            successState = successState,
        ),
    )
}

private suspend fun registerSuccess(
    inbox: Channel<Command>,
    finalized: Command.Finalized,
    successRequests: Channel<MethodSelectionSuccessRequest>,
) {
    // The success request is acknowledged before the inbox sees RegistrationSucceeded.
    successRequests.acknowledge(
        MethodSelectionSuccessRequest.Registration(finalized.credentials.passportId),
    )
    inbox.send(Command.RegistrationSucceeded(finalized))
}

private suspend fun recordProduct(
    inbox: Channel<Command>,
    finalized: Command.Finalized,
    successRequests: Channel<MethodSelectionSuccessRequest>,
) {
    // Same order as registration: the Product request comes first, then ProductSucceeded.
    successRequests.acknowledge(
        MethodSelectionSuccessRequest.Product(
            provider = finalized.attempt.provider,
            state = finalized.successState,
        ),
    )
    inbox.send(Command.ProductSucceeded(finalized))
}
