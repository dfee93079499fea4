package com.torletor.platform.main.home.mapper

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.StoreAttributes
import com.torletor.platform.receivemethod.utils.getStoreAttributes

/**
 * A null store returns null without calling getStoreAttributes.
 */
internal fun PickupStore?.storeAttributes(): StoreAttributes? {
    return this?.let { store ->
        getStoreAttributes(MarketType.getType(store.marketType))
    }
}
