@file:JvmName("LoadingNearbyStoresMiddlewareKt")

package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.DeliveryModeResult

// Uses the explicit selected id when present, otherwise the address's own selected flag.
private fun DeliveryModeResult.selectedAddress(): UserAddress? =
    userAddresses.filterIsInstance<UserAddress>().firstOrNull { address ->
        val isSelected = selectedAddressId?.let { selectedId ->
            address.id == selectedId.toLong()
        } ?: address.selected
        // The first match wins. A null flag counts as unselected, and no match returns null.
        isSelected == true
    }
