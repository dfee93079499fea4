/*
 * Carries the launch settings for the stores map, each defaulted so callers set only what they
 * need. Pickup is the default preselected tab here, while the view state defaults to delivery.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.useraddress.data.UserStore

data class StoresMapArguments(
    val isStoresTabSelected: Boolean = false,
    val isActionTypeEnabled: Boolean = false,
    val forceSwitchToTab: Boolean = false,
    val preselectedTab: MyAddressesPreselectedTab = MyAddressesPreselectedTab.PICKUP,
    val backNavigationScreenKey: String? = null,
    val initialFilters: List<String> = emptyList(),
    val searchStockData: SearchStockData? = null,
    val isStoreCenteredOnMap: Boolean = false,
) {
    /**
     * Optional stock-search context that pairs a store with a goods id, whether the goods are sold
     * by weight, and the starting stock count.
     */
    data class SearchStockData(
        val store: UserStore,
        val goodsId: Int,
        val isWeightGoods: Boolean,
        val initialGoodsStock: Long,
        val needToHideStock: Boolean = false
    )
}
