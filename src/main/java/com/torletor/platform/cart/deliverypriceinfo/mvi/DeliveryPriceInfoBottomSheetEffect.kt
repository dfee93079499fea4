/*
 * Lists the effects the delivery price info sheet handles: Init, fetched user info, and analytics
 * events for the sheet being shown and closed.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi

sealed interface DeliveryPriceInfoBottomSheetEffect {
    data class UserInfoFetched(val isAuthorized: Boolean, val isNewUser: Boolean) :
        DeliveryPriceInfoBottomSheetEffect

    data object Init : DeliveryPriceInfoBottomSheetEffect

    sealed interface Analytics : DeliveryPriceInfoBottomSheetEffect {
        data object InfoShown : Analytics
        data object Close : Analytics
    }
}
