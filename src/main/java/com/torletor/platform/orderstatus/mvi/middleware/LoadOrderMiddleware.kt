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
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Turns LoadOrder.Start effects into order-status actions by observing the order given in the
 * screen arguments.
 */
class LoadOrderMiddleware @Inject constructor(
    private val repository: OrderRepository,
    private val logger: LentaLogger,
    private val arguments: OrderStatusArguments,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val cachedUserRepository: CachedUserRepository,
    private val cartAnalytics: CartAnalytics,
    private val dispatchers: AppDispatchers,
    private val willBeSoonRepository: WillBeSoonRepository,
    private val onBoardingWillBeSoonRepository: OnBoardingWillBeSoonRepository,
    private val onBoardingQrCodeRepository: OnBoardingQrCodeRepository,
    private val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
    private val onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository,
    private val router: Router,
    private val onboardEditPaymentRepository: OnboardEditPaymentRepository,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val rateRepository: RateRepository,
    private val completePurchaseLoggedCache: CompletePurchaseLoggedCache,
    private val qrSkeletonHintCache: QrSkeletonHintCache
) : Function2<Flow<OrderStatusAction>, Flow<OrderStatusState>, Flow<OrderStatusAction>> {
    override fun invoke(
        actions: Flow<OrderStatusAction>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusAction> = actions.filterIsInstance<OrderStatusEffect.LoadOrder.Start>()
        .flatMapLatest {
            flow {
                // Every order update rebuilds all derived flags, so toggles and onboarding flags
                // are read again each time.
                repository.observeOrder(orderId = arguments.orderId).collect { order ->
                    val state = states.first()
                    val paymentToggle = togglesRepository.createToggle(TogglesList.CART_ENABLE_PAYMENTS)
                    // The conditions short-circuit, so the payment status request runs only for an
                    // unpaid online order whose current transfer is the last one.
                    val showPayButton = paymentToggle.getStateActive() &&
                            order.typePaidType == PaidType.ONLINE &&
                            order.state?.code != OrderStateCode.PAID &&
                            order.currentTransfer?.isLast == true &&
                            paymentAvailableRepository.getPaymentStatus(
                                orderId = arguments.orderId,
                                phone = cachedUserRepository.getCachedUser().phone.value
                            )

                    val deliveryType = order.deliveryIntervalType
                    // A call action is offered only for these three interval types, and only when
                    // ENABLE_DELIVERY_CALL_ACTION is on too.
                    val isPhoneCallState = deliveryType is IntervalPeriod.SpecifyTimeNotWillBeSoonToday ||
                            deliveryType is IntervalPeriod.SpecifyTimeNotWillBeSoonTomorrow ||
                            deliveryType is IntervalPeriod.SpecifyTime2HourAfter

                    val isPickup = order.deliveryIntervalType.isPickup()
                    val logoTitle = brandConfigProvider.getBrandResources().logoTitle
                    val toggle = togglesRepository.createToggle(TogglesList.ENABLE_WILL_BE_SOON).getStateActive()

                    // While ENABLE_WILL_BE_SOON is off, both will-be-soon values fall back to
                    // their defaults.
                    val actionWillBeSoon = if (toggle) {
                        prepareWillBeSoon(
                            isWillBeSoon = order.state?.code == OrderStateCode.WILL_BE_SOON,
                            storeOpen = arguments.storeOpen,
                            storeClose = arguments.storeClose,
                            logoTitle = logoTitle,
                            isPickup = isPickup,
                            orderCreatedDate = order.createdDate,
                            isEnable = toggle
                        )
                    } else {
                        WillBeSoon.default
                    }

                    val actionOnboardWillBeSoon = if (toggle) {
                        prepareOnboardingWillBeSoon(
                            isWillBeSoon = order.state?.code == OrderStateCode.WILL_BE_SOON,
                            logoTitle = logoTitle,
                            isUserOnboard = onBoardingWillBeSoonRepository.isUserOnboard()
                        )
                    } else {
                        OnBoardingWillBeSoon.default
                    }

                    val qrNeedShow = togglesRepository.createToggle(TogglesList.QR_CODE).getStateActive()
                    val qrNeedOnboard = !onBoardingQrCodeRepository.isUserOnboard() &&
                            order.state?.code == OrderStateCode.WILL_BE_SOON &&
                            order.deliveryState == DeliveryState.STARTED_DELIVERING &&
                            !order.isPickup()
                    val qrCode = prepareQrCode(start = order.state?.code, needShow = qrNeedShow ?: false)
                    // The QR code is fetched only for an active QR state with no shipmentId. Its
                    // result is emitted before this update's LoadOrder Success.
                    if (qrCode.isActive && order.shipmentId == null) {
                        loadQrCode(this, order.id)
                    }
                    val qrSkeletonNeedShow = togglesRepository.createToggle(TogglesList.QR_SKELETON_HINT)
                        .getStateActive() == true
                    val qrCodeSkeletonHint = prepareQrSkeletonHint(qrSkeletonNeedShow)

                    val isOnboardEditingOrderStatus = onboardEditingOrderStatusRepository.isUserOnboard()
                    val isOnboardEditPayment = onboardEditPaymentRepository.isUserOnboard()

                    val typeOrder = OrderStatusState.TypeOrder.getByName(order.deliveryType)
                    // Once paidStateStatisticsSent is true it stays true. zeroBonus is true when
                    // pointsEarned is missing or not positive, so a null value counts as 0 and
                    // gives true.
                    val potentialLastState = state.copy(
                        isEnableCallAction = isPhoneCallState && togglesRepository
                            .createToggle(TogglesList.ENABLE_DELIVERY_CALL_ACTION)
                            .getStateActive(),
                        orderId = arguments.orderId,
                        orderCreated = parseOrderCreatedDate(order.createdDate),
                        storeAlias = order.deliveryStoreAlias,
                        scanStatus = order.scanStatus,
                        isOnline = order.deliveryType.isOnline(),
                        isPickup = order.deliveryType.isPickup(),
                        hasCashback = order.roundingPenny != null,
                        bonus = order.pointsEarned?.toLong(),
                        zeroBonus = (order.pointsEarned?.toInt() ?: 0) <= 0,
                        readyTransitionsData = order.readyAlcoTransitionsDatesTimes(),
                        orderDate = order.deliveryDate,
                        orderAddress = order.deliveryAddress,
                        orderTotal = order.orderTotal?.let { TestTools.roundPrice(it.toString()) },
                        timeFrom = order.deliveryTimeFrom,
                        timeTo = order.deliveryTimeTo,
                        orderType = typeOrder,
                        isAlcoPickupReady = order.deliveryIntervalType.isPickup() &&
                                order.state?.code ==
                                OrderStateCode.FINISHED,
                        isPaid = order.typePaidType == PaidType.ONLINE && order.state?.code == OrderStateCode.PAID,
                        paidStateStatisticsSent = state.paidStateStatisticsSent ||
                                (
                                        order.typePaidType == PaidType.ONLINE &&
                                                order.state?.code == OrderStateCode.PAID
                                        ),
                        isWillBeSoon = actionWillBeSoon,
                        isOnboardWillBeSoon = actionOnboardWillBeSoon,
                        qrCode = qrCode,
                        qrSkeletonHint = qrCodeSkeletonHint,
                        scannedQrCode = order.qrCode,
                        isOnboardEditingOrderStatus = isOnboardEditingOrderStatus,
                        isOnboardEditPayment = isOnboardEditPayment,
                        isNetworkError = false,
                        isPaymentEnabled = showPayButton
                    )
                    val needLogCompletePurchase = order.needLogCompletePurchase
                    // Purchase completion is logged only when the order asks for it and the
                    // rebuilt state differs from the current one, so a repeated identical update
                    // does not log again. The rebuilt state is used only for this comparison and
                    // is never emitted here.
                    if (needLogCompletePurchase && potentialLastState != state) {
                        logCompletePurchase(order = order, isPickup = isPickup, type = typeOrder)
                    }
                    // Written on every update to the order's final-state flag, whether or not
                    // anything was logged above.
                    completePurchaseLoggedCache.setLogged(isCompletePurchaseLogged = order.isFinalState)

                    val isClosedDebounceAll = order.state?.code == OrderStateCode.NOT_REALIZED_WILL_NOT_BE_SOON
                            && IntervalPeriod.DebounceAll.value == arguments.ulybkaCheckoutIntervalKind
                    // This returns from the collect lambda only. The observation keeps running,
                    // but this update emits no Success and triggers no QR navigation.
                    if (isClosedDebounceAll) return@collect

                    order.isReadyForRate().let { isReadyForRate ->
                        emit(LoadOrderEffect.Success(isReadyForRate = isReadyForRate, order = order))
                    }

                    val isQrNeed = togglesRepository.createToggle(TogglesList.NEED_SHOW_QR_CODE_ON_DELIVERY).getStateActive()
                    // Runs after Success on every update whose code is DELIVERED.
                    if (isQrNeed && order.state?.code == OrderStateCode.DELIVERED) {
                        router.navigateTo(BottomSheetScreen.QrCodeDelivered(orderId = order.id))
                    }
                }
            }
        }

    private suspend fun loadQrCode(
        collector: FlowCollector<OrderStatusAction>,
        orderId: String
    ): String? {
        // A thrown exception is logged and treated the same as a null result, so both end in
        // ErrorLoadQr.
        val getQrCode = try {
            fetcherQrCodeUrlRepository.getQrCodeUri(orderId = orderId)
        } catch (exception: Exception) {
            logger.logError(throwable = exception)
            null
        }
        if (getQrCode != null) {
            collector.emit(OrderStatusEffect.LoadQrCode.SuccessLoadQr(qrCode = getQrCode))
        } else {
            collector.emit(OrderStatusEffect.LoadQrCode.ErrorLoadQr)
        }
        return getQrCode
    }

    private suspend fun Order.isReadyForRate(): Boolean {
        // A missing state code or delivery type returns false without a network request.
        val orderStateCode = this.state?.code ?: return false
        val orderDeliveryType = this.deliveryType ?: return false
        val isStateCodeRight = orderStateCode == OrderStateCode.DELIVERED
                || orderStateCode == OrderStateCode.REPEAT
                || orderStateCode == OrderStateCode.FINISHED_PICKUP
        // Only these two delivery type strings can be rated, and only they are sent to the rate
        // repository.
        val isDeliveryTypeRight = orderDeliveryType == "delivery"
                || orderDeliveryType == "pickup"

        if (!isDeliveryTypeRight || !isStateCodeRight) {
            return false
        }

        // A network error gives false. A successful response still gives false when no rateable
        // order comes back.
        return when (val result = rateRepository.getOrderForRateWithResult(orderDeliveryType, listOf(this.id))) {
            is NetworkResult.Error -> false
            is NetworkResult.Success -> result.data.isNotEmpty()
        }
    }

    private suspend fun logCompletePurchase(
        order: Order,
        isPickup: Boolean,
        type: OrderStatusState.TypeOrder
    ) {
        // A missing time zone is reported to the CH team, but the analytics event is still sent
        // with a null time zone.
        val timeZone = arguments.fromDelivery?.timeZone
        if (timeZone == null) {
            logger.logError(
                throwable = IllegalStateException("Нет таймзоны интервала, orderId=${order.id}"),
                errorOwningTeam = ErrorOwningTeam.CH,
            )
        }
        // The analytics call runs on the default dispatcher, and this function resumes only after
        // it finishes.
        withContext(dispatchers.default) {
            cartAnalytics.logCompletePurchaseBlock(
                timeZone = timeZone,
                sourceBlock = Constants.WILL_BE_SOON_BLOCK,
                actionType = Constants.COMPLETED_PURCHASE,
                deliveryAddress = order.deliveryAddress,
                orderId = order.id,
                sum = order.orderTotal?.toString()?.roundPrice(),
                chequeNumber = order.chequeNumber,
                scanStatus = order.scanStatus.value.orEmpty(),
                deliveryType = isPickup.toText(),
                clientId = order.clientId,
                paymentMethod = type.title,
            )
        }
    }

    /**
     * Gives null when there is no current transfer. Otherwise the result is "begin - end", both in
     * PICKUP_DATE_FORMAT with the device locale.
     */
    private fun Order.readyAlcoTransitionsDatesTimes() = currentTransfer?.let { transfer ->
        val dateFormat = SimpleDateFormat(PICKUP_DATE_FORMAT, Locale.getDefault())
        val from = dateFormat.format(transfer.timeBegin)
        val to = dateFormat.format(transfer.timeEnd)
        "$from - $to"
    }

    /**
     * The interval kind from the arguments wins. Without it, the name comes from the order's own
     * interval type and can be null.
     */
    private fun Order.toOrderChecklistArguments(): OrderChecklistArguments {
        val isPickup = deliveryIntervalType.isPickup()
        return OrderChecklistArguments(
            orderId = arguments.orderId,
            deliveryStoreAlias = deliveryStoreAlias,
            deliveryType = deliveryType,
            deliveryDate = deliveryDate,
            paymentTypeId = paymentTypeId,
            deliveryTimeFrom = deliveryTimeFrom,
            deliveryTimeTo = deliveryTimeTo,
            deliveryAddress = deliveryAddress,
            deliveryIsNewInterval = deliveryIsNewInterval,
            deliveryChangedHours = deliveryChangedHours,
            isOrderEditable = isOrderEditable,
            storeOpen = arguments.storeOpen,
            storeClose = arguments.storeClose,
            orderCreated = parseOrderCreatedDate(createdDate),
            ulybkaCheckoutIntervalKind = arguments.ulybkaCheckoutIntervalKind ?: deliveryIntervalType
                .toUlybkaCheckoutIntervalKind(isPickup = isPickup)
                ?.name
        )
    }
}
