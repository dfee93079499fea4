/*
 * Turns each LoadOrder.Start action on the order status screen into a stream of follow-up actions,
 * and supplies helpers for that work. Loading is delegated to loadOrderFlatMapLatest, which
 * receives this middleware, the start action and the state flow, and emits into a fresh flow per
 * start. The helpers fetch the order's QR url and report the outcome as an effect, check whether a
 * finished order can be rated, and build checklist arguments from an order plus the screen
 * arguments. A newer Start cancels the load begun by an earlier one.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CompletePurchaseLoggedCache
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.QrSkeletonHintCache
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.parseOrderCreatedDate
import com.torletor.platform.cart.android.interval.toUlybkaCheckoutIntervalKind
import com.torletor.platform.cart.entity.order.isPickup
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusAction
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function from the action and state streams to an action stream; the constructor
 * dependencies are internal rather than private, so code elsewhere in the same module can reach
 * them through the instance.
 */
class LoadOrderMiddleware @Inject constructor(
    internal val repository: OrderRepository,
    internal val logger: LentaLogger,
    internal val arguments: OrderStatusArguments,
    internal val paymentAvailableRepository: PaymentAvailableRepository,
    internal val cachedUserRepository: CachedUserRepository,
    internal val cartAnalytics: CartAnalytics,
    internal val dispatchers: AppDispatchers,
    internal val willBeSoonRepository: WillBeSoonRepository,
    internal val onBoardingWillBeSoonRepository: OnBoardingWillBeSoonRepository,
    internal val onBoardingQrCodeRepository: OnBoardingQrCodeRepository,
    internal val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
    internal val onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository,
    internal val router: Router,
    internal val onboardEditPaymentRepository: OnboardEditPaymentRepository,
    internal val togglesRepository: TogglesRepository,
    internal val brandConfigProvider: BrandConfigProvider,
    internal val rateRepository: RateRepository,
    internal val completePurchaseLoggedCache: CompletePurchaseLoggedCache,
    internal val qrSkeletonHintCache: QrSkeletonHintCache
) : Function2<Flow<OrderStatusAction>, Flow<OrderStatusState>, Flow<OrderStatusAction>> {
    /**
     * Every action other than LoadOrder.Start is dropped here, and flatMapLatest cancels the flow
     * of the previous Start as soon as a newer one arrives, so an older load cannot keep emitting
     * after a restart.
     */
    override fun invoke(
        actions: Flow<OrderStatusAction>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusAction> = actions.filterIsInstance<OrderStatusEffect.LoadOrder.Start>()
        .flatMapLatest { start ->
            flow {
                // The middleware passes itself, the start action and the whole state flow, and
                // whatever that call emits becomes this flow's output.
                loadOrderFlatMapLatest(this@LoadOrderMiddleware, start, states)
            }
        }

    /**
     * Emits SuccessLoadQr or ErrorLoadQr to the given collector and also returns the url, or null,
     * so the caller can use the result directly.
     */
    internal suspend fun loadQrCode(
        collector: FlowCollector<OrderStatusEffect>,
        orderId: String
    ): String? {
        // A thrown exception other than cancellation is logged and treated the same as a null
        // result, so both end in ErrorLoadQr.
        val getQrCode = try {
            fetcherQrCodeUrlRepository.getQrCodeUri(orderId = orderId)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so a load cancelled by a newer Start stops here instead of
            // being logged as a failure and reported as ErrorLoadQr.
            throw exception
        } catch (exception: Exception) {
            logger.logError(throwable = exception)
            null
        }
        if (getQrCode != null) {
            collector.emit(OrderStatusEffect.LoadQrCode.SuccessLoadQr(qrUrl = getQrCode))
        } else {
            collector.emit(OrderStatusEffect.LoadQrCode.ErrorLoadQr)
        }
        return getQrCode
    }

    internal suspend fun isReadyForRate(order: Order): Boolean = order.isReadyForRate()

    /**
     * A missing state code or delivery type returns false without any network call; for example a
     * FINISHED_PICKUP order of type "pickup" goes on to the rate repository, while a DELIVERED
     * order of any type other than "delivery" or "pickup" returns false at once.
     */
    private suspend fun Order.isReadyForRate(): Boolean {
        val orderStateCode = this.state?.code ?: return false
        val orderDeliveryType = this.deliveryType ?: return false
        val isStateCodeRight = orderStateCode == OrderStateCode.DELIVERED
                || orderStateCode == OrderStateCode.REPEAT
                || orderStateCode == OrderStateCode.FINISHED_PICKUP
        val isDeliveryTypeRight = orderDeliveryType == "delivery"
                || orderDeliveryType == "pickup"

        if (!isDeliveryTypeRight || !isStateCodeRight) {
            return false
        }

        // Only this order's id is sent; a network error counts as not ready, and a success counts
        // as ready only when the returned list is non-empty.
        return when (val result = rateRepository.getOrderForRateWithResult(orderDeliveryType, listOf(this.id))) {
            is NetworkResult.Error -> false
            is NetworkResult.Success -> result.data.isNotEmpty()
        }
    }

    internal fun toOrderChecklistArguments(order: Order): OrderChecklistArguments = order.toOrderChecklistArguments()

    /**
     * Most fields come from the order, but orderId, storeOpen and storeClose come from the screen
     * arguments, and the created date is parsed before it is passed on.
     */
    private fun Order.toOrderChecklistArguments(): OrderChecklistArguments {
        // This flag is used only by the interval kind fallback at the end of the call below.
        val isPickup = deliveryIntervalType.isPickup
        // An interval kind given in the screen arguments wins; only when it is null is one derived
        // from the order's interval type and its name passed, so the field stays null when that
        // conversion yields null.
        return OrderChecklistArguments(
            orderId = arguments.orderId,
            storeAlias = deliveryStoreAlias,
            deliveryType = deliveryType,
            deliveryDate = deliveryDate,
            paymentTypeId = paymentTypeId,
            deliveryTimeFrom = deliveryTimeFrom,
            deliveryTimeTo = deliveryTimeTo,
            deliveryAddress = deliveryAddress,
            deliveryIsNewInterval = deliveryIsNewInterval,
            deliveryChangedInHours = deliveryChangedHours,
            isEditableOrder = isOrderEditable,
            storeOpen = arguments.storeOpen,
            storeClose = arguments.storeClose,
            orderCreatedAt = createdDate.parseOrderCreatedDate(),
            ulybkaCheckoutIntervalKind = arguments.ulybkaCheckoutIntervalKind ?: deliveryIntervalType
                .toUlybkaCheckoutIntervalKind(isPickup = isPickup)
                ?.name
        )
    }
}
