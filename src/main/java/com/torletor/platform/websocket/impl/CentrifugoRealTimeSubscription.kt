/*
 * Adapts Centrifuge subscription callbacks into RealTimeSubscriptionEvent values and passes each
 * to the registered listeners. The client hands subscriptionListener to the library, and every
 * callback converts the library event and calls emit. The listener set holds the listener given to
 * the constructor, added in init.
 */
package com.torletor.platform.websocket.impl

import com.torletor.platform.websocket.api.RealTimeSubscriptionEvent
import com.torletor.platform.websocket.api.RealTimeSubscriptionListener
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.SubscribedEvent
import io.github.centrifugal.centrifuge.SubscribingEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent
import io.github.centrifugal.centrifuge.UnsubscribedEvent
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import io.github.centrifugal.centrifuge.SubscriptionEventListener

class CentrifugoRealTimeSubscription internal constructor(
    private val channel: String, listener: RealTimeSubscriptionListener,
) {
    private val listeners = CopyOnWriteArraySet<RealTimeSubscriptionListener>()

    /**
     * Callbacks arrive on library threads; each builds one event and emits it synchronously.
     */
    val subscriptionListener: SubscriptionEventListener = object : SubscriptionEventListener() {
        override fun onSubscribing(sub: Subscription, event: SubscribingEvent) {
            // requireNonNull turns a null reason into a NullPointerException inside the callback,
            // so no Subscribing event is emitted in that case.
            val realTimeSubscriptionEvent = RealTimeSubscriptionEvent.Subscribing(
                event.code.toInt(),
                Objects.requireNonNull(event.reason)
            )
            emit(realTimeSubscriptionEvent)
        }

        override fun onSubscribed(sub: Subscription, event: SubscribedEvent) {
            val realTimeSubscriptionEvent = RealTimeSubscriptionEvent.Subscribed(
                event.wasRecovering(),
                event.recovered
            )
            emit(realTimeSubscriptionEvent)
        }

        override fun onUnsubscribed(sub: Subscription, event: UnsubscribedEvent) {
            val realTimeSubscriptionEvent = RealTimeSubscriptionEvent.Unsubscribed(
                event.code.toInt(),
                Objects.requireNonNull(event.reason),
            )
            emit(realTimeSubscriptionEvent)
        }

        override fun onPublication(sub: Subscription, event: PublicationEvent) {
            // An offset of zero or less becomes null, so listeners see null rather than 0; offset
            // 5 stays 5, offset 0 becomes null.
            val realTimeSubscriptionEvent =
                RealTimeSubscriptionEvent.Publication(
                    event.data,
                    event.offset.takeIf { it > 0 },
                    event.tags
                )
            emit(realTimeSubscriptionEvent)
        }

        override fun onError(sub: Subscription, event: SubscriptionErrorEvent) {
            // As with reasons, a null error throws instead of emitting an Error event.
            val realTimeSubscriptionEvent = RealTimeSubscriptionEvent.Error(
                Objects.requireNonNull(event.error)
            )
            emit(realTimeSubscriptionEvent)
        }
    }

    init {
        listeners.add(listener)
    }

    private fun emit(event: RealTimeSubscriptionEvent) {
        listeners.forEach { it.onEvent(event) }
    }
}
