/*
 * Copies each incoming effect into the loop's channel as Input, keeping their order.
 */
package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

internal suspend fun forwardEffects(
    effects: Flow<ConfirmPhoneCallEffect>,
    messages: Channel<ConfirmPhoneCallMessage>,
) {
    effects.collect { effect ->
        messages.send(ConfirmPhoneCallMessage.Input(effect))
    }
}
