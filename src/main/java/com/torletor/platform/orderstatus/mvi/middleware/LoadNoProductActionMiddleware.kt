/*
 * Turns each NoProduct.Load effect into a NoProduct result effect. The list of no-product actions
 * comes from the in-memory repository when it holds one; otherwise it is fetched over the network
 * with freshly generated health info. A successful fetch is stored back in memory, so later loads
 * skip the network. A failure is logged and reported as an Error effect. The state flow is never
 * read.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class LoadNoProductActionMiddleware(
    private val logger: LentaLogger,
    private val noProductRepository: NoProductRepository,
    private val noProductActionsRepository: NoProductActionsRepository,
) : Middleware<OrderStatusEffect, OrderStatusState> {

    override operator fun invoke(
        actions: Flow<OrderStatusEffect>,
        state: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect.NoProduct> {
        // Only Load effects pass the filter. Because map handles them one at a time, each Load
        // yields exactly one result effect, in arrival order.
        return actions.filterIsInstance<OrderStatusEffect.NoProduct.Load>()
            .map { load ->
                val availableNoProductActionsInRam = noProductActionsRepository.availableNoProductActions()
                // Any non-null cached list, even an empty one, skips the network call.
                if (availableNoProductActionsInRam != null) {
                    OrderStatusEffect.NoProduct.Loaded(list = availableNoProductActionsInRam)
                } else {
                    val healthInfo = generateHealthInfo()
                    when (val result = noProductRepository.noProductAction(healthInfo)) {
                        is NetworkResult.Success -> {
                            // The list is cached before Loaded is emitted, so the next Load is
                            // answered from memory.
                            noProductActionsRepository.setAvailableNoProductActions(result.data)
                            OrderStatusEffect.NoProduct.Loaded(list = result.data)
                        }
                        is NetworkResult.Error -> {
                            logger.logError(
                                responseError = result.error as BaseNetworkError,
                                owningTeam = ErrorOwningTeam.CH
                            )
                            // The error effect carries the triggering Load. If no throwable was
                            // captured, a new one is built from the error text, so the cause is
                            // never null.
                            OrderStatusEffect.NoProduct.Error(
                                load,
                                result.originalThrowable ?: Throwable("Unknown error: ${result.error}")
                            )
                        }
                    }
                }
            }
    }
}
