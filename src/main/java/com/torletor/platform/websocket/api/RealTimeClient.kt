/*
 * Contract for a real-time connection client: callers register listeners for client events,
 * connect and disconnect, and open or drop channel subscriptions.
 */
package com.torletor.platform.websocket.api

import com.torletor.platform.websocket.impl.CentrifugoRealTimeSubscription

interface RealTimeClient {
    fun getState(): RealTimeClientState

    fun addListener(listener: RealTimeClientListener)
    fun removeListener(listener: RealTimeClientListener)
    fun connect()
    fun disconnect()
    /**
     * The result is nullable, so callers must handle the case where no subscription is returned.
     */
    fun subscribe(listener: RealTimeSubscriptionListener): CentrifugoRealTimeSubscription?
    fun hardUnsubscribe(channelName: String)
}
