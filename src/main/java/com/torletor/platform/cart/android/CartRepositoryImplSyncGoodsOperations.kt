/*
 * Sends the last pending operation for one goods item to the backend and turns the reply into
 * emitted results, analytics events and settings updates. A null operation only emits Skip, and
 * MultiAdd is handed off whole; every other operation goes to its own sync call. After that call,
 * ExecutableOperationFinished goes to the operations queue before the reply is inspected, so the
 * queue moves on after both success and failure. On success the function syncs cart mode, clears
 * failed operations for the item, then either emits Success with a chosen notice or routes a
 * critical notice through handleError, as network errors are.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorType
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.GoodsOperationsQueueCommand
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.isBasketExceptionPositionLimit
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Declared as an extension so it can use the repository's flows, analytics, settings and sync
 * methods directly.
 */
internal suspend fun CartRepositoryImpl.syncGoodsOperations(
    goodsId: String,
    finalOperation: GoodsOperation?,
    healthInfo: HealthInfo
) {
    val traceId = healthInfo.traceId
    // Null means nothing is left to send for this item, so the queue gets no finished command.
    if (finalOperation == null) {
        results.emit(GoodsOperationResult.Skip(goodsId))
        return
    }
    val syncResult = when (finalOperation) {
        is GoodsOperation.MultiAdd -> {
            // Returns early, so none of the queue, result or analytics steps below run for
            // MultiAdd.
            syncMultiAddOperation(finalOperation, healthInfo)
            return
        }

        is GoodsOperation.Add -> {
            // An Add that carries applied stamps is sent as a Modify with the same quantity,
            // stamps, analytics data, source and page view. The branches below still see the
            // original Add, so it still reports CartItemAddSuccess.
            if (finalOperation.appliedStampsPerItem != 0) {
                syncModifyOperation(
                    GoodsOperation.Modify(
                        finalOperation.goodsId,
                        finalOperation.newQuantity,
                        0,
                        finalOperation.appliedStampsPerItem,
                        finalOperation.initialStampsPerItem,
                        finalOperation.cartReturn,
                        finalOperation.cartItemAnalyticsData,
                        healthInfo,
                        finalOperation.source,
                        finalOperation.pageView
                    ),
                    healthInfo
                )
            } else {
                syncAddOperation(finalOperation, healthInfo)
            }
        }

        is GoodsOperation.Modify -> {
            syncModifyOperation(finalOperation, healthInfo)
        }

        is GoodsOperation.Remove -> {
            syncRemoveOperation(finalOperation, healthInfo)
        }
    }
    operationsModificationQueue.emit(
        GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationFinished(goodsId = goodsId, id = finalOperation.id)
    )

    when (syncResult) {
        is NetworkResult.Success -> {
            val data = syncResult.data
            // Only the first cart is read; cart mode is synced only when that cart reports
            // isOrderUpdating, and pavOrderId may be null.
            val pavOrderId = data.carts.firstOrNull()?.pavOrderId
            data.carts.firstOrNull()?.isOrderUpdating?.let { isOrderUpdating ->
                cartModeRepository.syncWithBackend(pavOrderId, isOrderUpdating)
            }
            // A successful reply clears any recorded failed operation for this item.
            operationsModificationQueue.emit(GoodsOperationsQueueCommand.FailedOperation.Clear(goodsId))

            val cartNotices = data.carts.firstOrNull()?.cartNotices?.cartNoticeList
            // Store auto-detection notice, matched by a substring of the exception class.
            val silentError = cartNotices?.firstOrNull { it.exceptionClass.contains("CartDeliveryStoreAutodetection") }
            // First notice of the cart, taken only when some notice reports a position limit
            val criticalError = cartNotices?.takeIf { cartNotice -> cartNotice.any { it.isBasketExceptionPositionLimit() } }
                ?.let { cartNotice -> cartNotice.firstOrNull() }

            // With the experiment toggle on, this notice rolls the change back and stops, so no
            // analytics or results are emitted. With it off, flow continues and the notice is only
            // kept out of showNotice below.
            if (silentError != null && togglesRepository.expAutoDetectionStoreForNewUser()) {
                emitSilentErrorRollback(goodsId, finalOperation)
                return
            }

            when (finalOperation) {
                is GoodsOperation.Add -> {
                    val analyticsData = finalOperation.cartItemAnalyticsData

                    // Add analytics are skipped when the data is marked ignored or any notice is a
                    // position limit.
                    if (analyticsData.isIgnored.not() && criticalError == null) {
                        cartItemAnalytics.addToCart(analyticsData)
                    }

                    results.emit(
                        GoodsOperationResult.CartItemAddSuccess(
                            goodsId = goodsId,
                            quantityIsEmpty = finalOperation.newQuantity == 0,
                            traceId = traceId
                        )
                    )
                }

                is GoodsOperation.Modify -> {
                    when (val analyticsData = finalOperation.cartItemAnalyticsData) {
                        is CartItemAnalyticsData.AddCartItem -> {
                            // When a position-limit notice exists, only onCartError is reported,
                            // using the first notice's description and the first cart's delivery
                            // type, id and user. Otherwise addToCart is sent unless the data is
                            // ignored.
                            if (criticalError != null) {
                                data.carts.firstOrNull()?.let { cart ->
                                    if (analyticsData.isIgnored.not() && criticalError == null) {
                                        cartItemAnalytics.addToCart(analyticsData)
                                    }
                                    if (criticalError != null) {
                                        cartAnalytics.onCartError(
                                            errorMessage = criticalError.description,
                                            errorDescription = criticalError.description,
                                            receivingMethod = cart.deliveryType.toString(),
                                            cartId = cart.id,
                                            buyerId = cart.userId.toString(),
                                            errorType = ErrorType.SNACK_BAR_ERROR
                                        )
                                    }
                                }
                            } else {
                                if (analyticsData.isIgnored.not() && criticalError == null) {
                                    cartItemAnalytics.addToCart(analyticsData)
                                }
                            }
                        }

                        is CartItemAnalyticsData.RemoveCartItem -> {
                            // Removal analytics run only when the data is not marked ignored.
                            if (analyticsData.isIgnored.not()) {
                                cartItemAnalytics.removeFromCart(analyticsData)
                            }
                        }
                    }

                    results.emit(
                        GoodsOperationResult.CartItemModifySuccess(
                            goodsId = goodsId,
                            traceId = traceId
                        )
                    )
                }

                is GoodsOperation.Remove -> {
                    // Remove reports removal analytics without checking isIgnored.
                    cartItemAnalytics.removeFromCart(finalOperation.cartItemAnalyticsData)
                    results.emit(
                        GoodsOperationResult.CartItemDeleteSuccess(
                            goodsId = goodsId,
                            traceId = traceId
                        )
                    )
                }

                is GoodsOperation.MultiAdd -> Unit
            }

            val firstCartNotice = cartNotices?.firstOrNull()
            // First notice that is an adult-position, alcohol-schedule or position-limit
            // exception. Unlike criticalError, this is the matching notice itself, not the cart's
            // first notice.
            val criticalErrorNotice =
                cartNotices?.find {
                    it.exceptionClass.contains("PickupOrderAdultPositionException") ||
                        it.exceptionClass.contains("PickupOrderAlcoholScheduleException") ||
                        it.isBasketExceptionPositionLimit()
                }
            when {
                criticalErrorNotice == null -> {
                    val cart = data.carts.firstOrNull()
                    val isLeaveOrderAtDoorEnabled = cart?.delivery?.leaveOrderAtDoor
                    val leaveOrderAtDoorNotice = cartNotices?.firstOrNull { it.isCartLeaveOrderAtDoorException() }

                    // A leave-at-door notice from the backend turns the stored setting off.
                    if (leaveOrderAtDoorNotice != null) {
                        leaveOrderAtDoorSettings.saveLeaveOrderAtDoor(false)
                    }

                    // The leave-at-door notice is shown once, until the flag is reset. Otherwise
                    // only the first notice may be shown, and not if it is that notice or
                    // auto-detection. Example: notices [leaveAtDoor, X] with the flag already set
                    // give null, because first is leaveAtDoor, and X is not shown.
                    val showNotice: CartNotice? =
                        if (leaveOrderAtDoorNotice != null && leaveOrderAtDoorSettings.isDisabledNoticeShowed().not()) {
                            leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(true)
                            leaveOrderAtDoorNotice
                        } else {
                            firstCartNotice?.takeIf {
                                it != leaveOrderAtDoorNotice &&
                                    it.exceptionClass.contains("CartDeliveryStoreAutodetection").not()
                            }
                        }

                    // When the cart reports leave-at-door enabled again, the flag is reset so a
                    // later disable shows the notice again.
                    if (isLeaveOrderAtDoorEnabled == true) {
                        leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(false)
                    }

                    // first() throws on an empty cart list, unlike the firstOrNull reads above.
                    val successData = GoodsOperationResult.Success(
                        data.carts.first(),
                        data.cartItems,
                        data.forgottenGoodsList,
                        data.recommendedGoodsList,
                        data.goods,
                        finalOperation,
                        data.goodsCarouselList,
                        showNotice
                    )

                    results.emit(successData)
                }
                else -> {
                    val cart = data.carts.first()

                    cart.also {
                        // A missing delivery type counts as "delivery". The screen is PICKUP only
                        // when the type equals "pickup" ignoring case.
                        val deliveryType = it.deliveryType ?: "delivery"
                        cartAnalytics.unavailableProductsPopupShown(
                            deliveryType = deliveryType,
                            pavCode = it.userId.toString(),
                            pavOrderId = it.pavOrderId.orEmpty(),
                            pavUserId = it.id,
                            screen = if (deliveryType.lowercase() == "pickup") "PICKUP" else "DELIVERY"
                        )
                    }

                    // The notice is wrapped as an API error so it goes through the same
                    // handleError path as a failed request, with no throwable.
                    val cartError = ApiErrorNew(
                        code = criticalErrorNotice.id,
                        message = criticalErrorNotice.description,
                        errorClass = criticalErrorNotice.exceptionClass,
                        description = criticalErrorNotice.description
                    )

                    handleError(goodsId, finalOperation, cartError, null, healthInfo)

                    // Reported only when a position-limit notice exists and the action came from
                    // the cart screen. The text comes from criticalErrorNotice, which may be an
                    // adult or alcohol notice if one of those comes first.
                    if (criticalError != null && finalOperation.source == CardAction.CART) {
                        cartAnalytics.onCartError(
                            errorMessage = criticalErrorNotice.description,
                            errorDescription = criticalErrorNotice.description,
                            receivingMethod = cart.deliveryType.toString(),
                            cartId = cart.id,
                            buyerId = cart.userId.toString(),
                            errorType = ErrorType.SNACK_BAR_ERROR
                        )
                    }
                }
            }
        }

        is NetworkResult.Error -> {
            // The error is cast to BaseNetworkError and passed with the original throwable to the
            // shared error handling.
            val error = syncResult.error as BaseNetworkError
            handleError(goodsId, finalOperation, error, syncResult.originalThrowable, healthInfo)
        }
    }
}
