/*
 * Watches the effect stream for a finished order lookup and, for each such effect, reads the
 * screen state once and reports an order-details view event to cart analytics. Tip, delivery,
 * review, QR and payment-lock values are all derived from the loaded order and the state. No event
 * is sent while the state holds no order.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.ActiveTips
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentMethodBlockReason
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class SendOpenScreenAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val checkoutStateRepository: CheckoutStateRepository
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override fun invoke(actions: Flow<OrderDetailsEffect>, states: Flow<OrderDetailsState>): Flow<OrderDetailsEffect> {
        return actions.filterIsInstance<OrderDetailsEffect.LoadOrderLookup.Loaded>().onEach {
            // Suspends until the states flow yields a value and takes only that first one for this
            // effect.
            val state = states.first()
            val order = state.order
            val expQr = state.expQrCode
            if (order != null) {
                // Reports whichever tips are still unsent: picker sent but courier not gives
                // COURIER, courier sent but picker not gives PICKER, both sent gives NONE, neither
                // gives PICKER_AND_COURIER.
                val activeTips = if (order.tipsSentToPicker || order.tipsSentToCourier) {
                    when {
                        order.tipsSentToCourier.not() -> ActiveTips.COURIER
                        order.tipsSentToPicker.not() -> ActiveTips.PICKER
                        else -> ActiveTips.NONE
                    }
                } else {
                    ActiveTips.PICKER_AND_COURIER
                }

                // A null order state gives false here, so only the two accepted codes count as
                // delivery.
                val isDeliveryMode = order.state?.code == OrderStateCode.ACCEPTED_EXPRESS ||
                    order.state?.code == OrderStateCode.ACCEPTED_PLANNED

                // Review needs the QR experiment flag and an assembled-or-preparing code, and a
                // null code counts as false. The QR flag also needs the flag and a QR load that is
                // not in error. The cart id comes from the repository, not from the state.
                cartAnalytics.viewOrderDetails(
                    activeTips = activeTips,
                    cartId = checkoutStateRepository.cartId,
                    isDelivery = isDeliveryMode,
                    orderId = order.id,
                    orderState = order.state?.codeRaw.orEmpty(),
                    orderSum = order.assemblyPrice,
                    reviewEnable = expQr &&
                        order.state?.code?.isAssembleCompleteOrPreparing() == true,
                    qrCode = !state.qrCodeOfOrder.isError && expQr,
                    isPickupMode = if (state.isPickup) {
                        true
                    } else {
                        false
                    },
                    isLockPayment = state.isNeedToLockEditPayments,
                    orderRefuse = !order.isOrderEditable,
                    paymentMethodBlockReason = if (state.isNeedToLockEditPayments) {
                        // A reason is given only while payment editing is locked: a pickup
                        // delivery type wins. Otherwise TIME_PASSED applies when the code is known
                        // but not accepted planned or express. A null code falls to null.
                        when {
                            order.deliveryType == "pickup" -> PaymentMethodBlockReason.ONLY_PICKUP
                            order.state?.code?.isAcceptedPlannedOrExpress() == false -> PaymentMethodBlockReason.TIME_PASSED
                            else -> null
                        }
                    } else {
                        null
                    }
                )
            }
        }.emptyFlatMap()
    }
}
