package com.torletor.platform.startpage.startpage.mvi

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress

data class AddressState(
    val isLoading: Boolean,
    val selectedAddress: UserAddress?,
    val isDeliveryAvailable: Boolean,
    val userAddresses: List<UserAddress>,
    val userStores: List<PickupStore>?,
    val navigationType: NavigationType,
) {
    enum class NavigationType {
        UNKNOWN,
        NONE,
        ADDRESSES,
        MAP,
        MAP_DELIVERY,
        SHOP_LIST,
    }
}
