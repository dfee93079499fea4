/*
 * Lists every event the order-goods model accepts: the LoadData trigger, navigation requests,
 * repeat-order progress, favorites toggles, loaded data and authorization status. Nested sealed
 * groups let a `when` handle all of Navigation, RepeatOrder or ToggleFavorites as one branch, or
 * list each case so the compiler checks that none is missed.
 */
package com.torletor.platform.cart.ordergoods.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderOfflineDetails
import com.torletor.platform.cart.entity.order.PurchaseDetails
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Goods

sealed class OrderGoodsEffect {

    /**
     * A plain class rather than an object or data class, so two instances are never equal and each
     * one is a separate event.
     */
    class LeaveOrderAtDoorError : OrderGoodsEffect()

    object LoadData : OrderGoodsEffect()

    sealed class Navigation : OrderGoodsEffect() {

        data class GoodsDetails(val goodsId: String) : Navigation()

        data class OpenCart(
            val isCartPickupOrderAlcoholScheduleException: Boolean,
            val hadBasketLimitError: Boolean
        ) : Navigation()

        object Back : Navigation()
    }

    sealed class RepeatOrder : OrderGoodsEffect() {
        object Start : RepeatOrder()
        data class Success(
            val traceId: String,
            val deliveryTypeIdIsEmpty: Boolean,
            val deliveryTypeIsEmpty: Boolean
        ) : RepeatOrder()

        data class Error(
            val error: BaseError,
            val traceId: String,
        ) : RepeatOrder()
    }

    sealed class ToggleFavorites : OrderGoodsEffect() {
        data class OnClick(val goodsId: String) : ToggleFavorites()

        data class OnResult(val favoritesResult: FavoritesResult) : ToggleFavorites()

        /**
         * Unlike its siblings, this is not a data class, so it has no value-based equals or copy.
         */
        class ToggleAnimationEnded(val goodsId: String, val inFavorites: Boolean) : ToggleFavorites()
    }

    /**
     * Each field is nullable, so any part of the loaded result may be absent without dropping the
     * others.
     */
    data class DataLoaded(
        val order: Order?,
        val goodsItemList: List<Goods>?,
        val purchases: List<PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem>?,
        val orderOfflineDetails: OrderOfflineDetails?,
    ) : OrderGoodsEffect()

    data class AuthorizationStatus(val isAuthorized: Boolean) : OrderGoodsEffect()
}
