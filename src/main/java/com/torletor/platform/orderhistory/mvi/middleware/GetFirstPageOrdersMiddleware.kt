/*
 * Loads the first page of the order history each time a first-page request or a tab change comes
 * in. It works as a middleware that turns a stream of incoming effects, plus the current state,
 * into a stream of new effects. For each trigger it emits `Requested`, works out the tab index,
 * saves it, and picks a path. The shop tab loads offline purchases and every other tab loads
 * online orders. The result is emitted as `Loaded`, or as error effects. Because it uses
 * `transformLatest`, a new trigger cancels a load that is still running, so only the latest tab's
 * result arrives.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.entity.order.OfflinePurchaseRatingStarsState
import com.torletor.platform.cart.entity.order.OrderOfflineList
import com.torletor.platform.cart.entity.order.mapToOrderWithAnimation
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.cart.entity.order.OrderList
import com.torletor.platform.receivemethod.entity.name
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import java.time.OffsetDateTime
import java.time.Period

/**
 * The two rating flags decide whether rating data is fetched for online orders and for shop
 * purchases. When a flag is off, no item is marked as newly rateable.
 */
internal class GetFirstPageOrdersMiddleware(
    private val dispatchers: AppDispatchers,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val orderRepository: OrderRepository,
    private val logger: LentaLogger,
    private val analytics: OrderHistoryAnalytics,
    private val willBeSoonRepository: WillBeSoonRepository,
    private val addressesService: AddressesService,
    private val orderHistoryTabDataSource: OrderHistoryTabDataSource,
    private val rateRepository: RateRepository,
    private val isOrderRatingNew: Boolean,
    private val isPurchaseRatingNew: Boolean,
    private val storesLegendDataSource: StoresLegendDataSource,
    private val errorTextFormatter: CartErrorTextFormatter,
) : (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect> {

    /**
     * Every other kind of effect is dropped by the filter. The whole chain runs on the default
     * dispatcher because of the `flowOn` at the end.
     */
    override fun invoke(
        effects: Flow<OrdersHistoryEffect>,
        states: Flow<OrdersHistoryState>,
    ): Flow<OrdersHistoryEffect> = effects.filter { effect ->
        effect is OrderListEffect.FirstPage.Request || effect is OrderHistoryTabsEffect.ChangeTab
    }.transformLatest { effect ->
        val healthInfo = generateHealthInfo()
        // `healthInfo` is created once per trigger, outside the inner flow, and passed only to the
        // online search.
        emitAll(
            flow {
                // This is emitted before any other work, so the state can show loading even if the
                // load is later cancelled by a newer trigger.
                emit(OrderListEffect.FirstPage.Requested)
                val tabIndex = when (effect) {
                    is OrderHistoryTabsEffect.ChangeTab -> effect.selectedTabId
                    is OrderListEffect.FirstPage.Request -> {
                        // A plain `Request` carries no tab, so the tab is read from a single
                        // snapshot of the current state. `first()` suspends until a state is
                        // available.
                        val state = states.first()
                        state.listState.tabState.selectedTab
                    }
                    else -> return@flow
                }
                // Only index 2 counts as offline. Any other value, known or not, goes to the
                // online path.
                val isOnlineMode = tabIndex != SHOP_TAB_ID
                // The chosen tab is saved before loading, so it stays saved even if the load
                // fails.
                orderHistoryTabDataSource.setOrderHistoryTabType(tabIndex)
                // An index other than 0 or 1 gets the "shop" name. For example, index 5 would load
                // online but be sent to analytics and the search as "shop".
                val tab = when (tabIndex) {
                    DELIVERY_TAB_ID -> DELIVERY_NAME_ANALYTIC
                    PICKUP_TAB_ID -> PICKUP_NAME_ANALYTIC
                    else -> SHOP_NAME_ANALYTIC
                }
                // The delivery mode is read from a cache, so its type may be null at this point.
                val deliveryMethod = name(addressesService.cachedDeliveryModeData?.type)
                val legend = storesLegendDataSource.getLegend()

                if (isOnlineMode) {
                    loadOnlineFirstPage(tab, deliveryMethod, healthInfo, legend)
                } else {
                    loadShopFirstPage(tab, deliveryMethod, legend)
                }
            },
        )
    }.flowOn(dispatchers.default)

    /**
     * Requests page 0 for the tab. An error is handed to `handleFirstPageError`. A success becomes
     * one `Loaded` effect with online orders and an empty offline list.
     */
    private suspend fun FlowCollector<OrdersHistoryEffect>.loadOnlineFirstPage(
        tab: String,
        deliveryMethod: String,
        healthInfo: HealthInfo,
        legend: List<StoreLegend>,
    ) {
        when (val result = orderHistoryRepository.searchOrders(0, healthInfo, tab)) {
            is NetworkResult.Error -> handleFirstPageError(result.error) { emit(it) }
            is NetworkResult.Success -> {
                val orders = result.data

                // The page counts as the last one when fewer than 10 orders come back. For
                // example, 7 orders gives true, while exactly 10 gives false even if nothing more
                // exists.
                val isAllItemsViewed = orders.size < ITEMS_PER_PAGE

                // Uses the editability of the first order only. It is null when the list is empty.
                analytics.viewOrderHistory(deliveryMethod, orders.firstOrNull()?.isOrderEditable, tab)

                // If the rating lookup fails, the list is empty and no order is marked.
                val rateList: List<OrderRate> = if (isOrderRatingNew) {
                    getOrderIdsReadyForRating(tab, orders.map { it.id })
                } else {
                    emptyList()
                }

                // Each order is mapped with its "will be soon" flag and its market type, using an
                // empty string when the type is null. `orderIsRatingNew` is set when the order's
                // id appears in `rateList`.
                emit(
                    OrderListEffect.FirstPage.Loaded(
                        orders = orders.map { it.mapToOrderWithAnimation(willBeSoonRepository.isWillBeSoon(it.id), it.marketType.orEmpty()).copy(orderIsRatingNew = rateList.map { rate -> rate.id }.contains(it.id)) },
                        offlineOrders = emptyList(),
                        storesLegend = legend,
                        isLastPage = isAllItemsViewed,
                    ),
                )
            }
        }
    }

    /**
     * Null from `getPurchases` means the request failed and was already logged. Here it still
     * produces an empty `Loaded` with `isLastPage = true`, so paging stops and no error effect or
     * snackbar is shown.
     */
    private suspend fun FlowCollector<OrdersHistoryEffect>.loadShopFirstPage(
        tab: String,
        deliveryMethod: String,
        list: List<StoreLegend>,
    ) {
        when (val result = getPurchases(tab, isPurchaseRatingNew)) {
            null -> {
                emit(
                    OrderListEffect.FirstPage.Loaded(
                        orders = emptyList(),
                        offlineOrders = emptyList(),
                        storesLegend = list,
                        isLastPage = true,
                    ),
                )
            }

            else -> {
                // Analytics is reported here only when purchases loaded. On failure `getPurchases`
                // reports it instead.
                analytics.viewOrderHistory(deliveryMethod, null, tab)

                // This uses the same rule as the online page: fewer than 10 purchases means the
                // last page.
                val isAllItemsViewed = result.size < ITEMS_PER_PAGE

                emit(
                    OrderListEffect.FirstPage.Loaded(
                        orders = emptyList(),
                        offlineOrders = result,
                        storesLegend = list,
                        isLastPage = isAllItemsViewed,
                    ),
                )
            }
        }
    }

    /**
     * Turns any network error into an empty list, so rating data is best effort and never fails
     * the page.
     */
    suspend fun getOrderIdsReadyForRating(tab: String, orderIds: List<String>): List<OrderRate> {
        return rateRepository.getOrderForRateWithResult(tab, orderIds).let { result ->
            when (result) {
                is NetworkResult.Success -> result.data
                is NetworkResult.Error -> emptyList()
            }
        }
    }

    // Offline purchases of the last PURCHASES_MONTHS months; null when the request fails.
    suspend fun getPurchases(tab: String, isPurchaseRatingNew: Boolean): List<OrderOfflineList>? {
        // Any tab name other than "shop" gets an empty list, not null. The caller then treats it
        // as a successful, empty load.
        return if (tab != SHOP_NAME_ANALYTIC) {
            emptyList()
        } else {
            val now = OffsetDateTime.now()
            // The window runs from three months before now up to now. If that day does not exist
            // in the earlier month, `java.time` clamps it to the month's last day.
            val from = now.minus(Period.of(0, PURCHASES_MONTHS, 0))
            when (val result = orderRepository.purchases(from, now)) {
                is NetworkResult.Error<*, *> -> {
                    // The pattern matches with star projections, so the error and the data have to
                    // be cast to their concrete types.
                    logger.logError(responseError = result.error as BaseNetworkError)
                    analytics.viewOrderHistory(null, null, null)
                    null
                }

                is NetworkResult.Success<*, *> -> {
                    val orderList = result.data as OrderList

                    // The map is keyed by rating id, so each purchase can be found by its
                    // `idForRateNew`. Duplicate ids keep the last rating.
                    val rateList: Map<String?, OrderRate> = if (isPurchaseRatingNew.not()) {
                        emptyMap()
                    } else {
                        getOrderIdsReadyForRating(tab, orderList.orderList.map { it.idForRateNew }).associateBy { it.id }
                    }
                    orderList.orderList.map {
                        val orderId = it.idForRateNew
                        // Every purchase starts with no star selected (-1), five zero delays and
                        // five animation flags set to false. Its goods images come from the
                        // matching rating, or an empty list if there is none.
                        OrderOfflineList(
                            orderOfflineList = it,
                            offlineRatingStartState = OfflinePurchaseRatingStarsState(
                                indexOfSelectedRating = -1,
                                isRatingUp = false,
                                delays = mutableListOf<Long>().apply { repeat(5) { add(0) } },
                                withAnimation = mutableListOf<Boolean>().apply { repeat(5) { add(false) } },
                            ),
                            offlineOrderIsRatingNew = orderId in rateList.keys,
                            goodsImages = rateList[orderId]?.goodsPictures ?: listOf(),
                        )
                    }
                }

                else -> null
            }
        }
    }

    /**
     * `emit` is passed in as a lambda so this function can be called without being a
     * `FlowCollector` extension. Logging and analytics happen first. Then `RequestError` is
     * emitted before the snackbar, so the state holds the error by the time the message appears.
     */
    suspend fun handleFirstPageError(error: BaseNetworkError, emit: suspend (OrdersHistoryEffect) -> Unit) {
        logger.logError(
            responseError = error,
            owningTeam = ErrorOwningTeam.CH,
        )
        analytics.viewOrderHistory(null, null, null)
        emit(OrderListEffect.FirstPage.RequestError(error))
        emit(FeedbackEffect.ShowOrderHistorySnackbar(OrdersHistoryGlobalSnackbar.ErrorMessage(errorTextFormatter.getSnackbarErrorText(error))))
    }

    /**
     * The tab ids must match the indices held in the tab state and in `ChangeTab`. The name
     * strings go to analytics and to the search and rating requests.
     */
    private companion object {
        const val ITEMS_PER_PAGE = 10
        const val PURCHASES_MONTHS = 3
        const val DELIVERY_TAB_ID = 0
        const val PICKUP_TAB_ID = 1
        const val SHOP_TAB_ID = 2
        const val DELIVERY_NAME_ANALYTIC = "delivery"
        const val PICKUP_NAME_ANALYTIC = "pickup"
        const val SHOP_NAME_ANALYTIC = "shop"
    }
}
