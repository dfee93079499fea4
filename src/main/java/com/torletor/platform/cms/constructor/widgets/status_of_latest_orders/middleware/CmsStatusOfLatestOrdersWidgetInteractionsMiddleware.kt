/*
 * Turns the status-of-latest-orders widget's interaction effects into navigation, analytics,
 * rating calls and follow-up effects. Incoming effects are filtered to `Interaction` and handled
 * one at a time through `flatMapConcat`, and each handler may emit `OrderDismissed`,
 * `OrderFullySeen` or `OrderViewed` back into the effect stream. Handlers find an order by reading
 * the first value of the `states` flow and looking in its content phase, except star ratings,
 * which fetch the order over the network. The three mark helpers check the order's dismiss policy,
 * then the id sets in state, then the per-host dismiss store, in that order, before anything is
 * written or emitted.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware

import android.net.Uri
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.cart.entity.order.findOtherEditingOrderId
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetEffect
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetState
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.OrderRatingDraftRepositoryAdapter
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.OrderStatusDeeplinkDecoratorAdapter
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.orderStatusWidgetHost
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.orderstatus.widget.OrderStatusWidgetDismissPolicy
import com.torletor.platform.orderstatus.widget.OrderStatusWidgetStatus
import com.torletor.platform.orderstatus.widget.dismissPolicy
import com.torletor.platform.orderstatus.widget.toWidgetStatus
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource
import java.util.Date
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function from the effect and state flows to a flow of new effects, so the widget's
 * store can plug it in as middleware. `deeplinkDecorator` is a plain constructor parameter, not a
 * property.
 */
internal class CmsStatusOfLatestOrdersWidgetInteractionsMiddleware(
    private val screenContext: CmsScreenContext,
    private val router: Router,
    private val orderRepository: OrderRepository,
    private val orderRatingDraftRepository: OrderRatingDraftRepositoryAdapter,
    deeplinkDecorator: OrderStatusDeeplinkDecoratorAdapter,
    private val rateAnalytics: RateAnalytics,
    private val cartAnalytics: CartAnalytics,
    private val cachedUserRepository: CachedUserRepository,
    private val togglesRepository: TogglesRepository,
    private val dismissDataSource: OrderStatusWidgetDismissDataSource,
    private val cartModeRepository: CartModeRepository,
    private val widgetAnalytics: OrderStatusEntryAnalytics,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : (Flow<CmsStatusOfLatestOrdersWidgetEffect>, Flow<CmsStatusOfLatestOrdersWidgetState>) -> Flow<CmsStatusOfLatestOrdersWidgetEffect> {

    /**
     * Built from the same `cartModeRepository` this class writes to when a button switches an
     * order into editing.
     */
    private val checkForStartOrderEditingCase = CheckForStartOrderEditingCase(cartModeRepository)

    /**
     * Each interaction gets its own inner flow. `flatMapConcat` finishes one interaction's flow
     * before it starts the next. A `return@flow` inside a branch ends only that interaction's
     * handling and emits nothing more for it.
     */
    override fun invoke(
        effects: Flow<CmsStatusOfLatestOrdersWidgetEffect>,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>
    ): Flow<CmsStatusOfLatestOrdersWidgetEffect> =
        effects
            .filterIsInstance<CmsStatusOfLatestOrdersWidgetEffect.Interaction>()
            .flatMapConcat { interaction ->
                flow<CmsStatusOfLatestOrdersWidgetEffect> {
                    when (interaction) {
                        is CmsStatusOfLatestOrdersWidgetEffect.Interaction.CardClick -> {
                            val orderId = interaction.orderId
                            // Yields null when the widget is not in its content phase or the id is
                            // not listed. In that case the order-status screen is still opened,
                            // with no analytics.
                            val recentOrder = findRecentOrder(states, orderId)
                            val status = recentOrder?.toWidgetStatus()

                            // Delivered delivery orders and pickup orders awaiting a rating open
                            // the full-screen rating flow instead of the order status screen. No
                            // about-order analytics event is sent for them.
                            if (status is OrderStatusWidgetStatus.Delivery.Delivered ||
                                status is OrderStatusWidgetStatus.Pickup.Rating
                            ) {
                                router.navigate(RateCommand.OpenRateOrderFullScreenByOrderId(RATE_SOURCE, orderId))
                            } else {
                                if (screenContext.screenType == CmsScreenType.HOME && recentOrder != null) {
                                    // Analytics failures are caught and logged, so a broken event
                                    // never stops the navigation below.
                                    runCatching {
                                        // Uses the state's code and title when the order has a
                                        // state, and otherwise falls back to the status code and
                                        // text. The enum's `name` becomes the reported order
                                        // state.
                                        val code: Enum<*> = recentOrder.state?.code ?: recentOrder.status.code
                                        widgetAnalytics.aboutOrderPressed(
                                            orderId = recentOrder.id,
                                            orderState = code.name,
                                            orderStatus = recentOrder.state?.title ?: recentOrder.status.text
                                        )
                                    }.onFailure(logger::logError)
                                }

                                // On the home screen the order status screen is wrapped so it
                                // opens in tab mode. Other screens navigate to it directly. Both
                                // carry `ORDER_WIDGET` as the orders source.
                                val command: Command = if (screenContext.screenType == CmsScreenType.HOME) {
                                    TabCommand.OpenScreenInTabMode(
                                        OrderStatusCommand.OpenOrderStatus(
                                            arguments = OrderStatusArguments(
                                                orderId = orderId,
                                                ordersAnalyticsSource = OrdersSource.ORDER_WIDGET.name
                                            )
                                        )
                                    )
                                } else {
                                    OrderStatusCommand.OpenOrderStatus(
                                        arguments = OrderStatusArguments(
                                            orderId = orderId,
                                            ordersAnalyticsSource = OrdersSource.ORDER_WIDGET.name
                                        )
                                    )
                                }
                                router.navigate(command)
                            }

                            // Runs after either navigation, so tapping a card with a non-null
                            // dismiss policy also hides it and emits `OrderDismissed`.
                            markOneTimeOrderAsSeen(
                                orderId = orderId,
                                states = states,
                                emitDismissed = true
                            )
                        }

                        is CmsStatusOfLatestOrdersWidgetEffect.Interaction.ButtonClick -> {
                            val recentOrder = findRecentOrder(states, interaction.orderId)
                            // An order missing from state skips status checks and analytics and
                            // goes straight to the button's deeplink.
                            if (recentOrder != null) {
                                val status = recentOrder.toWidgetStatus()
                                // A null delivery type is passed to analytics as an empty string.
                                val deliveryType = recentOrder.deliveryType.orEmpty()
                                // An order in an editable status goes through the editing check in
                                // `openEditOrder` rather than opening its link directly.
                                if (status is OrderStatusWidgetStatus.Delivery.EditOrder ||
                                    status is OrderStatusWidgetStatus.Pickup.EditOrder
                                ) {
                                    openEditOrder(
                                        interaction = interaction,
                                        status = status,
                                        deliveryType = deliveryType,
                                        states = states
                                    )
                                } else if (status is OrderStatusWidgetStatus.Delivery.Editing ||
                                    status is OrderStatusWidgetStatus.Pickup.Editing
                                ) {
                                    // An order already being edited skips the deeplink. Cart mode
                                    // is set to edit this order first, then the cart tab is shown.
                                    trackCartButtonClick(
                                        status = status,
                                        orderId = interaction.orderId,
                                        deliveryType = deliveryType
                                    )
                                    cartModeRepository.update(CartMode.EditOrder(interaction.orderId))
                                    router.navigate(TabCommand.SwitchToCartTab(false))
                                } else {
                                    trackCartButtonClick(
                                        status = status,
                                        orderId = interaction.orderId,
                                        deliveryType = deliveryType
                                    )
                                    // All other statuses, such as payment failed or cancelled, log
                                    // the matching cart event and follow the button's deeplink.
                                    navigateByDeeplink(interaction)
                                }
                            } else {
                                navigateByDeeplink(interaction)
                            }
                        }

                        is CmsStatusOfLatestOrdersWidgetEffect.Interaction.StarSelected -> {
                            // Uses a fresh network lookup, not widget state. A network error or an
                            // empty order list ends the interaction with no analytics, navigation
                            // or dismissal.
                            val order = lookupOrder(interaction.orderId) ?: return@flow
                            // `starIndex` is zero-based, so the reported rating is one higher. For
                            // example, index 4 reports 5. A missing delivery date is reported as
                            // the current time.
                            rateAnalytics.evaluateOrderPressed(
                                orderId = interaction.orderId,
                                date = order.deliveryDate ?: Date(),
                                source = RATE_SOURCE,
                                orderNumber = order.deliveryType.orEmpty(),
                                rating = interaction.starIndex + 1
                            )

                            // The rating is sent to the backend only when the toggle is on, and
                            // the call runs on the IO dispatcher. It gets the same one-based value
                            // as analytics.
                            if (togglesRepository.newOrderRate()) {
                                withContext(dispatchers.io) {
                                    orderRatingDraftRepository.rateRepository.rateOrderAgw(
                                        orderId = interaction.orderId,
                                        rate = interaction.starIndex + 1
                                    )
                                }
                            }

                            // Unlike analytics, `rate` here carries the raw zero-based index. If
                            // the order has no delivery date, the flow returns at that argument,
                            // after analytics and any backend rating have already run, so the rate
                            // screen is not opened and the card is not dismissed.
                            val args = RateOrderArguments(
                                orderId = order.id,
                                rate = interaction.starIndex,
                                deliveryDate = order.deliveryDate ?: return@flow,
                                goodsCount = order.goodsCount,
                                paySum = order.paySum,
                                stateCode = order.state?.code,
                                tipsSentToPicker = order.tipsSentToPicker,
                                tipsSentToCourier = order.tipsSentToCourier,
                                pickerPhone = order.pickerPhone,
                                pickerName = order.pickerName,
                                courierPhone = order.courierPhone,
                                courierName = order.courierName,
                                deliveryType = order.deliveryType,
                                rateSource = RATE_SOURCE,
                                screenMode = RateOrderArguments.ScreenMode.DEFAULT,
                                isOfflinePurchase = false,
                                goalsId = null,
                                feedbackOptions = emptyList(),
                                locationFormat = null,
                                returnToStartSheetOnBack = false
                            )
                            router.navigate(RateCommand.OpenRateOrder(args))

                            markOneTimeOrderAsSeen(
                                orderId = interaction.orderId,
                                states = states,
                                emitDismissed = true
                            )
                        }

                        is CmsStatusOfLatestOrdersWidgetEffect.Interaction.CloseClick -> {
                            // Closing a card only dismisses it, and only when its status has a
                            // dismiss policy.
                            markOneTimeOrderAsSeen(
                                orderId = interaction.orderId,
                                states = states,
                                emitDismissed = true
                            )
                        }

                        is CmsStatusOfLatestOrdersWidgetEffect.Interaction.CardFullyVisible -> {
                            // Only cards whose policy is `OnFullVisibility` go on to be marked
                            // fully seen. Other policies, a null status or a missing order end
                            // here.
                            val order = findRecentOrder(states, interaction.orderId) ?: return@flow
                            val status = order.toWidgetStatus() ?: return@flow
                            if (status.dismissPolicy != OrderStatusWidgetDismissPolicy.OnFullVisibility) {
                                return@flow
                            }
                            markOneTimeOrderAsFullySeen(
                                orderId = interaction.orderId,
                                states = states
                            )
                        }

                        is CmsStatusOfLatestOrdersWidgetEffect.Interaction.CardViewed -> {
                            // Handles the `OnScreenLeave` policy. It only records the view in
                            // state and writes nothing to the dismiss store.
                            markOrderViewed(
                                orderId = interaction.orderId,
                                states = states
                            )
                        }
                    }
                }
            }

    /**
     * Asks for the order without the flags and without goods data, as set by `ORDER_RETURN`. It
     * returns the first order from a successful result, or null on an error or an empty list.
     */
    private suspend fun lookupOrder(orderId: String): Order? {
        return when (
            val result = orderRepository.orderLookup(
                orderId = orderId,
                showTvd = false,
                showSap = false,
                returnData = ORDER_RETURN,
                healthInfo = generateHealthInfo()
            )
        ) {
            is NetworkResult.Success -> result.data.orderList.firstOrNull()
            is NetworkResult.Error -> null
        }
    }

    /**
     * Marks an `OnFullVisibility` order once. It persists the id in the host's dismiss store and
     * emits `OrderFullySeen`, not `OrderDismissed`.
     */
    private suspend fun FlowCollector<CmsStatusOfLatestOrdersWidgetEffect>.markOneTimeOrderAsFullySeen(
        orderId: String,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>
    ) {
        val recentOrder = findRecentOrder(states, orderId) ?: return
        val status = recentOrder.toWidgetStatus() ?: return
        if (status.dismissPolicy != OrderStatusWidgetDismissPolicy.OnFullVisibility) {
            return
        }

        val currentState = states.first()
        // Already fully seen or already dismissed in the current state means nothing is repeated.
        if (orderId in currentState.fullySeenOrderStatusWidgetIds ||
            orderId in currentState.dismissedOrderStatusWidgetIds
        ) {
            return
        }

        // Dismissals are stored per host derived from the screen context. An id already stored for
        // this host, for example from an earlier session, is neither rewritten nor emitted.
        val host = screenContext.orderStatusWidgetHost()
        if (orderId in dismissDataSource.getDismissedOrderIds(host)) {
            return
        }

        dismissDataSource.setDismissed(host, orderId)
        emit(CmsStatusOfLatestOrdersWidgetEffect.OrderFullySeen(orderId))
    }

    /**
     * Emits `OrderViewed` at most once per order known to state. It applies only to the
     * `OnScreenLeave` policy and skips ids already viewed or dismissed.
     */
    private suspend fun FlowCollector<CmsStatusOfLatestOrdersWidgetEffect>.markOrderViewed(
        orderId: String,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>
    ) {
        val recentOrder = findRecentOrder(states, orderId) ?: return
        val status = recentOrder.toWidgetStatus() ?: return
        if (status.dismissPolicy != OrderStatusWidgetDismissPolicy.OnScreenLeave) {
            return
        }

        val currentState = states.first()
        if (orderId in currentState.viewedOrderStatusWidgetIds ||
            orderId in currentState.dismissedOrderStatusWidgetIds
        ) {
            return
        }

        emit(CmsStatusOfLatestOrdersWidgetEffect.OrderViewed(orderId))
    }

    /**
     * Edit-order buttons first collect all orders from state, so `findOtherEditingOrderId` can see
     * whether a different order is already being edited. That id is passed to the editing check.
     */
    private suspend fun openEditOrder(
        interaction: CmsStatusOfLatestOrdersWidgetEffect.Interaction.ButtonClick,
        status: OrderStatusWidgetStatus?,
        deliveryType: String,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>
    ) {
        val activeOrders = findRecentOrders(states)
        val editingOrderId = findOtherEditingOrderId(interaction.orderId, activeOrders)
        when (
            checkForStartOrderEditingCase.check(
                orderId = interaction.orderId,
                currentOrderNumber = editingOrderId
            )
        ) {
            // When editing cannot start again, the user gets the can-not-edit screen. No analytics
            // are sent and the deeplink is not opened.
            CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {
                router.navigate(CartCommand.OpenCanNotEditAgain)
            }

            // Both remaining results go through the button's deeplink. Cart analytics are tracked
            // only when the widget is not on the home screen.
            CheckForStartOrderEditingCase.Result.ShowStartOrderEditing,
            CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                if (screenContext.screenType != CmsScreenType.HOME) {
                    trackCartButtonClick(
                        status = status,
                        orderId = interaction.orderId,
                        deliveryType = deliveryType
                    )
                }
                navigateByDeeplink(interaction)
            }
        }
    }

    /**
     * Returns the first order whose id matches. It is null when no order matches or the phase is
     * not content.
     */
    private suspend fun findRecentOrder(
        states: Flow<CmsStatusOfLatestOrdersWidgetState>,
        orderId: String
    ): RecentOrderStatus? = findRecentOrders(states).firstOrNull { it.id == orderId }

    /**
     * Any phase other than `WidgetPhase.Content`, or content without statuses, gives an empty
     * list. Callers then treat every order as unknown.
     */
    private suspend fun findRecentOrders(
        states: Flow<CmsStatusOfLatestOrdersWidgetState>
    ): List<RecentOrderStatus> =
        (states.first().base.phase as? WidgetPhase.Content)
            ?.data
            ?.recentOrdersStatuses
            .orEmpty()

    /**
     * Dismissal that works for any non-null dismiss policy. A null policy means the card cannot be
     * dismissed, so nothing happens.
     */
    private suspend fun FlowCollector<CmsStatusOfLatestOrdersWidgetEffect>.markOneTimeOrderAsSeen(
        orderId: String,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>,
        emitDismissed: Boolean
    ) {
        val recentOrder = findRecentOrder(states, orderId) ?: return
        val status = recentOrder.toWidgetStatus() ?: return
        if (status.dismissPolicy == null) {
            return
        }

        // Reads state again after the lookup. An id already in the dismissed set stops here, so
        // `OrderDismissed` is not emitted twice for the same state.
        val currentState = states.first()
        if (orderId in currentState.dismissedOrderStatusWidgetIds) {
            return
        }

        val host = screenContext.orderStatusWidgetHost()
        // The store is written only if it lacks the id. `OrderDismissed` is still emitted when the
        // store already had the id but state did not.
        if (!dismissDataSource.isDismissed(host, orderId)) {
            dismissDataSource.setDismissed(host, orderId)
        }

        if (!emitDismissed) {
            return
        }

        emit(CmsStatusOfLatestOrdersWidgetEffect.OrderDismissed(orderId))
    }

    private fun navigateByDeeplink(
        interaction: CmsStatusOfLatestOrdersWidgetEffect.Interaction.ButtonClick
    ) {
        // A blank or whitespace-only button link falls back to the order status link for this
        // order.
        val deeplink = interaction.deeplink.trim().ifEmpty { "shopapp://orderStatus/" + interaction.orderId }
        // Order edit links opened from the widget get the widget as their orders source
        val safeDeeplink = if (deeplink.isBlank()) {
            deeplink
        } else {
            runCatching {
                val uri = Uri.parse(deeplink)
                if (uri.host.equals("orderEdit", ignoreCase = true) &&
                    uri.getQueryParameter("orders_source") == null
                ) {
                    uri.buildUpon().appendQueryParameter("orders_source", "order_widget").build().toString()
                } else {
                    deeplink
                }
            }.getOrDefault(deeplink)
        }
        // Home-screen links are tagged as a deeplink visit from the start page. Every other screen
        // type reports the carousel source and the main page.
        val command = when (screenContext.screenType) {
            CmsScreenType.HOME -> {
                MainCommand.OpenDeeplink(
                    uri = safeDeeplink,
                    pageVisitSource = PageVisitSource.DEEPLINK,
                    marketingInstrumentPlace = MarketingInstrumentPlace.START_PAGE,
                    widgetAnalyticsData = null
                )
            }

            else -> {
                MainCommand.OpenDeeplink(
                    uri = safeDeeplink,
                    pageVisitSource = PageVisitSource.MIR_CAROUSEL,
                    marketingInstrumentPlace = MarketingInstrumentPlace.MAIN_PAGE,
                    widgetAnalyticsData = null
                )
            }
        }
        router.navigate(command)
    }

    /**
     * Maps a status to at most one cart analytics event: editing, repeat payment or repeat order.
     * Any other status, including null, records nothing.
     */
    private fun trackCartButtonClick(
        status: OrderStatusWidgetStatus?,
        orderId: String,
        deliveryType: String
    ) {
        when (status) {
            is OrderStatusWidgetStatus.Delivery.Editing,
            is OrderStatusWidgetStatus.Pickup.Editing -> {
                cartAnalytics.editOrderPressed(
                    source = OrdersSource.ORDER_WIDGET,
                    orderId = orderId,
                    deliveryType = deliveryType
                )
            }

            is OrderStatusWidgetStatus.Delivery.PaymentFailed,
            is OrderStatusWidgetStatus.Pickup.PaymentFailed -> {
                cartAnalytics.repeatPaymentPressed(
                    source = OrdersSource.ORDER_WIDGET,
                    orderId = orderId
                )
            }

            is OrderStatusWidgetStatus.Delivery.Cancelled,
            is OrderStatusWidgetStatus.Pickup.Cancelled -> {
                cartAnalytics.repeatOrderPressed(
                    source = OrdersSource.ORDER_WIDGET,
                    orderId = orderId
                )
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * The same rating source is used for rating analytics, the full-screen rate command and
         * the rate screen arguments.
         */
        private val RATE_SOURCE = RateSource.ORDER_WIDGET
        /**
         * Order lookups for rating skip goods and goods items, because the rate arguments use only
         * counts, sums and people fields.
         */
        private val ORDER_RETURN = OrderReturn(
            goods = false,
            goodsItem = false
        )
    }
}
