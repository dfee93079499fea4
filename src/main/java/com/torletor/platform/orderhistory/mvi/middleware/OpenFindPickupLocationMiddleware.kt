/*
 * Turns each FindPickupLocationEffect.Start into a navigation effect that opens the
 * pickup-location finder for that order. It first looks for the store alias on the matching order
 * in the current list state. Only when that alias is blank does it ask the repository for the
 * order and use the first returned order's alias. A failed lookup is logged and emits nothing.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.mvi.FindPickupLocationEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Used as a function: it receives the effect stream and the state stream and returns the new
 * effects it derives from them.
 */
internal class OpenFindPickupLocationMiddleware(
    private val orderHistoryRepository: OrderHistoryRepository,
    @Suppress("UnusedPrivateMember")
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val logger: LentaLogger,
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<Any>,
        states: Flow<OrdersHistoryState>,
    ): Flow<Any> {
        return effects.filterIsInstance<FindPickupLocationEffect.Start>()
            .transformLatest {
                val orderId = it.orderId
                emitAll(
                    flow { openFindPickupLocation(orderId, states) },
                )
            }
    }

    private suspend fun FlowCollector<Any>.openFindPickupLocation(
        orderId: String,
        states: Flow<OrdersHistoryState>,
    ) {
        // first() takes one snapshot of the current state and stops collecting, so later state
        // changes do not affect this request.
        val state = states.first()

        // alias of pick-point
        val pickStoreAlias = state
            .run { listState.ordersItemsState }
            .items
            .find { it.order.id == orderId }
            ?.order
            ?.deliveryStoreAlias
            .orEmpty()

        // orEmpty above turns a missing order or a null alias into an empty string, so both cases
        // fall through to the network lookup.
        if (pickStoreAlias.isNotBlank()) {
            emit(NavigationEffect.OpenFindPickupLocation(orderId, pickStoreAlias))
        } else {
            val includeOrdersWithoutProducts = false
            val includeExpired = false
            val orderReturn = OrderReturn(
                false,
                false,
            )
            val healthInfo = generateHealthInfo()
            val lookupResult = orderHistoryRepository.lookupOrder(
                orderId,
                includeOrdersWithoutProducts,
                includeExpired,
                orderReturn,
                healthInfo,
            )
            when (lookupResult) {
                is NetworkResult.Success -> {
                    val pickStoreAliasFound = lookupResult.data
                        .orderList
                        .firstOrNull()
                        ?.deliveryStoreAlias
                        ?.orEmpty()
                    // With an empty order list or a blank alias, nothing is emitted and nothing is
                    // logged.
                    if (pickStoreAliasFound?.isNotBlank() == true) {
                        emit(NavigationEffect.OpenFindPickupLocation(orderId, pickStoreAliasFound))
                    }
                }

                is NetworkResult.Error -> {
                    logger.logError(
                        responseError = lookupResult.error,
                        owningTeam = ErrorOwningTeam.CH,
                    )
                }
            }
        }
    }
}
