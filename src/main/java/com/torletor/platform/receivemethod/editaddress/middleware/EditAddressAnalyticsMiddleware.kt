/*
 * Turns analytics effects from the edit-address action stream into tracking calls. Only
 * EditAddressEffect.Analytics actions pass the filter, and each runs an inner flow that calls
 * ReceiveMethodAnalytics and emits nothing. The returned flow therefore carries no effects, and
 * states is ignored.
 */
package com.torletor.platform.receivemethod.editaddress.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class EditAddressAnalyticsMiddleware(private val analytics: ReceiveMethodAnalytics) : Middleware<EditAddressEffect, EditAddressState> {
    /**
     * Through transformLatest, a newer Analytics action cancels the inner flow of an earlier one
     * that is still running.
     */
    override fun invoke(
        actions: Flow<EditAddressEffect>,
        states: Flow<EditAddressState>
    ): Flow<EditAddressEffect> =
        actions.filterIsInstance<EditAddressEffect.Analytics>()
            .transformLatest { action ->
                emitAll(
                    when (action) {
                        is EditAddressEffect.Analytics.AddressDetailsShown -> flow {
                            // The name of the source enum constant is what gets reported.
                            analytics.addressDetailsShown(action.source.name)
                        }
                    }
                )
            }
}
