package com.torletor.platform.cart.finish.mapper

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.mvi.CartFinishState

/**
 * True when the chosen receiving method cannot be used for the selected address or store.
 */
class SelectedMissionUnavailableMapper : (CartFinishState) -> Boolean {

    override fun invoke(state: CartFinishState): Boolean {
        val useNewSendCartTexts = state.isOfflineShopChannelEnabled
        // Runs only in cart mode, and only when the switch-method experiment or the offline shop
        // channel is on. && binds tighter than ||.
        if (state.cartMode !is CartMode.Cart
            || !state.expCartSwitchReceivingMethod && !useNewSendCartTexts
        ) return false

        val deliveryType = state.deliveryType
        val deliveryAddress = state.deliveryAddressState?.address
        val pickupStore = state.pickupStoreState?.store?.let {
            PickupStore(
                id = it.id.toIntOrNull() ?: 0,
                centerId = it.alias,
                name = it.name,
                type = it.type,
                localTimeZone = it.localTimeZone,
                localTimeZoneOffset = it.localTimeZoneOffset,
                opensAt = it.opensAt ?: "",
                closesAt = it.closesAt ?: "",
                temporaryClosedFrom = null,
                address = it.address,
                addressFull = it.addressFull,
                lat = it.lat.toFloat(),
                lon = it.long.toFloat(),
                isFavorite = false,
                storeOpen = it.storeOpen,
                storeClose = it.storeClose,
                pickupEnable = it.pickupEnable,
                offlineEnable = it.offlineEnable,
                isSoonClose = false
            )
        }

        return when {
            // With the new texts, the shop type is never unavailable. This branch must stay before
            // the shop branch below.
            useNewSendCartTexts && deliveryType.isShop() -> false
            // With no address selected, delivery is not reported as unavailable.
            deliveryType.isDelivery() -> deliveryAddress != null && !state.isDeliveryMissionAvailable
            deliveryType.isPickup() -> pickupStore != null && !pickupStore.pickupEnable
            deliveryType.isShop() -> pickupStore != null && !pickupStore.pickupEnable
            else -> false
        }
    }
}
