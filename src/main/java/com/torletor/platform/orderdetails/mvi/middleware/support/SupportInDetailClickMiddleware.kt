/*
 * Records analytics for each OrderDetailsEffect.Support.Show action and emits nothing downstream.
 */
package com.torletor.platform.orderdetails.mvi.middleware.support

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class SupportInDetailClickMiddleware(
    private val analytics: SupportMethodsAnalytics,
) : (Flow<Any>, Flow<OrderDetailsState>) -> Flow<*> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<OrderDetailsState>
    ): Flow<*> =
        actions
            .filterIsInstance<OrderDetailsEffect.Support.Show>()
            .transformLatest {
                // Logs the press before reading state, so supportPressed comes before
                // supportShown.
                analytics.supportPressed("order_details", true)
                analytics.supportShown(
                    states.first().supportViewState.methods.map {
                        // Anonymous method classes have no simple name, so they are reported as
                        // empty strings.
                        it::class.simpleName.orEmpty()
                    }
                )
                // Emits no values, so this middleware produces side effects only.
                emitAll(emptyFlow<Any>())
            }
}
