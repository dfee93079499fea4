/*
 * Decides whether the receiving method chosen in the cart cannot be fulfilled: a delivery address
 * whose delivery mission is unavailable, or a pickup store with pickup turned off. It returns
 * false outside regular cart mode and when neither expCartSwitchReceivingMethod nor the offline
 * shop channel is on.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.mvi.CartFinishState

class SelectedMissionUnavailableMapper : (CartFinishState) -> Boolean {

    override fun invoke(state: CartFinishState): Boolean {
        val useNewSendCartTexts = state.isOfflineShopChannelEnabled
        // && binds tighter than ||, so this exits when the mode is not Cart or when both flags are
        // off.
        if (state.cartMode !is CartMode.Cart
            || !state.expCartSwitchReceivingMethod && !useNewSendCartTexts
        ) return false

        val deliveryType = state.deliveryType
        val deliveryAddress = state.deliveryAddressState?.address
        val pickupStore = state.pickupStoreState?.store?.let {
            // Mapped to PickupStore only to read pickupEnable below; a non-numeric id becomes 0.
            PickupStore(
                id = it.id.toIntOrNull() ?: 0,
                alias = it.alias,
                title = it.name,
                marketType = it.type,
                localTimeZone = it.localTimeZone,
                localTimeZoneOffset = it.localTimeZoneOffset,
                pickupWindowOpen = it.opensAt ?: "",
                pickupWindowClose = it.closesAt ?: "",
                regionId = null,
                addressShort = it.address,
                addressFull = it.addressFull,
                longitude = it.long.toFloat(),
                latitude = it.lat.toFloat(),
                isSelected = false,
                storeOpen = it.storeOpen,
                storeClose = it.storeClose,
                pickupEnable = it.pickupEnable,
                offlineEnable = it.offlineEnable,
                autodetection = false
            )
        }

        return when {
            // Branch order matters: with the offline shop channel on, a shop delivery type returns
            // false before the later shop branch can check the store.
            useNewSendCartTexts && deliveryType.isShop() -> false
            deliveryType.isDelivery() -> deliveryAddress != null && !state.isDeliveryMissionAvailable
            deliveryType.isPickup() -> pickupStore != null && !pickupStore.pickupEnable
            deliveryType.isShop() -> pickupStore != null && !pickupStore.pickupEnable
            else -> false
        }
    }
}
