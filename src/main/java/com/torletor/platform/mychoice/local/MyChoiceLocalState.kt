/*
 * Holds the screen state as an immutable data class and derives the goods list that is shown. Each
 * base item is merged with its synced copy, any fake-door press and the chosen quantity-discount
 * option, and goods(id) looks items up in that merged list.
 */
package com.torletor.platform.mychoice.local

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

data class MyChoiceLocalState(
    val goods: List<Goods>,
    val localGoods: Map<String, LocalGoods>,
    val updatedSyncedGoods: List<Goods>?,
    val quantityDiscountSelection: Map<String, Int>,
    val fakeDoorPressedIds: Set<String>,
    val availableStamps: Int,
    val stampsBottomSheetState: StampsBottomSheetState,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val lifecycleState: LifecycleState,
    val selectedTab: TabName,
    val searchQuery: String?,
    val listingName: ListingName,
    val customQtyGoodsId: String?,
    val canShowCustomQtyOnboarding: Boolean
) {

    /**
     * Computed once per state instance rather than on each read, and any copy() recomputes it.
     * Order and size follow goods, and items found only in updatedSyncedGoods are dropped.
     */
    val displayedGoods: List<Goods> = goods.map { baseGoods ->
        val synced = updatedSyncedGoods?.find { it.id == baseGoods.id }

        // Цена: базовая или по свежим данным
        var prices = baseGoods.prices
        val selectedPromoIndex = quantityDiscountSelection[baseGoods.id]

        if (synced != null) {
            // Keeps the pre-discount price from the base item. For example, with costUnmodified
            // null and cost 100, the synced prices get costUnmodified 100.
            val controlledCost = prices.costUnmodified ?: prices.cost
            prices = synced.prices.copy(costUnmodified = controlledCost).withSubscriptionFieldsFrom(prices)
        }

        // Остаток
        val inDepoCount = when {
            // A fake-door press forces zero stock over both synced and base counts.
            fakeDoorPressedIds.contains(baseGoods.id) -> 0
            synced != null -> synced.inDepoCount
            else -> baseGoods.inDepoCount
        }

        // Отмечаем выбранный вариант скидки за количество
        val updatedPromo = if (selectedPromoIndex != null) {
            // Only the option at the stored index is marked. For example, index 1 of three options
            // gives false, true, false, and an index past the end leaves all options unselected.
            baseGoods.quantityDiscountPromo.mapIndexed { i, promo ->
                promo.copy(isSelected = i == selectedPromoIndex)
            }
        } else {
            baseGoods.quantityDiscountPromo
        }

        baseGoods.copy(
            inDepoCount = inDepoCount,
            prices = prices,
            quantityDiscountPromo = updatedPromo
        )
    }

    /**
     * Returns the first merged item with this id, or null when none matches.
     */
    fun goods(id: String): Goods? = displayedGoods.find { it.id == id }
}
