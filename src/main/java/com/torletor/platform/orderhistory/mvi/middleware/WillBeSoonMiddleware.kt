/*
 * Turns each WillBeSoonEffect.Clicked from the effect stream into follow-up effects. It asks the
 * pickup repository about the clicked order, and only on a true answer records the order in the
 * will-be-soon repository and emits Success plus a snackbar. flatMapLatest drops the unfinished
 * request for an earlier click when a new click arrives. stateFlow is not read.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.WillBeSoonEffect
import com.torletor.platform.orderhistory.repository.OrderPickupTakeRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class WillBeSoonMiddleware @Inject constructor(
    private val willBeSoonRepository: WillBeSoonRepository,
    private val orderPickupTakeRepository: OrderPickupTakeRepository,
    private val analytics: OrderHistoryAnalytics,
    private val errorTextFormatter: CartErrorTextFormatter,
) : (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect> {

    override operator fun invoke(
        effectFlow: Flow<OrdersHistoryEffect>,
        stateFlow: Flow<OrdersHistoryState>
    ): Flow<OrdersHistoryEffect> {
        return effectFlow
            .filterIsInstance<WillBeSoonEffect.Clicked>()
            .flatMapLatest { effect ->
                flow {
                    try {
                        // Runs the repository call on the repository's own IO dispatcher, so the
                        // collector's context is not blocked.
                        val result = withContext(orderPickupTakeRepository.dispatchers.io) {
                            orderPickupTakeRepository.orderPickupTake(effect.orderId)
                        }

                        // The result is compared with true, so both false and null skip the
                        // success path without emitting anything.
                        if (result == true) {
                            willBeSoonRepository.willBeSoon(effect.orderId)
                            emit(WillBeSoonEffect.Success(effect.orderId))
                            emit(FeedbackEffect.ShowOrderHistorySnackbar(OrdersHistoryGlobalSnackbar.WillBeSoon))
                        }
                        // Runs after every call that does not throw, including ones whose result
                        // is false or null.
                        analytics.comingSoonPressed(effect.orderId)
                    } catch (e: Throwable) {
                        // A failure in any step above ends here, and the snackbar shows the
                        // formatter's text for that exception.
                        emit(WillBeSoonEffect.Error)
                        emit(FeedbackEffect.ShowOrderHistorySnackbar(OrdersHistoryGlobalSnackbar.ErrorMessage(errorTextFormatter.getSnackbarErrorText(e))))
                    }
                }
            }
    }
}
