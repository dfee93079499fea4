/*
 * Decides what happens when the user asks to edit an order from the order history screen, turning
 * each edit request effect into dialog, bottom sheet, navigation, snackbar and analytics effects.
 * The invoke function takes the effect and state flows and picks one of two paths: the
 * options-menu path opens the edit bottom sheet, and the bottom-sheet path asks
 * CheckForStartOrderEditingCase whether to show the start dialog, open editing or refuse. Both
 * paths use CheckOrderEditableCase to check editability and emitNotAllowed to refuse. The state is
 * read with states.first() at each decision point, because the network calls between them suspend
 * and the state may change meanwhile.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.orderedit.common.isEditStartAllowed
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.analytics.OrderHistoryAnalyticsTypes
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.PaymentEffect
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.receivemethod.entity.name
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * A middleware that checks whether a user is allowed to start order editing
 */
internal class CheckForStartOrderEditingMiddleware(
    repository: CartModeRepository,
    private val orderReposiory: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val analytics: OrderHistoryAnalytics,
    private val logger: LentaLogger,
    private val onboardEditPaymentRepository: OnboardEditPaymentRepository,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val checkOrderEditableCase: CheckOrderEditableCase,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
) : (
        Flow<OrdersHistoryEffect>,
        Flow<OrdersHistoryState>,
    ) -> Flow<OrdersHistoryEffect> {

    /**
     * Built once from the repository passed to the constructor; nothing else in the class uses
     * that repository.
     */
    private val checkForStartOrderEditingCase = CheckForStartOrderEditingCase(
        repository = repository
    )

    /**
     * Only CheckForShowing effects start work. transformLatest cancels an unfinished check when a
     * newer request arrives, so a second tap stops the first tap's network calls and the effects
     * they would have emitted.
     */
    override fun invoke(
        effects: Flow<OrdersHistoryEffect>,
        states: Flow<OrdersHistoryState>,
    ): Flow<OrdersHistoryEffect> =
        effects
            .filterIsInstance<OrderEditingEffect.EditOrderDialog.CheckForShowing>()
            .transformLatest { checkEditModeAvailable ->
                emitAll(
                    flow {
                        // first() suspends until a state is available and then takes one snapshot;
                        // the later decisions reuse it unless they read the state again on
                        // purpose.
                        val currentState = states.first()
                        // When no order is selected the id becomes an empty string, which matches
                        // no list item, so openEditBottomSheet logs a warning and emits nothing.
                        val orderId = currentState.lastSelectedOrderId.orEmpty()
                        // A request from outside the edit bottom sheet opens that sheet. A request
                        // from inside the sheet goes through the start-editing decision below.
                        if (!checkEditModeAvailable.fromEditOrderBottomSheet) {
                            openEditBottomSheet(
                                currentState = currentState,
                                orderId = orderId,
                                states = states
                            )
                        } else {
                            analytics.editOrderPressed(
                                orderId,
                                currentState.lastSelectedOrderFromList()?.deliveryType.orEmpty()
                            )

                            val order = currentState.lastSelectedOrderFromList()
                            // Each of the three results leads to one distinct outcome: the confirm
                            // dialog, direct navigation into editing, or the can't-edit-again
                            // screen.
                            when (checkForStartOrderEditingCase.check(orderId, null)) {
                                CheckForStartOrderEditingCase.Result.ShowStartOrderEditing -> {
                                    checkEditableBeforeStart(orderId, order, states)
                                }

                                CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                                    // Emitted in this order so the delivery-type change is
                                    // dispatched before navigation opens the edit screen.
                                    emitAll(
                                        flowOf(
                                            OrderEditingEffect.ChangeDeliveryType,
                                            NavigationEffect.OpenOrderEdit(false)
                                        )
                                    )
                                }

                                CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {
                                    emitAll(flowOf(NavigationEffect.OpenCanNotEditAgain))
                                }
                            }
                        }
                    }
                )
            }

    /**
     * First rejects the order using what is known without the network: the list order's
     * isEditStartAllowed and any cached NotEditable verdict. Otherwise it shows the dialog at
     * once, and only when nothing is cached does it run a fresh check. Example: nothing cached,
     * the fresh check returns NotEditable, and the user has already closed the dialog, so no
     * snackbar appears.
     */
    private suspend fun FlowCollector<OrdersHistoryEffect>.checkEditableBeforeStart(
        orderId: String,
        order: Order?,
        states: Flow<OrdersHistoryState>,
    ) {
        val cached = checkOrderEditableCase.cached(orderId)
        if ((order != null && !order.isEditStartAllowed()) ||
            cached is CheckOrderEditableCase.Result.NotEditable
        ) {
            emitNotAllowed(orderId, order?.deliveryType)
            return
        }
        emit(OrderEditingEffect.EditOrderDialog.Show)
        // A non-null cached value here can't be NotEditable, so no fresh check is needed.
        if (cached != null) return
        val fresh = checkOrderEditableCase.check(orderId)
        if (fresh is CheckOrderEditableCase.Result.NotEditable) {
            // The state is read again because check() suspends and the dialog may have been
            // dismissed during the call.
            if (!states.first().editState.isShowEditOrderDialog) return
            emitNotAllowed(orderId, order?.deliveryType)
        }
    }

    /**
     * Takes the order from the first list item with a matching id, then applies the same
     * editability gate before any analytics or UI effects.
     */
    private suspend fun FlowCollector<OrdersHistoryEffect>.openEditBottomSheet(
        currentState: OrdersHistoryState,
        orderId: String,
        states: Flow<OrdersHistoryState>,
    ) {
        val order = currentState.listState.ordersItemsState.items
            .firstOrNull { it.order.id == orderId }
            ?.order
        if (order == null) {
            logger.logWarning(TAG, "No order found with id=$orderId", null)
            return
        }
        val cached = checkOrderEditableCase.cached(orderId)
        if (!order.isEditStartAllowed() || cached is CheckOrderEditableCase.Result.NotEditable) {
            // clearSelectedOrderId = false keeps the selected order id in state for the effects
            // that follow.
            emit(OverlayEffect.OptionsBottomSheet.Close(clearSelectedOrderId = false))
            emitNotAllowed(orderId, order.deliveryType)
            return
        }
        analytics.generalEditingPagePress(
            choiceParametr = cartCache.getCart()?.id.orEmpty(),
            orderUuid = orderId,
            deliveryType = order.deliveryType ?: ""
        )
        // The onboarding effect is emitted before the bottom sheet effects so it is dispatched
        // ahead of them.
        if (onboardEditPaymentRepository.isNeedToShowOnboard) {
            emit(OrderEditingEffect.EditPayment.ShowOnboarding)
        }
        showBottomSheet(currentState, order, states)
    }

    /**
     * Shared rejection path. It reports the analytics error with the cart id and user id, which
     * are empty strings when there is no cached cart. It then closes both edit surfaces, shows the
     * not-allowed snackbar and requests the first page of orders again.
     */
    private suspend fun FlowCollector<OrdersHistoryEffect>.emitNotAllowed(orderId: String, deliveryType: String?) {
        val cart = cartCache.getCart()
        cartAnalytics.onErrorCartEditing(
            "",
            "Сборка заказа уже началась, редактирование недоступно",
            deliveryType.orEmpty(),
            cart?.id.orEmpty(),
            cart?.let { it.userId.toString() }.orEmpty(),
            orderId,
            ErrorType.SNACK_BAR_ERROR
        )
        emitAll(
            flowOf(
                OrderEditingEffect.EditOrderDialog.Hide,
                OrderEditingEffect.EditOrderBottomSheet.Hide,
                FeedbackEffect.ShowOrderHistorySnackbar(OrdersHistoryGlobalSnackbar.OrderEditNotAllowed),
                OrderListEffect.FirstPage.Request,
            )
        )
    }

    private suspend fun FlowCollector<OrdersHistoryEffect>.getStatusForEditingOrderPayments(
        order: Order,
        orderId: String,
        ) {
        // The status check is computed first, but the payments request below still runs for every
        // status.
        val isAccepted = order.status.code == OrderStatusCode.ACCEPTED

        // Payments are requested for every order, but only used for accepted ones
        val result = cartCheckoutRepository.getOrderPayments(orderId = orderId)
            .takeIf { isAccepted } ?: return

        when (result) {
            is NetworkResult.Error -> {
                // An error with no original throwable is not logged, and no payment effect is
                // emitted in either error case.
                result.originalThrowable?.let { logger.logError(throwable = it) }
            }

            is NetworkResult.Success -> {
                // Only emptiness matters: no available payment types locks payment editing (true),
                // and any available type unlocks it (false).
                val editPaymentsTypes = result.data.availablePaymentTypes
                if (editPaymentsTypes.isEmpty()) {
                    emit(PaymentEffect.LoadPaymentType.Success(isNeedToLockEditPayments = true))
                } else if (editPaymentsTypes.isNotEmpty()) {
                    emit(PaymentEffect.LoadPaymentType.Success(isNeedToLockEditPayments = false))
                }
            }
        }
    }

    private suspend fun FlowCollector<OrdersHistoryEffect>.showBottomSheet(
        currentState: OrdersHistoryState,
        order: Order,
        states: Flow<OrdersHistoryState>,
    ) {
        val healthInfo = generateHealthInfo()
        val id = order.id
        val orderState = order.state
        // Null when the toggle is off. Otherwise it is true only when the lock flag is set and the
        // order state has a code outside accepted/planned/express. Example: lock set but state
        // code null means let yields null, null == true is false, so the result is false.
        val isTimeEditPaymentBlocked = if (togglesRepository.expEditPaymentType()) {
            currentState.editState.isNeedToLockEditPayments && orderState?.code?.let {!it.isAcceptedPlannedOrExpress()} == true
        } else {
            null
        }

        // Pickup takes priority over the time reason. The lock flag comes from the snapshot taken
        // before this request's payments check, not from its result.
        val paymentMethodBlockReason = if (currentState.editState.isNeedToLockEditPayments) {
            if (order.deliveryType == "pickup") {
                OrderHistoryAnalyticsTypes.PaymentMethodBlockReason.ONLY_PICKUP
            } else if (orderState?.code?.let {!it.isAcceptedPlannedOrExpress()} == true) {
                OrderHistoryAnalyticsTypes.PaymentMethodBlockReason.TIME_PASSED
            } else {
                null
            }
        } else {
            null
        }

        // The sheet opens right away with the list's copy of the order. The lookup below then
        // refreshes it.
        emitAll(
            flowOf(
                OverlayEffect.OptionsBottomSheet.Close(clearSelectedOrderId = false),
                AnalyticsEffect.GeneralEditingPageShown(
                    id = id,
                    paymentMethodBlocked = isTimeEditPaymentBlocked,
                    paymentMethodBlockReason = paymentMethodBlockReason,
                    addressBlocked = !order.isOrderEditable,
                    deliveryType = order.deliveryType,
                    receivingMethod = name(addressesService.cachedDeliveryModeData?.type)
                ),
                OrderEditingEffect.EditOrderBottomSheet.Show(order),
                )
        )

        // Goods are excluded from the lookup, and healthInfo was generated before the UI effects
        // were emitted.
        val requestedOrder = orderReposiory.orderLookup(
            orderId = id,
            showTvd = false,
            showSap = false,
            returnData = OrderReturn(goods = false, goodsItem = false),
            healthInfo = healthInfo
        ).let { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // An empty order list logs an error and returns from showBottomSheet itself,
                    // because run and let are inline. The sheet then stays open with the list data
                    // and no ActualizeOrder is emitted.
                    result.data.orderList.firstOrNull() ?: run {
                        logger.logError(
                            throwable = IllegalStateException(
                                "orderLookup returned empty orderList for orderId=${order.id}",
                            ),
                            tag = TAG,
                            owningTeam = ErrorOwningTeam.CH,
                        )
                        return
                    }
                }

                is NetworkResult.Error -> {
                    logger.logError(result.error, owningTeam = ErrorOwningTeam.CH)
                    return
                }
            }
        }

        // The fetched order is recorded before the allow check, so it is stored whether or not
        // editing is allowed.
        checkOrderEditableCase.remember(requestedOrder)

        if (!requestedOrder.isEditStartAllowed()) {
            // The rejection is shown only while the screen is resumed. If the screen is not
            // resumed the function returns without hiding the open sheet.
            if (states.first().lifecycleState == LifecycleState.RESUMED) {
                emitNotAllowed(orderId = id, deliveryType = requestedOrder.deliveryType)
            }

            return
        }
        // The payment lock effect is emitted before ActualizeOrder, so both are dispatched in that
        // order for an allowed order.
        getStatusForEditingOrderPayments(requestedOrder, orderId = id)

        emit(OrderEditingEffect.EditOrderBottomSheet.ActualizeOrder(requestedOrder))
    }

    private companion object {
        /**
         * Tag used for the warning and lookup error logs in this class.
         */
        const val TAG = "CheckForStartOrderEditingMiddleware"
    }
}
