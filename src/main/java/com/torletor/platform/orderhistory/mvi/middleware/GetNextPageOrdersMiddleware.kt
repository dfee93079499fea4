/*
 * Turns each next-page request action into effects for the order history list. For every request
 * it reads the current state once, fetches the next page of orders for the selected tab, and, if
 * the rating flag is on, fetches rate data for those orders. It then emits a Loaded effect, or
 * error and snackbar effects. Because it uses transformLatest, a newer request cancels the work
 * still running for an older one.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.entity.order.mapToOrderWithAnimation
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a middleware function from the action and state flows to a flow of effects;
 * isOrderRatingNew decides whether the rate service is queried at all.
 */
internal class GetNextPageOrdersMiddleware(
    private val dispatchers: AppDispatchers,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val logger: LentaLogger,
    private val willBeSoonRepository: WillBeSoonRepository,
    private val orderHistoryTabDataSource: OrderHistoryTabDataSource,
    private val rateRepository: RateRepository,
    private val isOrderRatingNew: Boolean,
    private val errorTextFormatter: CartErrorTextFormatter,
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {

    /**
     * Only OrderListEffect.NextPage.Request actions pass the filter; all other actions produce
     * nothing here.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<OrdersHistoryState>): Flow<Any> {
        // The flowOn(dispatchers.default) at the end of the chain moves the upstream work,
        // including both repository calls, onto the default dispatcher.
        return actions
            .filterIsInstance<OrderListEffect.NextPage.Request>()
            .transformLatest {
                // Takes a single snapshot with first(), so the tab and loaded count are those at
                // request time; state changes during the request are not seen.
                val state = states.first()
                // Health info is generated once per request and passed into the search call.
                val healthInfo = generateHealthInfo()
                emitAll(
                    flow {
                        // Every error logged for this request is tagged with this owning team.
                        val team = ErrorOwningTeam.CH
                        val orderHistoryType = state.listState.tabState.selectedTab
                        // The selected tab is stored in the data source before the search, even if
                        // the search later fails.
                        orderHistoryTabDataSource.setOrderHistoryTabType(orderHistoryType)
                        // Selected tab position to the order type used in requests
                        val orderType = when (orderHistoryType) {
                            // Any tab position other than 0 or 1, for example 2, falls through to
                            // "shop".
                            0 -> "delivery"
                            1 -> "pickup"
                            else -> "shop"
                        }
                        val ordersItemsState = state.listState.ordersItemsState
                        // The number of already loaded items is passed with the health info and
                        // order type, so each page continues from what the list already holds.
                        when (val result = orderHistoryRepository.searchOrders(ordersItemsState.loadedItemsCount, healthInfo, orderType)) {
                            is NetworkResult.Success -> {
                                // Each order is mapped with isRatingNew taken from
                                // willBeSoonRepository for its id; orderIsRatingNew is then
                                // overwritten by copy from membership in rateList.
                                val list = result.data
                                // With the flag off, rateList is empty and every order gets
                                // orderIsRatingNew false.
                                val rateList = if (isOrderRatingNew) {
                                    val orderIds = list.map { it.id }
                                    val rates = mutableListOf<OrderRate>()
                                    // A rate failure does not stop the flow. RequestError and the
                                    // snackbar are emitted, rates stays empty, and Loaded is still
                                    // emitted afterwards with no order flagged.
                                    when (val rateResult = rateRepository.getOrderForRateWithResult(orderType, orderIds)) {
                                        is NetworkResult.Success -> rates.addAll(rateResult.data)
                                        is NetworkResult.Error -> {
                                            logger.logError(rateResult.error, owningTeam = team)
                                            emit(OrderListEffect.NextPage.RequestError(rateResult.error))
                                            emit(
                                                FeedbackEffect.ShowOrderHistorySnackbar(
                                                    OrdersHistoryGlobalSnackbar.ErrorMessage(
                                                        text = errorTextFormatter.getSnackbarErrorText(rateResult.error),
                                                    ),
                                                ),
                                            )
                                        }
                                    }
                                    // Ids the rate service returned are the ones later marked
                                    // orderIsRatingNew.
                                    rates.map { it.id }
                                } else {
                                    emptyList()
                                }
                                // isLastPage is true for a page shorter than 10. For
                                // example, 7 orders gives true and 10 gives false.
                                emit(
                                    OrderListEffect.NextPage.Loaded(
                                        orders = list.mapTo(ArrayList()) { order ->
                                            order
                                                .mapToOrderWithAnimation(
                                                    isRatingNew =
                                                    willBeSoonRepository.isWillBeSoon(
                                                        orderId = order.id,
                                                    ),
                                                    code = order.marketType.orEmpty(),
                                                )
                                                .copy(orderIsRatingNew = order.id in rateList)
                                        },
                                        isLastPage = list.size < 10,
                                    ),
                                )
                            }

                            is NetworkResult.Error -> {
                                // A search failure emits no Loaded effect, so the list keeps only
                                // the orders it already has.
                                logger.logError(result.error, owningTeam = team)
                                emit(
                                    OrderListEffect.NextPage.RequestError(
                                        result.error,
                                    ),
                                )
                                // The snackbar text is built from the same error that was logged
                                // and sent in RequestError, and it is emitted after that effect.
                                emit(
                                    FeedbackEffect.ShowOrderHistorySnackbar(
                                        OrdersHistoryGlobalSnackbar.ErrorMessage(
                                            errorTextFormatter.getSnackbarErrorText(result.error),
                                        ),
                                    ),
                                )
                            }
                        }
                    },
                )
            }.flowOn(dispatchers.default)
    }
}
