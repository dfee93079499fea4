/*
 * Handles checkout effects that switch the without-doorbell option. If the brand's cart config
 * supports that option and the order is not pickup or in-shop, it saves the chosen value locally
 * and sends it with a cart modification. For each effect it reads checkout state by taking the
 * first value of states, and it never emits effects downstream.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.UserDoorbellSettings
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

internal class SwitchDoorbellSettingsMiddleware(
    private val userDoorbellSettings: UserDoorbellSettings,
    private val repository: CartCheckoutRepository,
    private val brandConfigProvider: BrandConfigProvider,
) : Middleware {

    override operator fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        return effects
            .filterIsInstance(CheckoutEffect.DoorBellSettings.SwitchWithoutDoorbellStatus::class)
            .flatMapLatest { effect ->
                flow<CheckoutEffect> {
                    val isEnabled = brandConfigProvider.cart().supportsDontCallDoorOption
                    if (!isEnabled) return@flow

                    val state = states.first()
                    // Doorbell setting does not apply to pickup or in-shop orders
                    val value = (if (state.deliveryType.isPickupOrShop()) null else effect.isWithoutDoorbell) ?: return@flow
                    userDoorbellSettings.saveWithoutDoorbell(value)
                    // State is read again here for the selected interval id, which becomes an
                    // empty string when no interval is chosen.
                    val result = repository.cartModifyWithResult(
                        generateHealthInfo(),
                        states.first().deliveryIntervalsState.interval?.id.orEmpty(),
                        null,
                        value,
                        isB2bUser = false
                    )
                    when (result) {
                        is NetworkResult.Error -> Unit
                        is NetworkResult.Success -> Unit
                    }
                }
            }
    }
}
