/*
 * Handles SwitchLeaveOrderAtDoorStatus effects from the checkout action stream by saving the
 * chosen leave-at-door value locally and, when the effect came from the dialog, sending it to the
 * server through a cart modification. A new effect cancels any work still running for the previous
 * one, because flatMapLatest drops the older inner flow. The checkout state is read once per step
 * with first(), not collected. The returned flow never emits, so no actions are fed back.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Класс-посредник ответственный за сохранение настройки 'Оставить заказ у двери' и если всё сошлось его отправку.
 */
class SwitchLeaveOrderAtDoorSettingsMiddleware(
    private val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
    private val repository: CartCheckoutRepository,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<Any?>, Flow<CheckoutState>) -> Flow<Any?> {

    override fun invoke(actions: Flow<Any?>, states: Flow<CheckoutState>): Flow<Any?> =
        actions.filterIsInstance<CheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus>()
            .flatMapLatest { status ->
                flow {
                    // When the brand does not support the option, nothing is saved or sent.
                    if (brandConfigProvider.cart().supportsLeaveOrderAtDoorOption.not()) {
                        return@flow
                    }
                    // Pickup or shop delivery maps to null, so a switch made then, even to true,
                    // is dropped before saving.
                    val checked = when {
                        states.first().deliveryType.isPickupOrShop() -> null
                        else -> status.leaveOrderAtDoor
                    }
                    checked ?: return@flow
                    leaveOrderAtDoorSettings.saveLeaveOrderAtDoor(checked)
                    // Only switches made from the dialog reach the server; the others stop after
                    // the local save.
                    if (status.leaveAtDoorDialog.not()) {
                        return@flow
                    }
                    val health = generateHealthInfo()
                    // The state is read again after the save, so the interval id comes from the
                    // state at send time.
                    val deliveryState = states.first()
                    when (
                        repository.cartModifyWithResult(
                            health,
                            deliveryState.deliveryIntervalsState.interval?.id.orEmpty(),
                            null,
                            null,
                            checked,
                            isB2bUser = false,
                        )
                    ) {
                        is NetworkResult.Success -> {
                            // Only a successful send of true resets the notice flag; a false value
                            // or an error leaves it unchanged, and the locally saved value is kept
                            // either way.
                            if (checked) {
                                leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(false)
                            }
                        }

                        is NetworkResult.Error -> Unit

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
}
