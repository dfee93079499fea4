/*
 * Forwards every message from the effects flow into the inbox as Command.Input, suspending
 * whenever the inbox cannot take more.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

suspend fun methodSelectionInput(
    effects: Flow<MethodSelectionMessage>,
    inbox: SendChannel<Command>,
) {
    effects.collect { inbox.send(Command.Input(it)) }
}
