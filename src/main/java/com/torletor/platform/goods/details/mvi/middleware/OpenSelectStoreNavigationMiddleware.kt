/*
 * Turns each OpenSelectStore effect into one navigation to the store map and emits nothing
 * downstream. For each such effect it reads the current goods details state once and requires both
 * the goods and the selected pickup store. It then derives the stock search arguments from them
 * and calls the router.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import java.math.BigDecimal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class OpenSelectStoreNavigationMiddleware(private val router: Router) :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> {
        // flatMapLatest cancels a handler still suspended on the state lookup when a newer
        // OpenSelectStore arrives, so quick repeats navigate only for the last one.
        return effects.filterIsInstance<GoodsDetailsEffect.OpenSelectStore>()
            .flatMapLatest {
                // first takes one snapshot, so later state changes do not affect this navigation.
                val state = states.first()
                val goods = state.goods
                // error throws IllegalStateException, which fails the returned flow instead of
                // navigating; a missing store below does the same.
                if (goods == null) {
                    error("goods can't be null")
                }
                val isWeight = goods.isWeight
                val store = state.selectedPickupStore
                if (store == null) {
                    error("store can't be null")
                }
                val source = SelectOnMapShownSource.PRODUCT_PAGE
                val productId = goods.id.toInt()
                // Only a true isWeight marks weight goods; any other value uses a net weight of
                // one.
                val isProportional = isWeight == true
                val netWeight = if (isWeight == true) {
                    goods.netWeight ?: BigDecimal.ONE
                } else {
                    BigDecimal.ONE
                }
                // BigDecimal.toLong drops the fraction: a net weight of 0.5 and an inDepoCount of
                // 7 give 3.5, passed as 3, while non-weight goods pass inDepoCount times one.
                val itemQuantity = netWeight.multiply(goods.inDepoCount.toBigDecimal()).toLong()
                // Goods blocked for sale ask the map screen to hide stock.
                val showFastCart = goods.isBlockedForSale
                val arguments = StoresMapArguments(
                    isStoresTabSelected = true,
                    isActionTypeEnabled = false,
                    preselectedTab = MyAddressesPreselectedTab.DELIVERY,
                    backNavigationScreenKey = "GoodsDetailsFragment",
                    searchStockData = StoresMapArguments.SearchStockData(
                        store = store,
                        goodsId = productId,
                        isWeightGoods = isProportional,
                        initialGoodsStock = itemQuantity,
                        needToHideStock = showFastCart,
                    )
                )
                router.navigate(
                    ReceiveMethodCommand.OpenSelectOnMap(
                        source,
                        null,
                        arguments
                    )
                )
                // Navigation only; nothing is emitted downstream.
                emptyFlow()
            }
    }
}
