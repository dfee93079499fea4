package com.torletor.platform.receivemethod.map

import com.torletor.platform.useraddress.data.UserStore

/**
 * Rebuilds the domain arguments from their parcelable form. Every field is copied unchanged except
 * the store's isSelected flag, and a null searchStockDataParcelable gives a null searchStockData.
 */
fun StoresMapArgumentsParcelable.toDomain(): StoresMapArguments {
    return StoresMapArguments(
        isStoresTabSelected = isStoresTabSelected,
        isActionTypeEnabled = isActionTypeEnabled,
        forceSwitchToTab = forceSwitchToTab,
        preselectedTab = preselectedTab,
        backNavigationScreenKey = backNavigationScreenKey,
        initialFilters = initialFilters,
        searchStockData = searchStockDataParcelable?.let { searchStockDataParcelable ->
            with(searchStockDataParcelable) {
                StoresMapArguments.SearchStockData(
                    store = UserStore(
                        id = store.id,
                        type = store.type,
                        address = store.address,
                        cityName = store.cityName,
                        cityKey = store.cityKey,
                        isEcomAvailable = store.isEcomAvailable,
                        is24hStore = store.is24hStore,
                        opensAt = store.opensAt,
                        closesAt = store.closesAt,
                        hasPetShop = store.hasPetShop,
                        lat = store.lat,
                        long = store.long,
                        isDefaultStore = store.isDefaultStore,
                        pickupEnable = store.pickupEnable,
                        offlineEnable = store.offlineEnable,
                        storeOpen = store.storeOpen,
                        storeClose = store.storeClose,
                        isSelected = true
                    ),
                    goodsId = goodsId,
                    isWeightGoods = isWeightGoods,
                    initialGoodsStock = initialGoodsStock,
                    needToHideStock = needToHideStock
                )
            }
        }
    )
}

fun StoresMapArguments.toParcelable(): StoresMapArgumentsParcelable {
    return StoresMapArgumentsParcelable(
        isStoresTabSelected = isStoresTabSelected,
        isActionTypeEnabled = isActionTypeEnabled,
        forceSwitchToTab = forceSwitchToTab,
        preselectedTab = preselectedTab,
        backNavigationScreenKey = backNavigationScreenKey,
        initialFilters = initialFilters,
        searchStockDataParcelable = searchStockData?.let { searchStockData ->
            with(searchStockData) {
                StoresMapArgumentsParcelable.SearchStockDataParcelable(
                    store = StoresMapArgumentsParcelable.UserStoreParcelable(
                        id = store.id,
                        type = store.type,
                        address = store.address,
                        cityName = store.cityName,
                        cityKey = store.cityKey,
                        isEcomAvailable = store.isEcomAvailable,
                        is24hStore = store.is24hStore,
                        opensAt = store.opensAt,
                        closesAt = store.closesAt,
                        hasPetShop = store.hasPetShop,
                        lat = store.lat,
                        long = store.long,
                        isDefaultStore = store.isDefaultStore,
                        pickupEnable = store.pickupEnable,
                        offlineEnable = store.offlineEnable,
                        storeOpen = store.storeOpen,
                        storeClose = store.storeClose,
                        isSelected = store.isSelected
                    ),
                    goodsId = goodsId,
                    isWeightGoods = isWeightGoods,
                    initialGoodsStock = initialGoodsStock,
                    needToHideStock = needToHideStock
                )
            }
        }
    )
}
