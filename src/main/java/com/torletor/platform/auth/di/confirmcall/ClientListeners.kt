/*
 * Adapts real-time client and subscription callbacks into the confirm-call middleware. Each
 * listener first translates the library event into a matching confirm-call event, with unmatched
 * kinds becoming null. It then acts on just one case: a subscription publication is decoded to
 * text and emitted as an auth-complete effect, while a client subscribe event stores its channel
 * on the middleware. Both listeners write into the middleware they are given, so the channel name
 * and the effect stream meet there.
 */
package com.torletor.platform.auth.di.confirmcall

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallClientEvent
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSubscriptionEvent
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallWebSocketMiddleware
import com.torletor.platform.websocket.api.RealTimeClient
import com.torletor.platform.websocket.api.RealTimeClientEvent
import com.torletor.platform.websocket.api.RealTimeClientListener
import com.torletor.platform.websocket.api.RealTimeSubscriptionEvent
import com.torletor.platform.websocket.api.RealTimeSubscriptionListener

class ClientListeners(val client: RealTimeClient) {

    val listeners = mutableMapOf<Any, Any>()

    // Maps subscription events and forwards received publications as auth-complete effects.
    class SubscriptionListener(private val middleware: ConfirmPhoneCallWebSocketMiddleware) : RealTimeSubscriptionListener {

        override fun onEvent(event: RealTimeSubscriptionEvent) {
            val subscriptionEvent = when (event) {
                is RealTimeSubscriptionEvent.Publication -> ConfirmPhoneCallSubscriptionEvent.Publication(event.data)
                is RealTimeSubscriptionEvent.Error -> ConfirmPhoneCallSubscriptionEvent.Error
                is RealTimeSubscriptionEvent.Unsubscribed -> ConfirmPhoneCallSubscriptionEvent.Unsubscribed
                is RealTimeSubscriptionEvent.Subscribed -> ConfirmPhoneCallSubscriptionEvent.Subscribed
                else -> null
            }
            // Error, Unsubscribed and Subscribed are mapped but produce no effect, and unmatched
            // kinds stay null; only a publication reaches the middleware.
            if (subscriptionEvent is ConfirmPhoneCallSubscriptionEvent.Publication) {
                // decodeToString reads the payload bytes as UTF-8, so the effect carries the raw
                // text unchanged.
                middleware.emitEffect(
                    ConfirmPhoneCallEffect.AuthCompleteReceived(subscriptionEvent.data.decodeToString())
                )
            }
        }
    }

    // Maps client events and remembers the subscribed channel name.
    class ClientEventListener(private val middleware: ConfirmPhoneCallWebSocketMiddleware) : RealTimeClientListener {

        override fun onEvent(event: RealTimeClientEvent) {
            val clientEvent = when (event) {
                is RealTimeClientEvent.Subscribed -> ConfirmPhoneCallClientEvent.Subscribed(event.channel)
                is RealTimeClientEvent.Error -> ConfirmPhoneCallClientEvent.Error
                is RealTimeClientEvent.Disconnected -> ConfirmPhoneCallClientEvent.Disconnected
                is RealTimeClientEvent.Publication -> ConfirmPhoneCallClientEvent.Publication
                else -> null
            }
            if (clientEvent is ConfirmPhoneCallClientEvent.Subscribed) {
                // A subscribe event with a null channel stores an empty string instead, so this
                // assignment never writes null.
                middleware.channelName = clientEvent.channel.orEmpty()
            }
        }
    }
}
