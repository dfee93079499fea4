/*
 * Sealed set of subscription events. Three are stateless objects, and Publication carries a raw
 * byte payload.
 */
package com.torletor.platform.auth.confirmcall.middleware

internal sealed class ConfirmPhoneCallSubscriptionEvent {
    data object Error : ConfirmPhoneCallSubscriptionEvent()

    data object Subscribed : ConfirmPhoneCallSubscriptionEvent()

    data object Unsubscribed : ConfirmPhoneCallSubscriptionEvent()

    data class Publication(
        val data: ByteArray
    ) : ConfirmPhoneCallSubscriptionEvent() {

        /**
         * Arrays compare by identity by default, so this compares the bytes instead: two
         * Publications with equal bytes are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Publication) return false
            return data.contentEquals(other.data)
        }

        /**
         * Hashes the contents to match equals, so equal payloads hash alike in sets and maps.
         */
        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }
}
