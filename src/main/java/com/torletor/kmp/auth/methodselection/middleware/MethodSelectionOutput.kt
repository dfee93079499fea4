/*
 * Acts as the single consumer of the command inbox. Each request command starts work on the owner
 * scope through launchTracked, and that work posts its result back into the same inbox as a
 * follow-up command. Event and PublishOperation messages go straight to egress together with the
 * ingress's snapshot at that moment. A phone token is held for ruleDelayMs and then comes back
 * through the inbox as a PublishOperation.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionIngress
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun methodSelectionOutput(
    owner: CoroutineScope,
    inbox: Channel<Command>,
    egress: MethodSelectionEgress,
    executors: MethodSelectionCommandExecutors,
    ingress: MethodSelectionIngress,
    ruleDelayMs: Long,
) {
    // Commands are taken one at a time, but launched work runs concurrently, so follow-up commands
    // can arrive in any order. The loop ends only when the inbox is closed and empty.
    for (action in inbox) {
        when (action) {
            is Command.RequestPreflight -> launchTracked(owner, action.attempt) {
                // The chosen check's result becomes the allowed flag of PreflightFinished for the
                // same attempt.
                val allowed = when (action.provider) {
                    SocialAuthProvider.Apple -> executors.checkApple(action.attempt)
                    SocialAuthProvider.Google -> executors.checkGoogle(action.attempt)
                }
                inbox.send(Command.PreflightFinished(action.attempt, allowed))
            }

            is Command.RequestProviderAuthorization -> launchTracked(owner, action.attempt) {
                inbox.send(
                    Command.ProductAuthorizationFinished(
                        attempt = action.attempt,
                        result = executors.authorize(action.attempt, action.provider),
                    ),
                )
            }

            is Command.CompleteAuthorization -> launchTracked(owner, action.attempt) {
                // The settled command is sent only after complete returns.
                executors.complete(action.attempt, action.profile)
                inbox.send(Command.AuthorizationCompletionSettled(action.attempt))
            }

            is Command.RequestRegistration -> launchTracked(owner, action.attempt) {
                inbox.send(
                    Command.ContinuationFinished(
                        attempt = action.attempt,
                        next = executors.handleRegistration(action.attempt, action.data),
                    ),
                )
            }

            is Command.Event -> egress.onMessage(action.message, ingress.snapshot())
            is Command.PublishOperation -> egress.onMessage(action.message, ingress.snapshot())
            is Command.QueuePhoneTokenDelivery -> owner.launch {
                // Uses owner.launch directly rather than launchTracked, so this send is not routed
                // through the attempt's tracking.
                delay(ruleDelayMs)
                inbox.send(
                    Command.PublishOperation(
                        action.attempt,
                        MethodSelectionMessage.OutConfirmOnPhoneToken(action.token),
                    ),
                )
            }

            is Command.CancelScope ->
                (action.attempt as CurrentScope).reg.complete()

            else -> Unit
        }
    }
}
