/*
 * Adapts a flow collector so that each emitted message is wrapped as Command.Input and sent to the
 * inbox channel.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

private class InputCollector(
    private val inbox: Channel<Command>,
) : FlowCollector<MethodSelectionMessage> {
    override suspend fun emit(value: MethodSelectionMessage) {
        inbox.send(Command.Input(value))
    }
}
