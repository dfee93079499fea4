/*
 * Sends analytics for the bank selector's Analytics effects as a side step on the effect stream.
 * Only Analytics subtypes pass the filter, and each one triggers the matching CartAnalytics call
 * inside onEach. The stream then goes through emptyFlatMap and is returned as this middleware's
 * output. The state flow is not read.
 */
package com.torletor.platform.cart.sbpbankselector.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArguments
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val arguments: SbpBankSelectorArguments
) : (Flow<SbpBankSelectorEffect>, Flow<SbpBankSelectorState>) -> Flow<SbpBankSelectorEffect> {
    override fun invoke(
        effects: Flow<SbpBankSelectorEffect>,
        states: Flow<SbpBankSelectorState>
    ): Flow<SbpBankSelectorEffect> {
        // filterIsInstance drops every other effect type, so only the two Analytics subtypes reach
        // this when.
        return effects.filterIsInstance<SbpBankSelectorEffect.Analytics>().onEach {
            when (it) {
                is SbpBankSelectorEffect.Analytics.AddNewPaymentMethodError -> {
                    // Payment type is fixed to SBP_RECURRENT, source and order id come from the
                    // screen arguments, and error source and type from the effect.
                    cartAnalytics.addNewPaymentMethodError(
                        PaymentTypeAnalytic.SBP_RECURRENT,
                        arguments.analyticsSource,
                        arguments.orderId,
                        "",
                        null,
                        it.errorSource,
                        it.errorType,
                        null,
                        null,
                        null
                    )
                }

                SbpBankSelectorEffect.Analytics.AddNewSbpAccountPressed -> {
                    cartAnalytics.addNewSbpAccountPressed()
                }
            }
        }.emptyFlatMap()
    }
}
