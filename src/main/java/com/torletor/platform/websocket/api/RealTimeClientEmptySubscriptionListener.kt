/*
 * Subscription listener whose onEvent discards every event it receives.
 */
package com.torletor.platform.websocket.api

internal class RealTimeClientEmptySubscriptionListener: RealTimeSubscriptionListener {
    override fun onEvent(event: RealTimeSubscriptionEvent) = Unit
}
