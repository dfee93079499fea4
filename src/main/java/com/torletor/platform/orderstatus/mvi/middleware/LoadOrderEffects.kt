/*
 * Looks up one order through the repository and turns the result into a run of effects emitted to
 * the collector. A failed lookup or an order with no state ends in a single LoadOrder.Error
 * effect. Otherwise it works out pop-up, onboarding, banner and QR-hint flags from the order, the
 * passed state snapshot and several middleware repositories, then emits onboarding effects,
 * LoadOrder.Success, analytics and follow-up load effects in that fixed order. Some side effects
 * happen along the way: it clears the will-be-soon push flag, writes the QR hint cache, marks
 * complete-purchase logging as done and may navigate to the order checklist.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.getStateOrStatusCode
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Reads the passed state only for experiment and redesign flags. The states flow is read once,
 * near the end, to get the latest value of needShowAboutOrderPopUp.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
internal suspend fun FlowCollector<OrderStatusEffect>.loadOrderEffects(
    middleware: LoadOrderMiddleware,
    state: OrderStatusState,
    effect: OrderStatusEffect.LoadOrder.Start,
    states: Flow<OrderStatusState>
) {
    // The non-network error logs below use this owning team: the missing-state case and a failed
    // complete-purchase log.
    val errorOwningTeam = ErrorOwningTeam.CH
    // One health info is created per load, so the lookup request and every Error or Success effect
    // share the same traceId.
    val healthInfo = generateHealthInfo()
    when (val result = middleware.repository.orderLookup(
        orderId = middleware.arguments.orderId,
        showTvd = false,
        showSap = false,
        returnData = OrderReturn(false, false),
        healthInfo = healthInfo
    )) {
        is NetworkResult.Error -> {
            (result.error as BaseNetworkError).apply {
                middleware.logger.logError(responseError = this)
            }
            emit(
                OrderStatusEffect.LoadOrder.Error(
                    traceId = healthInfo.traceId,
                    failedEffectError = OrderStatusState.FailedEffectError(
                        effect = effect,
                        error = result.error as BaseNetworkError
                    )
                )
            )
        }

        is NetworkResult.Success -> {
            val data = result.data
            // first() throws NoSuchElementException when orderList is empty, and the same holds
            // for an order with no items.
            val order = data.orderList.first()
            val hasSellersSkuInOrder = order.orderItemList.first().isSellersSku

            // The QR code is fetched only when the experiment is on and the state is
            // assemble-complete or preparing; otherwise it stays null, and isNeedToShowQrHint
            // later comes out false.
            val qrCode = if (state.expQrCode && order.state?.code?.isAssembleCompleteOrPreparing() == true) {
                middleware.loadQrCode(this, order.id)
            } else {
                null
            }
            // This check runs after the QR load. Returning here means no Success, analytics or
            // follow-up effects are emitted for this load.
            if (order.state == null) {
                val exception = IllegalStateException("Order state is null for orderId=${order.id}")
                middleware.logger.logError(
                    throwable = exception,
                    owningTeam = errorOwningTeam
                )
                emit(
                    OrderStatusEffect.LoadOrder.Error(
                        traceId = healthInfo.traceId,
                        failedEffectError = OrderStatusState.FailedEffectError(
                            effect = effect,
                            throwable = exception
                        )
                    )
                )
                return
            }

            // Either will-be-soon flag is enough, but only for ASSEMBLE_COMPLETE_PICKUP. For
            // example, with the push flag true and the stored flag false, both willBeSoon and the
            // pop-up flag below are true.
            val willBeSoon = (
                middleware.willBeSoonRepository.isWillBeSoon(order.id) ||
                    middleware.willBeSoonRepository.isWillBeSoonFromPush(order.id)
                ) && order.state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP
            // The pop-up is shown only when the flag came from a push and the stored flag is not
            // yet set.
            val isNeedToShowWillBeSoonPopUp = middleware.willBeSoonRepository.isWillBeSoon(order.id).not() &&
                middleware.willBeSoonRepository.isWillBeSoonFromPush(order.id) &&
                order.state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP
            val isNeedToShowOnBoarding = middleware.onBoardingWillBeSoonRepository.isNeedToShowOnBoarding() &&
                order.state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP
            // QR onboarding is held back while will-be-soon onboarding is still pending, even for
            // states where that onboarding would not be shown.
            val isNeedToShowOnboardingQrCode = middleware.onBoardingQrCodeRepository.isNeedToShowOnBoarding() &&
                order.state?.code?.isAssembleCompleteOrPreparing() == true && state.expQrCode &&
                !middleware.onBoardingWillBeSoonRepository.isNeedToShowOnBoarding()
            // Any other value, including null, counts as DELIVERY.
            val typeOrder = if (order.deliveryType == "pickup") {
                OrderStatusState.TypeOrder.PICKUP
            } else {
                OrderStatusState.TypeOrder.DELIVERY
            }

            // The push flag is cleared whenever the pop-up is not shown, for example when the
            // stored flag is already set or the state is not ASSEMBLE_COMPLETE_PICKUP.
            if (middleware.willBeSoonRepository.isWillBeSoonFromPush(order.id) && isNeedToShowWillBeSoonPopUp
                .not()
            ) {
                middleware.willBeSoonRepository.willBeSoonFromPush(
                    orderId = order.id,
                    value = false
                )
            }

            // Onboardings are skipped on refresh so they only appear on a full load.
            if (isNeedToShowOnBoarding && effect.isRefresh.not()) {
                emit(OrderStatusEffect.OnBoardingWillBeSoon.ShowOnBoarding)
            }

            if (isNeedToShowOnboardingQrCode && effect.isRefresh.not()) {
                emit(OrderStatusEffect.OnboardingQrCode.ShowOnBoarding)
            }

            if (isNeedToShowWillBeSoonPopUp) {
                emit(OrderStatusEffect.WillBeSoon.Clicked(orderId = order.id, expShowPlaceWillBeSoon = null))
            }

            // A null state code gives false. Pickup orders also need no ID verification before the
            // banner is shown.
            val isNeedToShowActionBanner = order.state?.code?.let { code ->
                middleware.brandConfigProvider.cart().supportsOrderCreatedActionBanner &&
                    order.isOrderUpdating.not() &&
                    when (typeOrder) {
                        OrderStatusState.TypeOrder.DELIVERY -> code in DELIVERY_STATES
                        OrderStatusState.TypeOrder.PICKUP -> code in PICKUP_STATES &&
                            order.isIdVerificationRequired.not()
                    }
            } ?: run { false }

            // Unlike the analytics qrShown flag, the hint also needs a non-empty loaded QR code.
            val isNeedToShowQrHint = state.expQrCode &&
                typeOrder == OrderStatusState.TypeOrder.PICKUP &&
                order.state?.code?.isAssembleCompleteOrPreparing() == true &&
                qrCode.isNullOrEmpty().not()

            // The cache is written only in the redesign variant, which matches qrSkeletonHint
            // being true only there.
            if (state.redesignVariant.isRedesign) {
                middleware.qrSkeletonHintCache.set(
                    key = order.id,
                    value = isNeedToShowQrHint
                )
            }

            emit(
                OrderStatusEffect.LoadOrder.Success(
                    order = if (willBeSoon) {
                        // Only the emitted copy is shown as ORDER_PREPARING. readyForRate,
                        // analytics and the later checks all use the original order.
                        order.copy(state = order.state?.copy(code = OrderStateCode.ORDER_PREPARING))
                    } else {
                        order
                    },
                    deliveryType = typeOrder,
                    willBeSoon = willBeSoon,
                    isLoadingOrder = false,
                    bannersIsShouldLoadAndShown = isNeedToShowActionBanner,
                    isRefresh = effect.isRefresh,
                    isSellersSku = hasSellersSkuInOrder,
                    traceId = healthInfo.traceId,
                    readyForRate = middleware.isReadyForRate(order = order),
                    qrSkeletonHint = state.redesignVariant.isRedesign && isNeedToShowQrHint
                )
            )

            // Because && binds tighter than ||, this reads as: onboarding is needed AND either
            // (both CNC flags on and an accepted pickup) OR (the editing-order flag on and an
            // accepted planned or express order).
            if (middleware.onboardEditingOrderStatusRepository.isNeedToShowOnboard() &&
                (
                    state.expEditingCnc && state.expEditingOnboardingCnc &&
                        order.state?.code?.isAcceptedPickup() == true ||
                        state.expOnboardingEditingOrder &&
                        order.state?.code?.isAcceptedPlannedOrExpress() == true
                    )
            ) {
                emit(OrderStatusEffect.OnboardEditing.Show)
            }

            // The purchase is logged at most once per order. markLogged runs only after
            // logCompletePurchase returns, so a failure leaves the order unmarked for a later
            // load, and the failure is logged instead of thrown.
            if (effect.completePurchase && middleware.completePurchaseLoggedCache.isLogged(orderId = order.id).not()) {
                runCatching {
                    middleware.logCompletePurchase(
                        timeZone = middleware.arguments.fromDelivery?.timeZone,
                        order = order,
                        expWithoutADoorbellEnabled = state.expWithoutADoorbellEnabled,
                        deliveryType = typeOrder
                    )
                    middleware.completePurchaseLoggedCache.markLogged(orderId = order.id)
                }.onFailure { exception ->
                    middleware.logger.logError(
                        throwable = exception,
                        owningTeam = errorOwningTeam
                    )
                }
            }

            // In the redesign variant the raw code and title go through unchanged, or as empty
            // strings when missing.
            val (codeName, titleName) = if (state.redesignVariant.isRedesign) {
                Pair(
                    first = order.state?.codeRaw.orEmpty(),
                    second = order.state?.titleRaw.orEmpty()
                )
            } else {
                val codeName = order.getStateOrStatusCode().name
                // takeIf turns blank strings into null, so the first non-blank of titleRaw, title
                // and status text is used, falling back to an empty string.
                val titleName = order.state
                    ?.titleRaw
                    ?.takeIf(String::isNotBlank)
                    ?: order.state
                        ?.title
                        ?.takeIf(String::isNotBlank)
                    ?: order.status.text
                        ?.takeIf(String::isNotBlank)
                    .orEmpty()
                Pair(codeName, titleName)
            }

            emit(
                OrderStatusEffect.OrderStatusAnalytics.ViewOrderStatus(
                    orderId = middleware.arguments.orderId,
                    qrShown = state.expQrCode &&
                        order.state?.code?.isAssembleCompleteOrPreparing() == true,
                    orderStateCode = codeName,
                    orderStatusMessage = titleName
                )
            )

            // This reads the same first order as above.
            if (data.orderList.firstOrNull()?.status?.code == OrderStatusCode.ACCEPTED &&
                middleware.togglesRepository.expEditPaymentType()
            ) {
                emit(OrderStatusEffect.LoadPaymentType.LoadPaymentsForOrder)
            }

            if (middleware.onboardEditPaymentRepository.isNeedToShowOnboard && effect.isRefresh.not()) {
                emit(OrderStatusEffect.EditPayment.ShowOnboarding)
            }

            // states.first() suspends until a value is available and then reads the current state,
            // so a change made after this load started is taken into account.
            if (states.first().needShowAboutOrderPopUp && effect.isRefresh.not()) {
                val args = middleware.toOrderChecklistArguments(order = order)
                middleware.router.navigate(
                    CartCommand.OpenOrderChecklist(
                        arguments = args
                    )
                )
            }

            if (isNeedToShowActionBanner && effect.isRefresh.not()) {
                emit(OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Start)
            }

            if (state.needShowEditOrderBottomSheet) {
                // A null source defaults to PUSH. A name with no matching OrdersSource entry makes
                // valueOf throw IllegalArgumentException.
                val source = middleware.arguments.ordersAnalyticsSource?.let { OrdersSource.valueOf(it) } ?: OrdersSource.PUSH
                emit(
                    OrderStatusEffect.StartOrderEditing.CheckForPerformAction(
                        source = source,
                        skipActualization = true
                    )
                )
            }
        }
    }
}
