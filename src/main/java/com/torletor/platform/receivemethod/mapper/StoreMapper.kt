package com.torletor.platform.receivemethod.mapper

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.usecase.is24hStore
import com.torletor.platform.useraddress.data.UserStore

public object StoreMapper {
    @JvmStatic
    public fun mapPickupStoreToUserStore(store: PickupStore): UserStore {
        // Fields PickupStore lacks get fixed values: empty codes and false flags, so pickup
        // availability and hyper-pick are never true here. A null isSelected becomes false.
        return UserStore(
            id = store.id.toString(),
            storeFormat = store.marketType,
            addressShort = store.addressShort,
            codeSailing = "",
            matrixCode = "",
            isAppPickupStore = false,
            is24h = store.is24hStore(),
            pickupWindowOpen = store.pickupWindowOpen,
            pickupWindowClose = store.pickupWindowClose,
            isCurrentlyPickupAvailable = false,
            latitude = store.latitude,
            longitude = store.longitude,
            isHyperPick = false,
            storeAlias = store.alias,
            storeTitle = store.title,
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
