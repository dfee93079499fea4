/*
 * Sends the user's order cancellation to the repository and turns the outcome into a follow-up
 * effect. flatMapConcat handles each DoCancel effect in turn. The current state supplies the
 * chosen reason and comment, and the order id comes from the constructor arguments. The network
 * result becomes either navigation to the order status, or an error effect after logging and a
 * snackbar.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.OrderCancelRepository
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class DoCancelMiddleware(
    private val orderCancelRepository: OrderCancelRepository,
    private val arguments: OrderCancelArguments,
    private val logger: LentaLogger,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter,
) : (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect> {
    override fun invoke(
        actions: Flow<OrderCancelEffect>,
        states: Flow<OrderCancelState>,
    ): Flow<OrderCancelEffect> =
        actions.filterIsInstance<OrderCancelEffect.Cancel.DoCancel>()
            .flatMapConcat {
                // Generated once per cancel request, so the same traceId goes into the repository
                // call and into whichever effect is emitted afterwards.
                val healthInfo = generateHealthInfo()
                val state = states.first()
                // first throws if no reason in the list has the selected id, which fails the flow
                // before any request is sent.
                val cancellationReason =
                    state.cancellationReasonList.first { it.id == state.selectedReasonId }

                // An empty or whitespace-only comment is sent as null rather than as text.
                val result = orderCancelRepository.orderCancel(
                    orderId = arguments.orderId,
                    cancellationReasonId = cancellationReason.id,
                    comment = state.comment.text.takeIf { it.isNotBlank() },
                    healthInfo = healthInfo,
                )

                when (result) {
                    is NetworkResult.Success -> {
                        flowOf(OrderCancelEffect.Navigation.OpenOrderStatusOnMain(healthInfo.traceId))
                    }

                    is NetworkResult.Error -> {
                        val baseNetworkError: BaseNetworkError = result.error
                        // The error is logged under the CH owning team before the snackbar is
                        // shown.
                        logger.logError(baseNetworkError, owningTeam = ErrorOwningTeam.CH)
                        val snackbar =
                            OrdersHistoryGlobalSnackbar.ErrorMessage(
                                text = errorTextFormatter.getSnackbarErrorText(baseNetworkError),
                            )
                        globalSnackbarNotificator.showSnackbar(snackbar)

                        // The failure is also emitted as an effect carrying the original error and
                        // the request's traceId, so downstream handlers can react to it.
                        flowOf(
                            OrderCancelEffect.Cancel.Error(
                                error = baseNetworkError,
                                traceId = healthInfo.traceId,
                            ),
                        )
                    }
                }
            }
}
