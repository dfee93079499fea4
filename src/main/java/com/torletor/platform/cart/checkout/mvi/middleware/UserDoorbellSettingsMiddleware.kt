/*
 * Answers each DoorBellSettings.Start effect with a Received effect carrying the current "without
 * doorbell" flag from userDoorbellSettings. States are ignored. With transformLatest, a new Start
 * cancels a read that is still running, so only the newest request emits.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.UserDoorbellSettings
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class UserDoorbellSettingsMiddleware(
    private val userDoorbellSettings: UserDoorbellSettings
) : EffectTransformer<CheckoutEffect, CheckoutState, CheckoutEffect> {
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> = actions
        .filterIsInstance<CheckoutEffect.DoorBellSettings.Start>()
        .transformLatest {
            // The inner flow emits exactly one Received for each Start that is not cancelled.
            emitAll(
                flow {
                    emit(CheckoutEffect.DoorBellSettings.Received(userDoorbellSettings.isWithoutDoorbellChecked()))
                }
            )
        }

}
