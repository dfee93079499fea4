package com.torletor.platform.auth.confirmcall.middleware

internal sealed class ConfirmPhoneCallSubscriptionEvent {
    data object Error : ConfirmPhoneCallSubscriptionEvent()

    data object Subscribed : ConfirmPhoneCallSubscriptionEvent()

    data object Unsubscribed : ConfirmPhoneCallSubscriptionEvent()

    data class Publication(
        val data: ByteArray
    ) : ConfirmPhoneCallSubscriptionEvent() {

        /**
         * Hash is taken from the bytes' contents, so equal payloads in separate arrays hash alike.
         */
        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }
}
