/*
 * Turns each NoProduct.Load effect into either a Loaded list, or an Error followed by an error
 * snackbar. Loads are handled one at a time through flatMapConcat, so a later Load waits for the
 * earlier request to finish and sees any list that request stored in NoProductActionsRepository.
 * That repository acts as a cache: a stored list skips the request, and a successful request fills
 * it. The state flow is never read.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class LoadNoProductActionMiddleware(
    private val logger: LentaLogger,
    private val noProductRepository: NoProductRepository,
    private val noProductActionsRepository: NoProductActionsRepository,
    private val errorTextFormatter: CartErrorTextFormatter,
) : Middleware<OrdersHistoryEffect, OrdersHistoryState> {

    /**
     * Only OrderEditingEffect.NoProduct.Load effects are acted on, and every other effect is
     * dropped from this middleware's output.
     */
    override fun invoke(
        action: Flow<OrdersHistoryEffect>,
        state: Flow<OrdersHistoryState>,
    ): Flow<OrdersHistoryEffect> =
        action.filterIsInstance<OrderEditingEffect.NoProduct.Load>()
            .flatMapConcat {
                flow {
                    // Stored actions are used as-is; only a missing list triggers a network request
                    val availableNoProductActions = noProductActionsRepository.availableNoProductActions()
                    // The check is for null, not emptiness. A stored empty list is still emitted
                    // as Loaded, and no request is made.
                    if (availableNoProductActions != null) {
                        emit(
                            OrderEditingEffect.NoProduct.Loaded(
                                list = availableNoProductActions,
                            ),
                        )
                        return@flow
                    }

                    val healthInfo = generateHealthInfo()
                    when (val actions = noProductRepository.noProductAction(healthInfo)) {
                        is NetworkResult.Success -> {
                            // The list is stored before it is emitted. flatMapConcat starts the
                            // next Load only after this flow completes, so that Load takes the
                            // stored path instead of repeating the request.
                            noProductActionsRepository.setAvailableNoProductActions(actions.data)
                            emit(
                                OrderEditingEffect.NoProduct.Loaded(
                                    list = actions.data,
                                ),
                            )
                        }

                        is NetworkResult.Error -> {
                            logger.logError(actions.error, owningTeam = ErrorOwningTeam.CH)
                            // The snackbar text is built from a Throwable. When the error carries
                            // no original throwable, one is made from the error value so that a
                            // message can still be formatted.
                            val throwable = actions.originalThrowable ?: Throwable("Unknown error: ${actions.error}")
                            val snackbar = FeedbackEffect.ShowOrderHistorySnackbar(
                                snackbar = OrdersHistoryGlobalSnackbar.ErrorMessage(
                                    text = errorTextFormatter.getSnackbarErrorText(throwable),
                                ),
                            )
                            // Collectors receive NoProduct.Error before the snackbar effect. The
                            // explicit OrdersHistoryEffect type argument lets both effects share
                            // one flow.
                            emitAll(
                                flowOf<OrdersHistoryEffect>(
                                    OrderEditingEffect.NoProduct.Error,
                                    snackbar,
                                ),
                            )
                        }
                    }
                }
            }
}
