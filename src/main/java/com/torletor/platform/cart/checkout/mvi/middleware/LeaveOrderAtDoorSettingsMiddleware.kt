/*
 * Answers each leave-order-at-door Start effect with a Received effect that carries the user's
 * current setting from UserLeaveOrderAtDoorSettings. No other effect passes through to the output.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LeaveOrderAtDoorSettingsMiddleware(
    private val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        state: Flow<CheckoutState>
    ): Flow<CheckoutEffect> = effects
        .filterIsInstance<CheckoutEffect.LeaveOrderAtDoorSettings.Start>()
        .transformLatest { effect ->
            emitAll(flow {
                val isChecked = leaveOrderAtDoorSettings.isLeaveOrderAtDoor()
                emit(CheckoutEffect.LeaveOrderAtDoorSettings.Received(isChecked))
            })
        }

}
