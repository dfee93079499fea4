/*
 * Sealed set of four event cases. Only Subscribed carries data, a nullable channel string; the
 * other three are stateless objects.
 */
package com.torletor.platform.auth.confirmcall.middleware

internal sealed class ConfirmPhoneCallClientEvent {
    data object Disconnected : ConfirmPhoneCallClientEvent()

    data object Error : ConfirmPhoneCallClientEvent()

    data class Subscribed(
        val channel: String?
    ) : ConfirmPhoneCallClientEvent()

    data object Publication : ConfirmPhoneCallClientEvent()
}
