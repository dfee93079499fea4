/*
 * Converts a pickup store into the UserStore model, copying the matching fields and filling the
 * rest with fixed defaults.
 */
package com.torletor.platform.receivemethod.mapper

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.usecase.is24hStore
import com.torletor.platform.useraddress.data.UserStore

public object StoreMapper {
    @JvmStatic
    public fun mapPickupStoreToUserStore(store: PickupStore): UserStore {
        return UserStore(
            id = store.id.toString(),
            type = store.marketType,
            address = store.addressShort,
            cityName = "",
            cityKey = "",
            isEcomAvailable = false,
            is24hStore = store.is24hStore(),
            opensAt = store.pickupWindowOpen,
            closesAt = store.pickupWindowClose,
            hasPetShop = false,
            lat = store.latitude.toDouble(),
            long = store.longitude.toDouble(),
            isDefaultStore = false,
            alias = store.alias,
            name = store.title,
            localTimeZoneOffset = store.localTimeZoneOffset,
            addressFull = store.addressFull,
            localTimeZone = store.localTimeZone,
            storeOpen = store.storeOpen,
            storeClose = store.storeClose,
            pickupEnable = store.pickupEnable,
            offlineEnable = store.offlineEnable,
            isSelected = store.isSelected ?: false,
            regionId = store.regionId,
        )
    }
}
