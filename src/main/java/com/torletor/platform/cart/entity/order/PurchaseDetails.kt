/*
 * Models a purchase as plain immutable data: a list of orders, each holding delivery details,
 * money totals, loyalty and stamp values and its own list of items. None of these types has any
 * logic of its own.
 */
package com.torletor.platform.cart.entity.order

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

data class PurchaseDetails(val orderList: List<PurchaseDetailsWithItems>) {
    /**
     * Money fields are BigDecimal values. Both delivery time fields may be null, and orderItemList
     * is a java.util.ArrayList.
     */
    data class PurchaseDetailsWithItems(
        val deliveryStoreTitle: String,
        val deliveryAddress: String,
        val deliveryDateTime: String?,
        val deliveryDate: Date?,
        val deliveryPrice: BigDecimal,
        val goodsCount: Int,
        val saving: BigDecimal,
        val savingLenta: BigDecimal,
        val paySum: BigDecimal,
        val loyalty: OrderList.OrderListItem.Loyalty,
        val stamps: OrderList.OrderListItem.Stamps,
        val storeType: StoreType,
        val marketType: String,
        val totalPrice: BigDecimal,
        val totalNds: BigDecimal,
        val assemblyCost: BigDecimal,
        val orderItemList: ArrayList<PurchaseItem>
    ) {
        /**
         * Quantity is a BigDecimal, so fractional amounts fit. flagWeightGood may be null.
         */
        data class PurchaseItem(
            val id: String,
            val name: String,
            val imageSmallUrl: String,
            val price: BigDecimal,
            val quantity: BigDecimal,
            val priceWeight: BigDecimal,
            val flagWeightGood: Int?,
            val positionValue: BigDecimal,
            val isInFavorite: Boolean
        )
    }
}
