/*
 * Closed hierarchy of events delivered to one subscription's listener.
 */
package com.torletor.platform.websocket.api

sealed class RealTimeSubscriptionEvent {
    data class Subscribed(val wasRecovering: Boolean, val recovered: Boolean) :
        RealTimeSubscriptionEvent()

    data class Subscribing(val code: Int, val reason: String) : RealTimeSubscriptionEvent()
    data class Unsubscribed(val code: Int, val reason: String) : RealTimeSubscriptionEvent()
    /**
     * This class keeps generated equality, so equal payload bytes in separate arrays compare
     * unequal, unlike the client Publication.
     */
    data class Publication(val data: ByteArray, val offset: Long?, val tags: Map<String, String>?) :
        RealTimeSubscriptionEvent()

    data class Error(val throwable: Throwable) : RealTimeSubscriptionEvent()
}
