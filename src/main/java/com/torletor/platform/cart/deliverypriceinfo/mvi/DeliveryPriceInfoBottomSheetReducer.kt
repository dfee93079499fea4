/*
 * Computes the next sheet state. Only UserInfoFetched changes it, replacing both user flags and
 * keeping cartCache and isCartEmpty; any other effect returns the state unchanged.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi

class DeliveryPriceInfoBottomSheetReducer :
    (DeliveryPriceInfoBottomSheetEffect, DeliveryPriceInfoBottomSheetState) -> DeliveryPriceInfoBottomSheetState {
    override fun invoke(
        effect: DeliveryPriceInfoBottomSheetEffect,
        state: DeliveryPriceInfoBottomSheetState
    ): DeliveryPriceInfoBottomSheetState {
        return when (effect) {
            is DeliveryPriceInfoBottomSheetEffect.UserInfoFetched -> {
                // Builds a new instance instead of calling copy, so any field added to the state
                // must also be passed here.
                DeliveryPriceInfoBottomSheetState(
                    isAuthorized = effect.isAuthorized,
                    cartCache = state.cartCache,
                    isCartEmpty = state.isCartEmpty,
                    isNewUser = effect.isNewUser
                )
            }
            else -> state
        }
    }
}
