package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.DeliveryAddressState
import com.torletor.platform.cart.finish.mvi.PickupStoreState

fun loadAddressReducer(action: CartFinishEffect.LoadAddress, state: CartFinishState): CartFinishState {
    return when (action) {
        is CartFinishEffect.LoadAddress.Start -> {
            // A Start with reloadCart false never clears an earlier true request.
            state.copy(
                isAddressLoading = true,
                shouldRequestAutoImport = state.shouldRequestAutoImport || action.reloadCart
            )
        }
        is CartFinishEffect.LoadAddress.Success -> {
            val deliveryType = action.deliveryType
            // showShopMissionTab never turns off here. Because && binds tighter than ||, it
            // switches on only when all three conditions hold.
            state.copy(
                deliveryType = deliveryType,
                deliveryAddressState = DeliveryAddressState(action.userAddress),
                pickupStoreState = PickupStoreState(action.userStore),
                showShopMissionTab = state.showShopMissionTab ||
                    state.isOfflineShopChannelEnabled &&
                    state.expCartSwitchReceivingMethod &&
                    deliveryType == DeliveryType.shop,
                isDeliveryAvailable = action.isDeliveryAvailable,
                deliveryModeError = null,
                isAddressLoading = false
            )
        }
        is CartFinishEffect.LoadAddress.Error -> {
            // Only fullscreen errors replace deliveryModeError. Other errors keep the previous
            // value, which a Success clears.
            state.copy(
                deliveryModeError = when {
                    action.isFullscreen -> action.error
                    else -> state.deliveryModeError
                },
                isAddressLoading = false
            )
        }
    }
}
