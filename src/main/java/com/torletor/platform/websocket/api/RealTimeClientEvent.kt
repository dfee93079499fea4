/*
 * Closed hierarchy of events a real-time client reports to its listeners, so a when over them can
 * be exhaustive.
 */
package com.torletor.platform.websocket.api

sealed class RealTimeClientEvent {
    data class Connecting(val code: Int, val reason: String) : RealTimeClientEvent()
    data class Connected(val clientId: String?) : RealTimeClientEvent()
    data class Disconnected(val code: Int, val reason: String) : RealTimeClientEvent()
    data class Subscribed(val channel: String?) : RealTimeClientEvent()
    data class Publication(val data: ByteArray, val offset: Long?, val tags: Map<String, String>?) :
        RealTimeClientEvent() {

        /**
         * Compares the payload by content, because data-class equality on a ByteArray would only
         * compare references.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Publication

            if (offset != other.offset) return false
            if (!data.contentEquals(other.data)) return false
            if (tags != other.tags) return false

            return true
        }

        /**
         * Combines offset, payload content hash and tags with factor 31, matching equals; a null
         * offset or null tags add 0.
         */
        override fun hashCode(): Int {
            var result = offset?.hashCode() ?: 0
            result = 31 * result + data.contentHashCode()
            result = 31 * result + (tags?.hashCode() ?: 0)
            return result
        }
    }

    data class Error(val throwable: Throwable) : RealTimeClientEvent()
}
