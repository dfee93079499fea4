/*
 * Shows a global snackbar for each order history snackbar feedback effect that passes through the
 * effects flow, while the returned flow itself emits nothing.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ShowOrdersHistorySnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override operator fun invoke(effects: Flow<*>, state: Flow<*>): Flow<*> {
        return effects.filterIsInstance<FeedbackEffect.ShowOrderHistorySnackbar>()
            .transformLatest<FeedbackEffect.ShowOrderHistorySnackbar, Any?> { effect ->
                emitAll(
                    flow<Any?> {
                        // This runs inside transformLatest, so if this call is still suspended
                        // when a newer snackbar effect arrives, it is cancelled in favour of the
                        // newer one.
                        globalSnackbarNotificator.showSnackbar(effect.snackbar)
                    }
                )
            }
    }
}
