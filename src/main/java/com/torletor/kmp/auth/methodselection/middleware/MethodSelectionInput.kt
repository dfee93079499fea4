package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * Forwards every effect to the inbox as Command.Input, in order; returns only when effects
 * completes.
 */
suspend fun methodSelectionInput(
    effects: Flow<MethodSelectionMessage>,
    inbox: SendChannel<Command>,
) {
    effects.collect { inbox.send(Command.Input(it)) }
}
