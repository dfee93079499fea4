/*
 * Turns each NoProduct.Load effect arriving on the action stream into one NoProduct result effect:
 * Loaded with the available no-product actions, or Error. The cached list from the actions
 * repository is read first, and only a null there leads to a network request with generated health
 * info. A successful response is written back to the cache so later loads skip the request. The
 * state stream is never read.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class LoadNoProductActionMiddleware(
    private val logger: LentaLogger,
    private val noProductRepository: NoProductRepository,
    private val noProductActionsRepository: NoProductActionsRepository,
) : (Flow<*>, Flow<*>) -> Flow<OrderDetailsEffect.NoProduct> {

    /**
     * Because map handles one Load at a time, results come out in the same order as the Load
     * effects; other actions are dropped.
     */
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>,
    ): Flow<OrderDetailsEffect.NoProduct> {
        return actions.filterIsInstance<OrderDetailsEffect.NoProduct.Load>()
            .map { load ->
                val availableNoProductActions =
                    noProductActionsRepository.availableNoProductActions()
                val healthInfo = generateHealthInfo()
                // Cached actions are used when present; otherwise they are fetched and cached.
                if (availableNoProductActions == null) {
                    when (val result = noProductRepository.noProductAction(healthInfo)) {
                        is NetworkResult.Success -> {
                            // Caching happens before the Loaded effect is returned, so the next
                            // Load already finds a non-null list.
                            noProductActionsRepository.setAvailableNoProductActions(result.data)
                            OrderDetailsEffect.NoProduct.Loaded(result.data)
                        }
                        is NetworkResult.Error -> {
                            logger.logError(
                                result.error,
                                owningTeam = ErrorOwningTeam.CH,
                            )
                            // The triggering Load is kept alongside the error so the failure can
                            // be tied back to its request.
                            OrderDetailsEffect.NoProduct.Error(
                                load,
                                result.error
                            )
                        }
                    }
                } else {
                    OrderDetailsEffect.NoProduct.Loaded(availableNoProductActions)
                }
            }
    }
}
