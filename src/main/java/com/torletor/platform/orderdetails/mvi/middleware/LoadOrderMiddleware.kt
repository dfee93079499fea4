/*
 * Turns a start-loading command into a series of order-details effects. It keeps only the two
 * lookup-start commands from the effect stream, and for each one it runs a flow. That flow reads
 * the current state, may check for a pending rating, looks the order up for delivery carts and
 * then emits the follow-up effects. flatMapLatest means a new start command cancels a load that is
 * still running. The looked-up order id replaces the argument id before the payments, QR, pickup,
 * purchase-details and tips-layout steps, so those steps must stay after the lookup. A run that
 * completes always ends with one Loaded effect, also after a lookup error.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.cart.entity.order.PurchaseDetails
import com.torletor.platform.cart.entity.order.OrderOfflineDetails
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.ApiError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadOrderLookup
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadOrderLookup.Loaded
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadPaymentType
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadQrCode
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadTipsLayoutIds
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Tips
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.api.repository.RateRepository

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Used as a function from the effect stream and the state stream to the new effects it produces;
 * the arguments fix which order every run loads.
 */
internal class LoadOrderMiddleware(
    private val arguments: OrderDetailsArguments,
    private val logger: LentaLogger,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val orderRepository: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val willBeSoonRepository: WillBeSoonRepository,
    private val rateRepository: RateRepository,
    private val cartCheckoutRepository: CartCheckoutRepository
) : (
        Flow<OrderDetailsEffect>,
        Flow<OrderDetailsState>
    ) -> Flow<OrderDetailsEffect> {

    /**
     * Gives a result only for cart type 2 when the purchase request succeeds and its data is a
     * PurchaseDetails with at least one order. It then pairs the first order with its own item
     * list. Any other cart type, a network error, a failed cast or an empty or null order list
     * gives null.
     */
    private suspend fun getDetailsPurchases(cartType: Int, id: String): OrderOfflineDetails? {
        if (cartType == 2) {
            when (val result = orderRepository.purchaseDetails((id))) {
                is NetworkResult.Success<*, *> -> {
                    // Each order is mapped before the first is taken, so only the first order's
                    // details reach the caller.
                    val details = (result.data as? PurchaseDetails)?.orderList?.map {
                        OrderOfflineDetails(it, it.orderItemList)
                    }?.firstOrNull()
                    return details
                }

                is NetworkResult.Error<*, *> -> Unit
            }
        }
        return null
    }

    private suspend fun FlowCollector<OrderDetailsEffect>.getStatusForEditingOrderPayments(
        orderLookup: OrderLookup?,
        orderId: String
    ) {
        // A null lookup, an empty order list or a missing status all give null here, which is not
        // ACCEPTED, so nothing is requested or emitted.
        val orderState = orderLookup?.orderList?.firstOrNull()?.status?.code

        if (orderState != OrderStatusCode.ACCEPTED)
            return

        // Runs only for accepted orders. A non-null but empty list of available payment types
        // locks payment editing. A successful response with no data, no list or a non-empty list
        // unlocks it.
        when (val result = cartCheckoutRepository.getOrderPayments(orderId)) {
            is NetworkResult.Success -> {
                val orderPaymentsDetails = result.data
                if (orderPaymentsDetails?.availablePaymentTypes?.isNotEmpty() == false) {
                    emit(
                        LoadPaymentType.Success(
                            isNeedToLockEditPayments = true
                        )
                    )
                    return
                } else if (orderPaymentsDetails?.availablePaymentTypes?.isEmpty() == true) {
                    return
                }
                emit(
                    LoadPaymentType.Success(
                        isNeedToLockEditPayments = false
                    )
                )
            }

            is NetworkResult.Error -> {
                // On a failed request only the throwable is logged, if there is one. No payment
                // effect is emitted, so the state keeps whatever lock value it had.
                result.originalThrowable?.let(logger::logError)
            }
        }
        return
    }

    override fun invoke(
        commands: Flow<OrderDetailsEffect>,
        state: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        // Only Start and StartFromTipsSent start a load; every other effect is dropped here and
        // left to other middleware.
        return commands
            .filter {
                it is LoadOrderLookup.Start ||
                        it is LoadOrderLookup.StartFromTipsSent
            }
            .flatMapLatest { command ->
                flow {
                    val healthInfo = generateHealthInfo()
                    // State is read once at the start, so the rating and payment-edit flags come
                    // from this snapshot and not from later state changes.
                    val orderDetailsMiddleState = state.first()
                    var orderId = arguments.orderId
                    val purchaseId = arguments.purchaseId.orEmpty()

                    val cartType: Int? = arguments.cartType
                    // Only cart type 2 counts as a shop purchase; null or any other value, such as
                    // 1, is treated as delivery and uses the delivery section.
                    val isDelivery: Boolean = cartType == null || cartType != 2
                    val apiSection: String = if (isDelivery) SECTION_DELIVERY else SECTION_SHOP

                    // The rating request is only sent when one of the new-rating flags is on. A
                    // network error or an empty result both give false, so the rating UI stays
                    // hidden.
                    val isExistRate: Boolean = if (orderDetailsMiddleState.isOrderRateNew || orderDetailsMiddleState.isPurchaseRateNew) {
                        // This runs before the lookup, so a delivery request always uses the order
                        // id from the arguments, never the id returned by the lookup.
                        val requestId = if (isDelivery) orderId else purchaseId
                        when (val result = rateRepository.getOrderForRateWithResult(apiSection, listOf(requestId))) {
                            is NetworkResult.Error -> false
                            is NetworkResult.Success -> result.data.isNotEmpty()
                        }
                    } else {
                        false
                    }

                    // Only delivery orders are looked up; shop purchases skip this call and
                    // continue with a null lookup.
                    val orderLookup: OrderLookup? = if (isDelivery) {
                        when (val result = orderHistoryRepository.lookupOrder(
                            orderNumber = orderId,
                            isNeedRefreshFullData = false,
                            withItemsAsAlcohol = false,
                            orderReturn = OrderReturn(
                                goods = true,
                                goodsItem = true
                            ),
                            healthInfo = healthInfo
                        )) {
                            is NetworkResult.Success -> {
                                result.data
                            }

                            is NetworkResult.Error -> {
                                val error = result.error as BaseNetworkError
                                logger.logError(
                                    error,
                                    owningTeam = ErrorOwningTeam.CH
                                )
                                // The error effect carries the command that failed, so the reducer
                                // can retry that same command, together with the trace id of this
                                // run.
                                emit(
                                    LoadOrderLookup.Error(
                                        failedEffect = command,
                                        error = error,
                                        traceId = healthInfo.traceId,
                                        apiError = when (error) {
                                            is UnknownHostException, is ConnectException, is SSLException ->
                                                ApiError(errorCode = "9900")

                                            is SocketTimeoutException ->
                                                ApiError(errorCode = "9903")

                                            is ApiErrorNew -> {
                                                // A server API error keeps its own HTTP code, class,
                                                // code and description; a missing message becomes an
                                                // empty string.
                                                ApiError(
                                                    httpErrorCode = error.httpCode,
                                                    className = error.errorClass,
                                                    errorCode = error.code,
                                                    message = error.message.orEmpty(),
                                                    errorDescription = error.description
                                                )
                                            }

                                            is InternetError -> {
                                                when (error) {
                                                    // Internet errors use the same codes as the
                                                    // exceptions above: network, not-responding and
                                                    // service-unavailable share 9900 with host and
                                                    // connect failures, and connection errors share 9903
                                                    // with timeouts.
                                                    InternetError.NETWORK_ERROR,
                                                    InternetError.SERVER_NOT_RESPONDING,
                                                    InternetError.SERVICE_UNAVAILABLE_ERROR,
                                                        -> ApiError(
                                                        errorCode = "9900"
                                                    )

                                                    InternetError.CONNECTION_ERROR ->
                                                        ApiError(
                                                            errorCode = "9903"
                                                        )

                                                    InternetError.SERVER_TEMPORARY_UNAVAILABLE ->
                                                        ApiError(
                                                            errorCode = "9998"
                                                        )

                                                    else -> {
                                                        // Any other internet error gets 9999 as both its
                                                        // error code and its HTTP code.
                                                        ApiError(
                                                            errorCode = "9999",
                                                            httpErrorCode = "9999".toInt()
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                )
                                // After the error effect the flow keeps running with a null
                                // lookup, so the steps below still run and a Loaded effect with no
                                // order follows.
                                null
                            }
                        }
                    } else {
                        null
                    }

                    // A non-blank id from the first looked-up order replaces the argument id for
                    // all the later calls; a blank or missing id keeps the argument id.
                    orderLookup?.orderList?.firstOrNull()?.id?.let { id ->
                        if (id.isNotBlank()) {
                            orderId = id
                        }
                    }

                    // The payment-lock check needs the experiment flag from the snapshot and a
                    // delivery cart; it must come after the id replacement above.
                    if (orderDetailsMiddleState.expEditPaymentType && isDelivery) {
                        getStatusForEditingOrderPayments(orderLookup, orderId)
                    }

                    val order = orderLookup?.orderList?.firstOrNull()

                    // State is read again here, so the QR flag may reflect changes made after the
                    // first snapshot. A QR load starts only for an order whose state code is
                    // assembled or preparing.
                    if (state.first().expQrCode && order != null) {
                        if (order.state?.code?.isAssembleCompleteOrPreparing() == true) {
                            emit(LoadQrCode.StartLoadQrCode(orderId))
                        }
                    }

                    val status = order?.state?.code
                    val isBuy = willBeSoonRepository.isWillBeSoon(orderId)
                    // Pickup needs both checks: the repository must mark the order as coming soon,
                    // and the order must be in the assembled-for-pickup state. If either is false,
                    // isPickup is false.
                    val isPickup = isBuy && (status == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP)

                    when (command) {
                        is LoadOrderLookup.StartFromTipsSent -> {
                            // For a reload after tips were sent, this success effect is emitted
                            // before the purchase details are fetched and before Loaded.
                            emit(Tips.LoadOrderLookupSuccess)
                        }

                        else -> {}
                    }

                    // A null cart type skips the fetch. Shop carts pass orderId here, which for
                    // them is always the argument id, because no lookup ran.
                    val purchaseDetails = cartType?.let { getDetailsPurchases(it, orderId) }

                    // With no order or no delivery type id, isTips is false; but a missing
                    // delivery type makes isPdt true, so a shop purchase with no lookup gets
                    // isTips false and isPdt true.
                    val isTips = orderLookup?.orderList?.firstOrNull()?.deliveryTypeId?.isEmpty() ?: false
                    val isPdt = orderLookup?.orderList?.firstOrNull()?.deliveryType?.isEmpty() ?: true

                    // Tips layout ids load for every delivery cart, and for shop carts whose
                    // purchase fetch failed or returned no orders.
                    if (purchaseDetails == null) {
                        emit(LoadTipsLayoutIds.StartLoad(orderId))
                    }

                    // Loaded always carries the first order only, together with the goods items
                    // from the same lookup, the pickup flag and the trace id of this run.
                    emit(
                        Loaded(
                            orderLookup?.orderList?.firstOrNull()?.let {
                                it.copy(
                                    state = it.state?.run {
                                        copy(code = if (isPickup) OrderStateCode.ASSEMBLE_COMPLETE_PICKUP else code)
                                    }
                                )
                            },
                            orderLookup?.goodsItemList,
                            isPickup,
                            healthInfo.traceId,
                            isTips,
                            isPdt,
                            purchaseDetails,
                            isExistRate
                        )
                    )
                }
            }
    }

    /**
     * The section names sent to the rating request decide whether it looks up delivery orders or
     * shop purchases.
     */
    private companion object {
        private const val SECTION_DELIVERY = "delivery"
        private const val SECTION_SHOP = "shop"
    }
}
