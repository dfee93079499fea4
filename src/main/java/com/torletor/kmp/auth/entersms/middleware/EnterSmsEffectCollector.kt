/*
 * Wraps each effect collected from the store flow in ArbiterMessage.Input and sends it to the
 * arbiter channel, suspending until the channel accepts it.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class EnterSmsEffectCollector(
    private val messages: Channel<ArbiterMessage>,
) : FlowCollector<EnterSmsEffect> {
    override suspend fun emit(value: EnterSmsEffect) {
        messages.send(ArbiterMessage.Input(effect = value))
    }
}
