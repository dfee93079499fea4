/*
 * Carries the order data the cancellation screen works with, as a plain snapshot taken from an
 * Order; the fragment rebuilds it from a parcelable copy and hands it to the view model factory.
 */
package com.torletor.platform.cart.order.cancel

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode
import java.math.BigDecimal
import java.util.Date

class OrderCancelArguments(
    val orderId: String,
    val cancellationReasonList: List<Order.CancellationReason>,
    val deliveryDate: Date?,
    val goodsCount: Int,
    val productIcons: List<String>,
    val paySum: BigDecimal,
    val code: OrderStateCode?,
    val isOrderEditable: Boolean,
    val deliveryType: String?,
    val deliveryAddressId: Long?,
    val deliveryStoreId: Int?,
    val zoneType: String?,
    val intervalId: String,
    val canAcceptEarly: Boolean,
) {
    companion object {
        /**
         * Fills in nullable order fields: a null reason list becomes empty, a missing small image
         * URL becomes an empty string so there is still one icon per item, and a non-numeric
         * address id such as "abc" becomes null instead of throwing.
         */
        fun fromOrder(order: Order): OrderCancelArguments {
            return OrderCancelArguments(
                orderId = order.id,
                cancellationReasonList = order.cancellationReasonList ?: emptyList(),
                deliveryDate = order.deliveryDate,
                goodsCount = order.goodsCount,
                productIcons = order.orderItemList.map { it.imageSmallUrl.orEmpty() },
                paySum = order.paySum,
                code = order.state?.code,
                isOrderEditable = order.isOrderEditable,
                deliveryType = order.deliveryType,
                deliveryAddressId = order.deliveryAddressId.toLongOrNull(),
                deliveryStoreId = order.deliveryStoreId,
                zoneType = order.deliveryZoneType,
                intervalId = order.intervalId,
                canAcceptEarly = order.canAcceptEarly
            )
        }
    }
}
