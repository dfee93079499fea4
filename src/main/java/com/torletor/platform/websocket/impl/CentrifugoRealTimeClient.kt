/*
 * Wraps a Centrifuge client and presents it through the RealTimeClient interface: connect,
 * disconnect and state queries pass straight to the library client, and library states are mapped
 * one to one onto RealTimeClientState. Subscribing builds a fixed channel name from the device id
 * and retail brand in NetClientConfig. It pairs that name with a CentrifugoRealTimeSubscription,
 * whose listener receives the library callbacks. The subscription is recorded in a concurrent map
 * only after the library accepts it.
 */
package com.torletor.platform.websocket.impl

import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.websocket.api.RealTimeClient
import com.torletor.platform.websocket.api.RealTimeClientEvent
import com.torletor.platform.websocket.api.RealTimeClientListener
import com.torletor.platform.websocket.api.RealTimeClientState
import com.torletor.platform.websocket.api.RealTimeSubscriptionListener
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ClientState
import io.github.centrifugal.centrifuge.DuplicateSubscriptionException
import io.github.centrifugal.centrifuge.Options
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import io.github.centrifugal.centrifuge.EventListener
import timber.log.Timber

class CentrifugoRealTimeClient internal constructor(
    url: String,
    options: Options,
    private val netClientConfig: NetClientConfig,
) : RealTimeClient {

    /**
     * Copy-on-write set, so adding or removing listeners during delivery does not disturb an
     * ongoing pass, and a listener added twice is held once.
     */
    private val clientListeners = CopyOnWriteArraySet<RealTimeClientListener>()
    private val subscriptions = ConcurrentHashMap<String, CentrifugoRealTimeSubscription>()

    private val client = Client(
        url,
        options,
        object : EventListener() {
        }
    )

    /**
     * Calls every registered listener in turn on the calling thread; an exception from one
     * listener stops delivery to the rest.
     */
    private fun emit(event: RealTimeClientEvent) {
        clientListeners.forEach { it.onEvent(event) }
    }

    override fun addListener(listener: RealTimeClientListener) {
        clientListeners.add(listener)
    }

    override fun connect() {
        client.connect()
    }

    override fun disconnect() {
        client.disconnect()
    }

    override fun getState(): RealTimeClientState {
        // The when is exhaustive over the four library states, so a new library state would fail
        // compilation here rather than map silently.
        return when (client.state) {
            ClientState.DISCONNECTED -> RealTimeClientState.DISCONNECTED
            ClientState.CONNECTING -> RealTimeClientState.CONNECTING
            ClientState.CONNECTED -> RealTimeClientState.CONNECTED
            ClientState.CLOSED -> RealTimeClientState.CLOSED
        }
    }

    /**
     * Looks the channel up in the library client's own registry and does nothing if absent.
     * Removing after unsubscribing lets a later newSubscription for the same channel succeed
     * instead of throwing DuplicateSubscriptionException.
     */
    override fun hardUnsubscribe(channel: String) {
        with(client) {
            val sub = getSubscription(channel)
            if (sub != null) {
                sub.unsubscribe()
                removeSubscription(sub)
            }
        }
    }

    override fun removeListener(listener: RealTimeClientListener) {
        clientListeners.remove(listener)
    }

    override fun subscribe(listener: RealTimeSubscriptionListener): CentrifugoRealTimeSubscription? {
        // The name depends only on the config, so every call targets the same channel; for example
        // deviceId abc and brand x give auth_token_sending:msg#abc_x.
        val channelName =
            "auth_token_sending:msg#${netClientConfig.deviceId}_${netClientConfig.xRetailBrand}"
        val centrifugoRealTimeSubscription =
            CentrifugoRealTimeSubscription(channelName, listener)
        // A second subscribe without hardUnsubscribe hits the duplicate and returns null, leaving
        // the earlier subscription in place.
        try {
            client.newSubscription(channelName, centrifugoRealTimeSubscription.subscriptionListener).subscribe()
        } catch (ex: DuplicateSubscriptionException) {
            Timber.e(ex, "Подписка на канал уже существует: $channelName")
            return null
        }
        // Stored only after subscribe() returned, so a rejected duplicate never replaces the
        // existing map entry.
        subscriptions[channelName] = centrifugoRealTimeSubscription
        return centrifugoRealTimeSubscription
    }
}
