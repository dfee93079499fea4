/*
 * Adapts the dependencies to a function of two flows that returns a message flow. Each call builds
 * a channelFlow whose body is methodSelectionMessageBody. That body receives all seven constructor
 * values together with the message flow and the runtime activity flow. The second input is a Flow
 * of MethodSelectionRuntimeActivity rather than a StateFlow of state.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionIngress
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class MethodSelectionMessageLambda(
    private val ingress: MethodSelectionIngress,
    private val finalizer: SocialSessionFinalizer,
    private val callbacks: AndroidSocialCallbacks,
    private val handoff: AndroidSocialBrowserHandoff,
    private val client: GatewaySocialAuthClient,
    private val refreshEnabled: () -> Boolean,
    private val channel: Channel<Command>,
) : (Flow<MethodSelectionMessage>, Flow<MethodSelectionRuntimeActivity>) -> Flow<MethodSelectionMessage> {
    override fun invoke(
        first: Flow<MethodSelectionMessage>,
        second: Flow<MethodSelectionRuntimeActivity>,
    ): Flow<MethodSelectionMessage> = channelFlow {
        // The arguments are passed in the order this function declares, not in constructor order:
        // the activity flow comes before handoff and the message flow after it.
        methodSelectionMessageBody(
            ingress,
            finalizer,
            callbacks,
            second,
            handoff,
            first,
            client,
            refreshEnabled,
            channel,
        )
    }
}
