/*
 * Reads a user's orders through the v2 user API and turns the responses into the app's cart Order
 * and OrderLookup entities. Each public method switches to the io dispatcher and passes
 * networkCall two lambdas: one issues the request and the other maps the response, and the result
 * is a NetworkResult holding either the mapped value or a BaseNetworkError. lookupOrder first
 * resolves the order id, which costs a one-item list request when the id is blank, and then
 * fetches the order detail, which mapOrderDetail turns into a lookup holding a single order.
 * searchOrders requests one page of ten orders of a given type, and mapSearchOrders maps them,
 * filling only what a list response carries and leaving the other Order fields empty, zero, false
 * or null. The class keeps no mutable state; its three dependencies are fixed at construction.
 */
package com.torletor.platform.orderhistory.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.gateway.api.v2.api.UserApi
import com.gateway.api.v2.infrastructure.ApiOptions
import com.gateway.api.v2.model.OrderDetailResponse
import com.gateway.api.v2.model.OrderListResponse
import com.gateway.api.v2.model.OrderListResponseItemsInnerDelivery
import com.torletor.platform.cart.entity.order.CreditCard
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderItem
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.repository.mappers.CREATED_DATE_FORMAT
import com.torletor.platform.orderhistory.repository.mappers.DELIVERY_DATE_FORMAT
import com.torletor.platform.orderhistory.repository.mappers.DELIVERY_TIME_FORMAT
import com.torletor.platform.orderhistory.repository.mappers.EMPTY_LOYALTY
import com.torletor.platform.orderhistory.repository.mappers.EMPTY_PREPAY_CHANGE_OPPORTUNITY
import com.torletor.platform.orderhistory.repository.mappers.USERS_ORDER_TIME_FORMAT
import com.torletor.platform.orderhistory.repository.mappers.parseUsersOrderDateTime
import com.torletor.platform.orderhistory.repository.mappers.toBigDecimal
import com.torletor.platform.orderhistory.repository.mappers.toDate
import com.torletor.platform.orderhistory.repository.mappers.toDomain
import com.torletor.platform.orderhistory.repository.mappers.toOrderStatus
import java.math.BigDecimal
import kotlinx.coroutines.withContext

/**
 * The logger is passed to all three networkCall invocations, and the fourth argument is null in
 * each of them.
 */
class UsersOrderDataSourceImplV2(
    private val userApi: UserApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
) {

    // A blank id means the most recent order of the user is requested.
    private suspend fun resolveOrderId(orderId: String): NetworkResult<String, BaseNetworkError> {
        // A non-blank id is returned as it is, without a request and with a null trace id, so it
        // is never checked against the server here.
        if (orderId.isNotBlank()) return NetworkResult.Success(orderId, null)

        // The mapper turns a missing or empty items list into an empty string, so this call can
        // succeed while still carrying no usable id.
        return when (
            val result = networkCall(
                { userApi.getUsersOrderList(page = 1, limit = 1) },
                { response -> response.items?.firstOrNull()?.id.orEmpty() },
                logger,
                null,
            )
        ) {
            is NetworkResult.Success -> {
                val id = result.data
                // Example: a user with no orders gets an empty items list, which maps to an empty
                // string, which lands here as Error(InternetError.OTHER) carrying the list call's
                // trace id, so lookupOrder then fails without making a detail request.
                if (!id.isNullOrBlank()) {
                    NetworkResult.Success(id, result.traceId)
                } else {
                    NetworkResult.Error(InternetError.OTHER, traceId = result.traceId)
                }
            }
            is NetworkResult.Error -> NetworkResult.Error(result.error, result.originalThrowable, result.traceId)
        }
    }

    /**
     * On success the result always holds an OrderLookup built by mapOrderDetail, whose order list
     * has exactly one order.
     */
    suspend fun lookupOrder(id: String): NetworkResult<OrderLookup, BaseNetworkError> = withContext(dispatchers.io) {
        // A resolution error has to be rebuilt field by field, because its type is
        // NetworkResult<String, BaseNetworkError> and the function returns NetworkResult<OrderLookup, BaseNetworkError>. A blank id
        // costs two calls in sequence here: the list call, then the detail call.
        when (val resolved = resolveOrderId(id)) {
            is NetworkResult.Success -> networkCall(
                { userApi.getUsersOrderDetail(resolved.data, ApiOptions()) },
                { response -> mapOrderDetail(response = response) },
                logger,
                null,
            )
            is NetworkResult.Error -> NetworkResult.Error(
                error = resolved.error,
                originalThrowable = resolved.originalThrowable,
                traceId = resolved.traceId,
            )
        }
    }

    /**
     * The offset counts orders, not pages, and is converted to a page number of fixed size ten
     * below.
     */
    suspend fun searchOrders(type: String, offset: Int): NetworkResult<List<Order>, BaseNetworkError> = withContext(dispatchers.io) {
        networkCall(
            {
                // Only the exact, case-sensitive string "pickup" selects pickup orders; any other
                // value, including an empty string, requests delivery orders.
                val orderType = if (type == "pickup") {
                    UserApi.TypeGetUsersOrderList.PICKUP
                } else {
                    UserApi.TypeGetUsersOrderList.DELIVERY
                }
                // The page is offset / 10 + 1 with integer division. For example, offset 0 gives
                // page 1, offset 10 gives page 2, and offset 25 gives page 3, so an offset inside
                // a page is rounded down to the start of that page.
                userApi.getUsersOrderList(type = orderType, limit = 10, page = offset / 10 + 1)
            },
            { response -> mapSearchOrders(response) },
            logger,
            null,
        )
    }

    /**
     * A null or empty items list yields an empty list. Each item becomes an Order built
     * positionally, so every argument must stay in the constructor's order.
     */
    private fun mapSearchOrders(response: OrderListResponse): List<Order> {
        return response.items.orEmpty().map { item ->
            val deliveryFrom = item.delivery.dateTimeFrom
            // Both interval bounds may be null, and every value derived from them below is
            // null-safe and yields null when the bound is missing.
            val deliveryTo = item.delivery.dateTimeTo
            val deliveryFromDate = deliveryFrom?.parseUsersOrderDateTime()
            val deliveryToDate = deliveryTo?.parseUsersOrderDateTime()
            // The list response's creation time is not read here; the delivery start stands in for
            // it, then the delivery end, and the value is null when both are missing.
            val createdDate = deliveryFromDate ?: deliveryToDate
            val paymentStatus = item.payment?.paymentStatusCode

            // item.sum fills four amount positions, each converted through Double, while the other
            // amounts the list response lacks are BigDecimal.ZERO and the product positions are
            // built with a quantity of one and no prices.
            Order(
                null,
                item.sum.toDouble().toBigDecimal(),
                false,
                "",
                item.delivery.storeId,
                "",
                item.delivery.address,
                item.delivery.addressId.toString(),
                createdDate,
                deliveryFrom?.take(10),
                deliveryFromDate,
                deliveryFrom?.parseUsersOrderDateTime()?.let { USERS_ORDER_TIME_FORMAT.format(it) },
                deliveryToDate,
                deliveryTo?.parseUsersOrderDateTime()?.let { USERS_ORDER_TIME_FORMAT.format(it) },
                item.delivery.dateTitle.orEmpty(),
                "",
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                when (item.delivery.type) {
                    // This when is used as an expression with no else branch, so it must cover
                    // every constant of the generated Type enum. A new constant there would stop
                    // this file from compiling.
                    OrderListResponseItemsInnerDelivery.Type.PICKUP -> DeliveryIntervalType.PICKUP
                    // In the list, delivery orders are always mapped to PLANNED, whereas the
                    // detail mapping matches the server's interval type.
                    OrderListResponseItemsInnerDelivery.Type.DELIVERY -> DeliveryIntervalType.PLANNED
                },
                null,
                null,
                null,
                "",
                BigDecimal.ZERO,
                null,
                null,
                item.sum.toDouble().toBigDecimal(),
                item.items.size,
                item.items.map { product ->
                    OrderItem(
                        product.sku.toString(),
                        product.name,
                        product.url.getUrlBySize(ImageSize.SIZE_SMALL),
                        BigDecimal.ONE,
                        null,
                        null,
                        null,
                        "",
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                    )
                },
                "",
                item.id,
                "",
                "",
                0,
                "",
                item.payment?.paymentCheckLinks.orEmpty(),
                item.payment?.refundCheckLinks.orEmpty(),
                EMPTY_PREPAY_CHANGE_OPPORTUNITY,
                null,
                null,
                item.payment?.let { it.paymentTypeId.toString() }.orEmpty(),
                null,
                "",
                paymentStatus?.toString().orEmpty(),
                "",
                item.sum.toDouble().toBigDecimal(),
                "",
                item.sum.toDouble().toBigDecimal(),
                null,
                null,
                item.isOrderUpdating,
                item.isOrderEditable,
                EMPTY_LOYALTY,
                null,
                item.state?.toDomain(item.isOrderUpdating, paymentStatus),
                item.state.toOrderStatus(),
                null,
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                false,
                item.delivery.type.value,
                null,
                null,
                item.delivery.storeFormat,
                null,
                false,
                false,
                false,
                false,
                false,
                LeaveOrderAtDoorDisabledReason.None,
            )
        }
    }

    /**
     * Builds a lookup with a null goods list and an order list holding exactly this one order.
     */
    private fun mapOrderDetail(response: OrderDetailResponse): OrderLookup {
        // As in the list mapping, this code feeds both the payment status string and the state
        // mapping.
        val paymentStatus = response.payment?.paymentStatusCode
        // The creation time from createdAt is used only when the delivery interval has neither
        // bound. Otherwise the delivery start wins, then the delivery end.
        val createdDate = response.delivery.dateTimeFrom?.toDate()
            ?: response.delivery.dateTimeTo?.toDate()
            ?: response.createdAt.toDate()

        // A null or empty value means leaving the order at the door is allowed. The three known
        // codes map to their own cases, and any other code, for example "xyz", becomes
        // Other("xyz") so that the raw text is kept. The result sets both the enabled flag and the
        // reason field near the end of the Order.
        val leaveUnderDoorDisabledReason = when (val reasonValue = response.delivery.leaveUnderDoorDisableReason?.value) {
            null, "" -> LeaveOrderAtDoorDisabledReason.None
            "adult_goods" -> LeaveOrderAtDoorDisabledReason.AdultGoods
            "tms_blocked" -> LeaveOrderAtDoorDisabledReason.TmsBlocked
            "time_passed" -> LeaveOrderAtDoorDisabledReason.TimePassed
            else -> LeaveOrderAtDoorDisabledReason.Other(reasonValue)
        }

        // Replacement products are shown inside the item they replace, not as separate positions.
        val replacementIds = response.items
            .orEmpty()
            .flatMap { item -> item.replacementItem.orEmpty().map { replaced -> replaced.id } }
            .toSet()

        // Items that appear as another item's replacement are dropped from the top level and
        // nested instead. Example: A lists [B] as a replacement and B is also in items, so
        // replacementIds is {B}; B is dropped and A carries B. Only the first replacement of an
        // item is nested, and orderItems.size counts top-level positions only.
        val orderItems = response.items
            .orEmpty()
            .filterNot { replacementIds.contains(it.id) }
            .map { items ->
                val replacement = items.replacementItem?.firstOrNull()?.let { replaced ->
                    OrderItem(
                        replaced.id.toString(),
                        replaced.name,
                        replaced.imageUrl.getUrlBySize(ImageSize.SIZE_SMALL),
                        replaced.quantity.toBigDecimal(),
                        null,
                        replaced.oldQuantity?.toBigDecimal(),
                        replaced.oldPrice?.toBigDecimal(),
                        "",
                        replaced.price.toBigDecimal(),
                        replaced.priceWeight.toBigDecimal(),
                        replaced.totalPrice.toBigDecimal(),
                        if (replaced.isWeight) 1 else 0,
                        false,
                        false,
                    )
                }
                // The weight flag is passed as an integer, where 1 marks a weighted product and 0
                // marks a piece product, and the two trailing booleans are always false in this
                // mapping.
                OrderItem(
                    items.id.toString(),
                    items.name,
                    items.imageUrl.getUrlBySize(ImageSize.SIZE_SMALL),
                    items.quantity.toBigDecimal(),
                    replacement,
                    items.oldQuantity?.toBigDecimal(),
                    items.oldPrice?.toBigDecimal(),
                    "",
                    items.price.toBigDecimal(),
                    items.priceWeight.toBigDecimal(),
                    items.totalPrice.toBigDecimal(),
                    if (items.isWeight) 1 else 0,
                    false,
                    false,
                )
            }

        // The raw interval bounds are kept so that the date, the time and the Date value can each
        // be formatted from the same source.
        val deliveryFrom = response.delivery.dateTimeFrom
        val deliveryTo = response.delivery.dateTimeTo

        // The server's interval type is matched against each constant's serverValue, and an
        // unknown or missing match falls back to PLANNED.
        val intervalType = DeliveryIntervalType.values().firstOrNull {
            it.serverValue == response.delivery.intervalType.value
        } ?: DeliveryIntervalType.PLANNED

        // An absent loyalty block still produces a Loyalty object. Its percentage becomes an empty
        // string, and its amounts go through the mappers' toBigDecimal on nullable values.
        val loyalty = response.loyalty

        // The first amount is baseGoodsCost, falling back to totalPrice when the response has
        // none.
        return OrderLookup(
            goodsItemList = null,
            orderList = listOf(
                Order(
                    null,
                    (response.baseGoodsCost ?: response.totalPrice).toBigDecimal(),
                    false,
                    response.createdAt.format(CREATED_DATE_FORMAT),
                    response.delivery.storeId,
                    response.delivery.storeAlias.orEmpty(),
                    response.delivery.address,
                    response.delivery.addressId.toString(),
                    createdDate,
                    deliveryFrom?.toLocalDate()?.format(DELIVERY_DATE_FORMAT),
                    deliveryFrom?.toDate(),
                    deliveryFrom?.toLocalTime()?.format(DELIVERY_TIME_FORMAT),
                    deliveryTo?.toDate(),
                    deliveryTo?.toLocalTime()?.format(DELIVERY_TIME_FORMAT),
                    "",
                    "",
                    response.delivery.price.toBigDecimal(),
                    response.pickingCost.toBigDecimal(),
                    intervalType,
                    response.delivery.changedHours?.toFloat(),
                    response.delivery.changedMinutes?.toFloat(),
                    response.delivery.isNewInterval.toString(),
                    response.delivery.intervalId.orEmpty(),
                    response.discountValue.toBigDecimal(),
                    response.saving.toBigDecimal(),
                    response.savingLenta.toBigDecimal(),
                    response.totalPrice.toBigDecimal(),
                    orderItems.size,
                    orderItems,
                    "",
                    response.id,
                    "",
                    "",
                    response.noProductActionID?.value ?: 0,
                    "",
                    response.payment?.paymentCheckLinks.orEmpty(),
                    response.payment?.refundCheckLinks.orEmpty(),
                    EMPTY_PREPAY_CHANGE_OPPORTUNITY,
                    response.comment,
                    response.payment?.creditCard?.let { card ->
                        CreditCard(card.maskedPan, PaymentSystem.fromString(card.paymentSystem))
                    },
                    response.payment?.let { it.paymentTypeId.toString() }.orEmpty(),
                    null,
                    response.payment?.paymentStatusText.orEmpty(),
                    paymentStatus?.toString().orEmpty(),
                    response.payment?.paymentUrl.orEmpty(),
                    response.totalPrice.toBigDecimal(),
                    "",
                    response.totalCost.toBigDecimal(),
                    response.totalWeight?.toBigDecimal(),
                    null,
                    response.isOrderUpdating,
                    response.isOrderEditable,
                    Loyalty(
                        loyalty?.applied.toBigDecimal(),
                        loyalty?.points.toBigDecimal(),
                        loyalty?.let { it.percentage.toString() }.orEmpty(),
                    ),
                    null,
                    response.state?.toDomain(response.isOrderUpdating, paymentStatus),
                    response.state.toOrderStatus(),
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null,
                    response.cancellationReasonList?.map {
                        // A missing id becomes 0, a missing description becomes an empty string,
                        // and a missing default flag becomes false. A null reason list stays null
                        // instead of becoming empty.
                        Order.CancellationReason(
                            it.id ?: 0,
                            it.description.orEmpty(),
                            it.isDefault ?: false,
                        )
                    },
                    response.goodsPriceWithDiscount.toBigDecimal(),
                    null,
                    null,
                    response.isIdVerificationRequired,
                    response.delivery.type.value,
                    null,
                    response.orderPaymentInfo?.let { Order.OrderPaymentInfo(it.mobile) },
                    response.delivery.storeFormat,
                    null,
                    response.delivery.canAcceptEarly ?: false,
                    response.delivery.dontCallDoorEditable ?: false,
                    response.delivery.dontCallDoor,
                    leaveUnderDoorDisabledReason == LeaveOrderAtDoorDisabledReason.None,
                    response.delivery.leaveUnderDoor,
                    leaveUnderDoorDisabledReason,
                )
            )
        )
    }
}
