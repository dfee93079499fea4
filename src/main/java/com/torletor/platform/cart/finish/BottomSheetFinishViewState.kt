/*
 * Describes what a bottom sheet on the cart finish screen shows: a visibility flag and one Body
 * variant from a closed set. Each Body subclass holds only the prepared strings, flags and nested
 * states its content needs, so callers can branch over Body exhaustively.
 */
package com.torletor.platform.cart.finish

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.common.viewstate.promo.PromoBottomSheetData
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState

/**
 * Body and isShow are separate fields, so the sheet can be hidden while the last body is still
 * held.
 */
data class BottomSheetFinishViewState(
    val body: Body,
    val isShow: Boolean
) {
    /**
     * Subclasses that declare title as a constructor property override it, which puts title into
     * their generated equals, hashCode and copy.
     */
    sealed class Body(open val title: String) {
        data class AboutCurrentMissionType(
            override val title: String,
            val subtitle: String
        ) : Body(title)

        data class AboutEditOrder(override val title: String, val isPickup: Boolean) : Body(title)

        data class AboutPromoConditions(
            override val title: String,
            val compositionViewState: ExpandableTextState?
        ) : Body(title)

        data class ShareCart(
            override val title: String, val state: ShareCartState
        ) : Body(title)

        data class MissionUnavailable(
            override val title: String,
            val description: String,
            val changeButtonText: String,
            val isPickup: Boolean
        ) : Body(title)

        data class Promo(
            override val title: String,
            val data: PromoBottomSheetData,
            val compositionViewState: ExpandableTextState?,
            val isShowAllConditions: Boolean
        ) : Body(title)

        data class OutOfStockShareCart(
            override val title: String, val buttonText: String, val descriptionText: String
        ) : Body(title)

        data class AssemblyInfo(
            override val title: String, val hintText: String
        ) : Body(title)

        /**
         * forceChangeCounter is part of data class equality, so two comments with the same text
         * but different counters are unequal states.
         */
        data class Comment(
            override val title: String,
            val countText: String,
            val comment: String,
            val forceChangeCounter: Int,
            val maxSymbolsReached: Boolean
        ) : Body(title)

        data class SharedCartItems(
            override val title: String,
            val sharedItems: List<SharedGoodsViewState>,
            val buttonAddText: String,
            val buttonRejectText: String
        ) : Body(title)

        /**
         * Takes no title parameter; the title is fixed in the Body constructor call, so it is not
         * part of this class's equals or copy.
         */
        data class SummaryPriceLegacy(
            val totalPrice: String,
            val deliveryPrice: String,
            val promocodeValue: String?,
            val pointsValue: String?,
            val deliveryType: DeliveryType,
            val priceWithoutCartNumberOne: String,
            val assemblyPrice: String
        ) : Body("")

        /**
         * Here title is a plain constructor parameter, not a property, and is passed straight to
         * Body.
         */
        sealed class SummaryPrice(title: String) : Body(title) {
            // Discounts, delivery and assembly prices are nullable, while totalPrice,
            // totalCostWithoutDiscount and description are always required.
            data class DeliveryPrice(
                val totalPrice: String,
                val totalCostWithoutDiscount: String,
                val discountTotal: String?,
                val goodsDiscount: String?,
                val promocodeDiscount: String?,
                val chipsDiscount: String?,
                val deliveryPrice: String?,
                val assemblyPrice: String?,
                val description: String,
            ) : SummaryPrice("")
        }
    }
}
