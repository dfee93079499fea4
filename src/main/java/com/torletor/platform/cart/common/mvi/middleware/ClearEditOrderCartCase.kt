/*
 * Leaves edit-order mode by calling editOrderRepository.cartItemClearAdd under a time limit. Only
 * a network success resets the cart mode and cleans the cart cache; errors, timeouts and thrown
 * exceptions are logged and reported as false.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Used in EditOrder contexts to clear edit mode and modified cart
 *
 * Returns if it was successful
 */
class ClearEditOrderCartCase(
    private val editOrderRepository: EditOrderRepository,
    private val cartModeRepository: CartModeRepository,
    private val cleanCartCase: CleanCartCase,
    private val logger: LentaLogger
) {

    suspend fun clear(): Boolean {
        try {
            // Times out after 5000 ms; withTimeoutOrNull then yields null instead of throwing,
            // which lands in the null branch below.
            return withTimeoutOrNull(5000L) {
                editOrderRepository.cartItemClearAdd(generateHealthInfo())
            }.let {
                when (it) {
                    is NetworkResult.Success -> {
                        // Cart mode is updated before the cache is cleaned, and neither happens
                        // unless the request succeeded.
                        cartModeRepository.update(CartMode.Cart(false))
                        cleanCartCase.clean()
                        true
                    }
                    is NetworkResult.Error -> {
                        logger.logError(
                            responseError = it.error,
                            owningTeam = ErrorOwningTeam.CH)
                        false
                    }
                    null -> {
                        logger.logWarning(
                            "ClearEditOrderCartCase",
                            "cartItemClearAdd timeout",
                            null
                        )
                        false
                    }
                }
            }
        } catch (ce: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being logged and
            // turned into false by the Throwable catch below.
            throw ce
        } catch (t: Throwable) {
            logger.logError(
                throwable = t,
                owningTeam = ErrorOwningTeam.CH
            )
            return false
        }
    }
}
