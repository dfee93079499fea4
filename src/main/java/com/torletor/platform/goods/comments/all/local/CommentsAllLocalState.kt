/*
 * Holds the immutable state of the local comments screen. It also derives the goods to display by
 * merging in a matching synced copy.
 */
package com.torletor.platform.goods.comments.all.local

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.LifecycleState

data class CommentsAllLocalState(
    // Goods
    val goods: Goods,
    val localGoods: Map<String, LocalGoods?>,
    val updatedSyncedGoods: List<Goods>?,
    val stampsState: StampsState,
    val lifecycleState: LifecycleState,
    //goods
    val relatedGoodsIds: List<String>,
    // Features
    val features: Features,
    // Bottom Sheet
    val isShowBottomSheet: Boolean,
    val bottomSheetDataState: BottomSheetDataState,
    val addBottomSpace: Boolean,
    val showFreeDelivery: Boolean,
) {
    // Goods
    val currentUpdatedGoods: Goods = updatedSyncedGoods?.find { it.id == goods.id }?.let {
        // currentUpdatedGoods is computed once, when each state instance is constructed. If
        // updatedSyncedGoods has an item with the same id, only its image label and prices replace
        // the original's. Subscription price fields are still kept from the original goods. A null
        // list or no match leaves goods unchanged.
        goods.copy(
            imageLabelText = it.imageLabelText,
            prices = it.prices.withSubscriptionFieldsFrom(goods.prices)
        )
    } ?: goods

    data class StampsState(
        val availableStamps: Int,
    )

    /**
     * isReviewable is nullable because it is copied as is from the goods.
     */
    data class Features(
        val isReviewable: Boolean?,
        val isAdult: Boolean,
        val isShop: Boolean,
        val hasCardOneLoyalty: Boolean,
        val canShowCustomQtyOnboarding: Boolean,
    )

    /**
     * Sort is the only bottom sheet content defined so far.
     */
    sealed class BottomSheetDataState {
        data object Sort : BottomSheetDataState()
    }
}
