/*
 * Turns a stream of payment effects into follow-up effects for paying an order without a bound
 * card. When a PayWithoutBinding effect arrives for an order-mode payment, it first asks
 * PaymentRepository to change the order's payment type. Only if that succeeds does it look up the
 * order to get its payment URL and status. Success yields a navigation effect to the web payment,
 * while a failure at either step yields a binding Failure effect followed by Back or
 * NewPayment.Error. The Adapter converts between the host's generic Effect and State types and the
 * payment types used here.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Acts as a middleware function that takes the incoming effect flow and a state flow and returns
 * the effects it produces in response.
 */
internal class PayWithoutBindingMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val orderRepository: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentRepository: PaymentRepository,
    private val openWebPaymentTitleProvider: () -> String,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * effectFilter narrows the incoming effects, and paymentEffect wraps each PaymentEffect into
     * the host's Effect type before it is emitted.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>,
        val getPaymentsState: (State) -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect
    )

    override fun invoke(state: Flow<Effect>, actions: Flow<State>): Flow<Effect> {
        return with(adapter) {
            // When a new event arrives, flatMapLatest cancels the flow still running for the
            // earlier one, so only the latest request finishes and emits.
            return effectFilter(state).flatMapLatest { event ->
                flow {
                    // One HealthInfo is created per event and passed to both the type-change
                    // request and the order lookup.
                    val healthInfo = generateHealthInfo()
                    // Only order-mode arguments carry an order id; in any other mode orderId is
                    // null and the event produces no effects.
                    val orderId: String? = when (val mode = arguments.mode) {
                        is PaymentMode.Order -> mode.orderId
                        else -> null
                    }
                    when (event) {
                        PaymentEffect.NewPayment.PayWithoutBinding -> if (orderId != null) {
                            // switch the order's payment type before opening the web payment;
                            // the order lookup runs only after the type change succeeds.
                            updateOrderPayment(
                                serviceCodeCard = NO_CARD_SERVICE_CODE,
                                paymentTypeId = VIRTUAL_PAYMENT_TYPE_ID,
                                orderId = orderId,
                                statusCode = null,
                                healthInfo = healthInfo
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only after the payment type change succeeded, and emits either a navigation effect to
     * the web payment or failure effects.
     */
    private suspend fun FlowCollector<Effect>.payWithoutBindingCard(
        orderId: String,
        healthInfo: HealthInfo,
        statusCode: OrderStatusCode?
    ) {
        with(adapter) {
            orderRepository.orderLookup(
                orderId = orderId,
                showTvd = false,
                showSap = false,
                returnData = OrderReturn(goods = false, goodsItem = true),
                healthInfo = healthInfo
            ).also { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val orderResult = result.data
                        // The first order is the receiver, so paymentUrl is read from it; an empty
                        // orderList makes first() throw.
                        with(orderResult.orderList.first()) {
                            val status = orderResult.orderList
                                .first()
                                .status
                                .code
                            emit(
                                paymentEffect(
                                    PaymentEffect.Navigation.PayWithoutBinding(
                                        openWebPaymentTitleProvider.invoke(),
                                        paymentUrl,
                                        orderId,
                                        status.toString()
                                    )
                                )
                            )
                            // Because also is inline, this returns from the whole function, not
                            // just the lambda, which skips the NewPayment.Error emission below on
                            // success.
                            return
                        }
                    }
                    is NetworkResult.Error -> {
                        logger.logError(result.error)
                        cartAnalytics.errorPayment(
                            orderId,
                            statusCode,
                            (result.error as ApiErrorNew).message ?: "",
                            errorCode = "",
                            errorSource = PaymentBindingErrorSource.BACK
                        )
                        // After this Failure, control falls through to the NewPayment.Error
                        // emission, so a failed lookup emits two effects in that order.
                        emit(paymentEffect(PaymentEffect.PaymentBinding.Failure(result.error)))
                    }
                }
                emit(paymentEffect(PaymentEffect.NewPayment.Error))
            }
        }
    }

    /**
     * On success it continues into payWithoutBindingCard within the same collector, so every
     * emission lands in the one flow for this event.
     */
    private suspend fun FlowCollector<Effect>.updateOrderPayment(
        serviceCodeCard: String,
        paymentTypeId: Int,
        orderId: String,
        statusCode: OrderStatusCode?,
        healthInfo: HealthInfo
    ) {
        with(adapter) {
            paymentRepository.orderPaymentTypeChange(
                orderId = orderId,
                bindingId = serviceCodeCard,
                paymentTypeId = paymentTypeId,
                healthInfo = healthInfo
            ).also { changeResult ->
                when (changeResult) {
                    is NetworkResult.Success -> {
                        payWithoutBindingCard(
                            orderId = orderId,
                            healthInfo = healthInfo,
                            statusCode = statusCode
                        )
                    }
                    is NetworkResult.Error -> {
                        logger.logError(changeResult.error)
                        // The analytics error is reported only when a status code is supplied; the
                        // log entry and the emitted effects happen either way.
                        statusCode?.run {
                            cartAnalytics.errorPayment(
                                orderId,
                                statusCode,
                                (changeResult.error as ApiErrorNew).message ?: "",
                                errorCode = "",
                                errorSource = PaymentBindingErrorSource.BACK
                            )
                        }
                        // A failed type change emits Failure then Back and never reaches the order
                        // lookup.
                        emit(paymentEffect(PaymentEffect.PaymentBinding.Failure(changeResult.error)))
                        emit(paymentEffect(PaymentEffect.Navigation.Back))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Sent as bindingId and paymentTypeId in every type-change request.
         */
        private const val NO_CARD_SERVICE_CODE = ""
        private const val VIRTUAL_PAYMENT_TYPE_ID = 2
    }
}
