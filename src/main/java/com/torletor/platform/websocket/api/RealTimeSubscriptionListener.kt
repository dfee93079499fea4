/*
 * Callback for per-subscription events, passed to RealTimeClient.subscribe.
 */
package com.torletor.platform.websocket.api

interface RealTimeSubscriptionListener {
    fun onEvent(event: RealTimeSubscriptionEvent)
}
