/*
 * Wraps the order-history list, where each OrderListItem holds the summary fields for one order.
 */
package com.torletor.platform.cart.entity.order

import java.math.BigDecimal
import java.util.Date

data class OrderList(val orderList: List<OrderListItem>) {

    /**
     * Inside this class the name Loyalty resolves to the nested class below, not to the Loyalty
     * type that Order uses.
     */
    data class OrderListItem(
        val storeType: StoreType,
        val marketType: String,
        val deliveryAddress: String,
        val deliveryDateTime: String?,
        val deliveryDate: Date?,
        val deliveryStoreTitle: String,
        val id: String,
        val loyalty: Loyalty,
        val pavilionOrderId: String,
        val paySum: BigDecimal,
        val saving: BigDecimal,
        val idForRateNew: String,
        val savingLenta: BigDecimal,
        val stamps: Stamps
    ) {
        data class Loyalty(
            val applied: BigDecimal,
            val points: BigDecimal
        )

        /**
         * Keeps debited and received stamp counts apart rather than netting them.
         */
        data class Stamps(
            val debitedStamps: Int,
            val receivedStamps: Int
        )
    }
}
