/*
 * Builds the receive-method context for the fullscreen story flow from cached address state. When
 * that state looks incomplete, it first waits a bounded time for delivery-mode data to arrive. A
 * null result means no address is selected at all.
 */
package com.torletor.platform.inappstories.fullscreen

import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class FullScreenReceiveMethodContextProviderImpl(
    private val cachedAddresses: AddressesService,
) : FullScreenReceiveMethodContextProvider {

    override suspend fun get(): FullScreenReceiveMethodContext? {
        // Since && binds tighter than ||, this waits when both addresses are missing or when
        // delivery mode data is missing. The flow value is discarded and the cached fields are
        // re-read below, so a timeout just falls through with whatever is cached.
        if (
            cachedAddresses.cachedSelectedReceivingAddress == null &&
            cachedAddresses.cachedSelectedPickupAddress == null ||
            cachedAddresses.cachedDeliveryModeData == null
        ) {
            withTimeoutOrNull(RECEIVE_METHOD_WAIT_TIMEOUT_MS) {
                cachedAddresses.cachedDeliveryModeResultFlow.first { it != null }
            }
        }

        val address = cachedAddresses.cachedSelectedReceivingAddress
        if (address == null && cachedAddresses.cachedSelectedPickupAddress == null) return null

        // Only the receiving address sets the market type, so a pickup-only selection or an
        // unlisted zone type leaves marketType null.
        val marketType = when (address?.zoneType) {
            "common" -> "HM"
            "smy", "fast" -> "SM"
            else -> null
        }

        return FullScreenReceiveMethodContext(
            marketType = marketType,
            deliveryType = cachedAddresses.cachedDeliveryModeData?.type,
        )
    }

    private companion object {
        const val RECEIVE_METHOD_WAIT_TIMEOUT_MS = 10_000L
    }
}
