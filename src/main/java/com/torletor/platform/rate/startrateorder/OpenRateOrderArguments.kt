/*
 * Carries the order data needed to open the order-rating flow, plus where the rating was started
 * from. Two factory methods build it: one copies the fields out of a cart Order, and the other
 * takes separately passed values. The second leaves the state, tips, picker, courier and goal
 * fields at their constructor defaults.
 */
package com.torletor.platform.rate.startrateorder

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import java.math.BigDecimal
import java.util.Date

data class OpenRateOrderArguments(
    val source: RateSource,
    val orderId: String,
    val goodsPictures: List<String>,
    val deliveryDate: Date,
    val goodsCount: Int,
    val paySum: BigDecimal,
    val stateCode: OrderStateCode? = null,
    val tipsSentToPicker: Boolean = false,
    val tipsSentToCourier: Boolean = false,
    val pickerPhone: String? = null,
    val pickerName: String? = null,
    val courierPhone: String? = null,
    val courierName: String? = null,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val goalsId: String? = null,
    val autoShow: Boolean = false,
    val feedbackOptions: List<FeedbackOption> = emptyList(),
    val locationFormat: String? = null,
) {
    companion object {
        /**
         * Throws IllegalArgumentException with the given message when the order has no delivery
         * date, so only dated orders can be passed here.
         */
        fun create(
            source: RateSource,
            order: Order
        ): OpenRateOrderArguments {
            // goodsPictures keeps one entry per order item, in item order, with a missing image
            // URL turned into an empty string; three items with one lacking an image give three
            // entries, one of them empty. isOfflinePurchase and autoShow are fixed to false and
            // goalsId to null, while feedbackOptions and locationFormat keep their empty defaults.
            return OpenRateOrderArguments(
                source = source,
                orderId = order.id,
                goodsPictures = order.orderItemList.map { orderItem -> orderItem.imageSmallUrl.orEmpty() },
                deliveryDate = requireNotNull(order.deliveryDate) { "Order deliveryDate can't be null" },
                goodsCount = order.goodsCount,
                paySum = order.paySum,
                stateCode = order.state?.code,
                tipsSentToPicker = order.tipsSentToPicker,
                tipsSentToCourier = order.tipsSentToCourier,
                pickerPhone = order.pickerPhone,
                pickerName = order.pickerName,
                courierPhone = order.courierPhone,
                courierName = order.courierName,
                deliveryType = order.deliveryType,
                isOfflinePurchase = false,
                goalsId = null,
                autoShow = false
            )
        }

        /**
         * deliveryType is non-null here although the field accepts null.
         */
        fun create(
            source: RateSource,
            orderId: String,
            goodsPictures: List<String>,
            deliveryDate: Date,
            paySum: BigDecimal,
            deliveryType: String,
            goodsCount: Int,
            isOfflinePurchase: Boolean,
            feedbackOptions: List<FeedbackOption> = emptyList(),
            locationFormat: String? = null,
        ): OpenRateOrderArguments {
            // Leaves stateCode, the contact fields and goalsId null, and both tips flags and
            // autoShow false.
            return OpenRateOrderArguments(
                source = source,
                orderId = orderId,
                goodsPictures = goodsPictures,
                deliveryDate = deliveryDate,
                goodsCount = goodsCount,
                paySum = paySum,
                deliveryType = deliveryType,
                isOfflinePurchase = isOfflinePurchase,
                feedbackOptions = feedbackOptions,
                locationFormat = locationFormat
            )
        }
    }
}
