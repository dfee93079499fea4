/*
 * Turns an order number into a StartRateLookupResult by picking one of two backends: purchases
 * come from the feedback HTTP client, orders come from the order repository. Both paths use only
 * the first item of the response. Both turn an empty response or a failed request into NotFound,
 * so a caller cannot tell absence from a network error. An order found without a delivery date
 * throws instead of returning a result.
 */
package com.torletor.platform.rate.startrateorder.data

import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.data.RateHttpResult
import com.torletor.kmp.rate.startrate.mvi.StartRateLoadedOrder
import com.torletor.kmp.rate.startrate.repository.StartRateLookup
import com.torletor.kmp.rate.startrate.repository.StartRateLookupResult
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository

/**
 * Android-реализация [StartRateLookup]: покупка ищется через [RateFeedbackHttpClient],
 * заказ — через [OrderRepository].
 */
class AndroidStartRateLookup(
    private val orderRepository: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val feedback: RateFeedbackHttpClient,
) : StartRateLookup {

    /**
     * The flag alone picks the source, and the same orderId goes unchanged to either path.
     */
    override suspend fun lookup(orderId: String, isPurchase: Boolean): StartRateLookupResult = if (isPurchase) {
        purchase(orderId)
    } else {
        order(orderId)
    }

    /** Заказ по номеру → [StartRateLookupResult]. */
    private suspend fun order(orderId: String): StartRateLookupResult {
        // The false flags and the default OrderReturn are fixed and passed by position, and health
        // info is generated anew on each call.
        val result = orderRepository.orderLookup(
            orderId,
            false,
            false,
            OrderReturn(false, false),
            generateHealthInfo()
        )

        return when (result) {
            is NetworkResult.Success -> {
                // Only the first order in the list is used, and an empty list returns NotFound
                // before any field is read.
                val order = result.data.orderList.firstOrNull()
                    ?: return StartRateLookupResult.NotFound

                // A missing delivery date throws IllegalStateException rather than returning
                // NotFound, so the calling coroutine fails.
                val deliveryDate = checkNotNull(order.deliveryDate) { "Order deliveryDate can't be null" }

                // An item with no small image URL becomes an empty string, which keeps one image
                // entry per order item.
                StartRateLookupResult.Order(
                    StartRateLoadedOrder(
                        order.id,
                        order.orderItemList.map { it.imageSmallUrl ?: "" },
                        order.goodsCount,
                        order.paySum.toPlainString(),
                        deliveryDate.time,
                        order.deliveryType,
                        order.state?.code?.name,
                        order.tipsSentToPicker,
                        order.tipsSentToCourier,
                        order.pickerPhone,
                        order.pickerName,
                        order.courierPhone,
                        order.courierName,
                    ),
                )
            }

            is NetworkResult.Error -> StartRateLookupResult.NotFound
        }
    }

    /** Покупка по внешнему номеру → [StartRateLookupResult]; ошибка запроса → [StartRateLookupResult.NotFound]. */
    private suspend fun purchase(orderId: String): StartRateLookupResult =
        when (val result = feedback.askPurchases(orderId, "shop")) {
            is RateHttpResult.Success -> {
                // As on the order path, any receipts after the first are ignored.
                val receipt = result.value.firstOrNull()
                if (receipt == null) {
                    StartRateLookupResult.NotFound
                } else {
                    StartRateLookupResult.Purchase(receipt)
                }
            }

            is RateHttpResult.Failure -> StartRateLookupResult.NotFound
        }
}
