/*
 * Holds one immutable snapshot of the forgotten-items screen: loading and pagination flags, the
 * goods list, cart and delivery context, stamps and visibility data. Changes are made by building
 * a new instance with copy. The only logic is a derived list that overlays synced data onto goods
 * already in the local cart.
 */
package com.torletor.platform.forgottenitems.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.forgottenitems.ForgottenItemsUiConfig
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import java.math.BigDecimal

data class ForgottenItemsState(
    val isLoading: Boolean,
    val isPaginationLoading: Boolean,
    val isCheckoutLoading: Boolean,
    val isFallbackInProgress: Boolean,
    val goods: List<GoodsWithAnimation>,
    val recommendationId: String?,
    val total: Int,
    val currentOffset: Int,
    val isEndReached: Boolean,
    val isNextPageHasAlreadyBeenRequested: Boolean,
    val nextPageLoadingItemType: NextPageLoadingItemType?,
    val hasAddedFromSelection: Boolean,
    val deliveryType: DeliveryType,
    val cartId: String,
    val contextItemSkuIds: List<String>,
    val uiConfig: ForgottenItemsUiConfig,
    val localGoods: Map<String, LocalGoods>,
    val updatedSyncedGoods: List<Goods>?,
    val isAuthorized: Boolean?,
    val isAdult: Boolean,
    val stampsState: StampsState,
    val lifecycleState: LifecycleState,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val needScrollItemsToTop: Boolean = false,
    val visibleItems: VisibleItemsState,
    val customQtyGoodsId: String?,
    val cartTotal: BigDecimal,
) {
    /**
     * Rebuilt on every read, so each access returns a fresh list. An element changes only when the
     * local cart count is above zero and a synced entry has the same id. For example, goods "A"
     * with count 2 and a synced "A" take inDepoCount and prices from the synced entry, keeping
     * subscription fields from the current prices.
     */
    val updatedGoodsWithAnimation: ArrayList<GoodsWithAnimation>
        get() = ArrayList(
            goods.map {
                val goods = it.goods
                val cartItem = localGoods[goods.id]
                // A missing cart entry or count is treated as zero, so goods not in the cart keep
                // their listing data.
                val count = cartItem?.goodsCount?.count ?: 0
                // This is a linear search per element. A null updatedSyncedGoods leaves every
                // element unchanged.
                val nonAgeGoods = updatedSyncedGoods?.find { it.id == goods.id }
                if (nonAgeGoods != null && count > 0) {
                    it.copy(
                        goods = goods.copy(
                            inDepoCount = nonAgeGoods.inDepoCount,
                            prices = nonAgeGoods.prices.withSubscriptionFieldsFrom(goods.prices),
                            badges = goods.badges.copy(
                                discount = nonAgeGoods.badges.discount.ifEmpty { goods.badges.discount }
                            )
                        )
                    )
                } else it
            }
        )
}
