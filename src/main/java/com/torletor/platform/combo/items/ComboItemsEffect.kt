/*
 * Defines the effect values for a combo items screen: bottom-sheet navigation requests, delivery
 * type and adult-check results, loaded previews, pagination steps, cart operation results,
 * analytics events and cart clicks. Nothing here has behaviour. Data classes compare by their
 * fields, and data objects are single instances.
 */
package com.torletor.platform.combo.items

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.entity.pagination.PaginationState
import com.torletor.platform.goods.entity.Combo
import java.math.BigDecimal

sealed interface ComboItemsEffect {

    /**
     * Navigation is not sealed, so a when over it needs an else branch; a when over
     * ComboItemsEffect can cover all its members with one is-Navigation branch.
     */
    interface Navigation : ComboItemsEffect {
        data class AdultBottomSheetRequested(
            val comboId: Long,
        ) : Navigation

        data class BlockedBottomSheetRequested(
            val comboId: Long,
            val goodsId: String,
        ) : Navigation

        data class PickupOnlyBottomSheetRequested(
            val comboId: Long,
            val goodsId: String,
            val stock: Long,
        ) : Navigation
    }

    data class DeliveryTypeChanged(
        val type: DeliveryType,
    ) : ComboItemsEffect

    data class AdultCheckPassed(
        val passed: Boolean,
    ) : ComboItemsEffect

    data class PayloadLoaded(
        val previews: List<ComboPreview>,
    ) : ComboItemsEffect

    /**
     * Pagination is sealed, so a when over its six members can be exhaustive without an else
     * branch.
     */
    sealed interface Pagination : ComboItemsEffect {
        /**
         * Combos arrive as a map, so a key repeated within one page keeps only one entry.
         */
        data class PageLoaded(
            val loadedCombos: Map<Long, Combo>,
            val paginationState: PaginationState,
            val firstPage: Boolean,
        ) : Pagination

        data class PageFailed(
            val firstPage: Boolean,
            val error: BaseError,
        ) : Pagination

        data object LoadNextPage : Pagination

        data object RetryNextPage : Pagination

        data object LoadFirstPage : Pagination

        data object RetryFirstPage : Pagination

        data class PageRequestStarted(
            val firstPage: Boolean,
            val fromRetry: Boolean,
        ) : Pagination
    }

    data class GoodsOperationResult(
        val result: GoodsOperationResultEffect,
    ) : ComboItemsEffect

    // Groups analytics effects; its members implement ComboItemsEffect directly
    interface Analytics {
        data class AddVisibleItems(
            val comboIds: List<Long>,
        ) : ComboItemsEffect

        data object ClearVisibleItems : ComboItemsEffect

        /**
         * BigDecimal equality counts scale, so two effects with prices 1.0 and 1.00 are not equal.
         */
        data class ComboAddedToCart(
            val comboId: Long,
            val comboName: String,
            val itemIds: List<Long>,
            val quantity: Int,
            val comboPrice: BigDecimal,
            val comboFinalPrice: BigDecimal,
            val comboDiscount: String,
        ) : ComboItemsEffect

        data object SendVisibleItems : ComboItemsEffect
    }

    // Groups cart effects; its members implement ComboItemsEffect directly
    interface Cart {
        data class AddToCartClicked(
            val comboId: Long,
        ) : ComboItemsEffect

        data class DecreaseClicked(
            val comboId: Long,
        ) : ComboItemsEffect
    }
}
