/*
 * Turns each OrderCancelEffect.Start action into a fresh order lookup and, on success, a
 * NavigationEffect.OpenOrderCancel for the returned order. The states flow is read twice: once for
 * the selected order, then again to suspend until the order options bottom sheet is no longer
 * shown. Network errors are logged and emit nothing.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderCancelEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the function type directly, so it is called with the action and state flows; its
 * output holds only OpenOrderCancel effects.
 */
internal class OpenOrderCancelMiddleware(
    private val orderHistoryRepository: OrderHistoryRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val analytics: OrderHistoryAnalytics,
    private val logger: LentaLogger
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<OrdersHistoryState>
    ): Flow<Any> =
        actions
            .filterIsInstance<OrderCancelEffect.Start>()
            .transformLatest {
                // transformLatest cancels the previous block, so a second Start during a slow
                // lookup drops the first one's result.
                emitAll(flow { openOrderCancel(this, states) })
            }

    private suspend fun openOrderCancel(
        actionsCollector: FlowCollector<Any>,
        states: Flow<OrdersHistoryState>
    ) {
        // With no selected order this returns before analytics, so nothing is tracked or emitted.
        val order = states.first().lastSelectedOrderFromList() ?: return
        analytics.cancelOrderPressed(order.id)

        // чтобы закрылся orderOptionsBottomSheet.
        states.first { !it.overlaysState.orderOptionsBottomSheetState.isShownOnUi }

        // The lookup asks for the order without a full-data refresh, alcohol marking or return
        // details.
        when (
            val networkResponse = orderHistoryRepository.lookupOrder(
                orderNumber = order.id,
                isNeedRefreshFullData = false,
                withItemsAsAlcohol = false,
                orderReturn = OrderReturn(goods = false, goodsItem = false),
                healthInfo = generateHealthInfo()
            )
        ) {
            is NetworkResult.Success -> {
                // The fresh lookup result is passed on, not the list entry; an empty orderList
                // opens nothing.
                actionsCollector.emit(
                    NavigationEffect.OpenOrderCancel(
                        order = networkResponse.data.orderList.firstOrNull() ?: return
                    )
                )
            }

            is NetworkResult.Error -> {
                // Nothing is emitted on error, so no navigation happens.
                logger.logError(networkResponse.error, owningTeam = ErrorOwningTeam.CH)
            }
        }
    }
}
