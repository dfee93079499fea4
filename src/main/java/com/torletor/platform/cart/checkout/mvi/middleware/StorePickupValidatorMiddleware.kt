/*
 * Turns each CheckAvailablePickupOnShopByAlias effect into one ChangeVisibilityOfSwitch effect
 * that says whether the pickup switch is shown. The store check looks up the cached cart's store,
 * by alias through the pickup methods repository or else by id among cached pickup addresses. That
 * result is combined with the current state's delivery type, the switch repository's value and the
 * state's expFromStoreMyself flag.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.PickupMyself
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class StorePickupValidatorMiddleware(
    private val cartCache: CartCache,
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository,
    private val pickupMethodsRepository: PickupMethodsRepository,
    private val addressesService: AddressesService,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        boundStateFlow: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> = boundStateFlow.filterIsInstance<PickupMyself.CheckAvailablePickupOnShopByAlias>()
        .flatMapLatest {
            flow {
                // Reads a single snapshot of the state for this request, suspending until the
                // state flow emits.
                val currentState = states.first()
                emit(
                    PickupMyself.ChangeVisibilityOfSwitch(
                        isVisible = shouldShowPickupSwitch(currentState),
                    ),
                )
            }
        }

    private suspend fun shouldShowPickupSwitch(currentState: CheckoutState): Boolean {
        val cart = cartCache.getCart()
        val deliveryStoreId = cart?.deliveryStoreId
        val deliveryStoreAlias = cart?.deliveryStoreAlias
        // The alias takes priority over the id. A missing store, an unmatched id or a null
        // pickupEnable all give false: with no alias, id "42" and no cached address whose id is
        // 42, the find yields null and so false.
        val allowsPickup =
            if (deliveryStoreAlias != null) {
                isPickupEnabledByAliasStore(
                    storeAlias = deliveryStoreAlias,
                )
            } else if (deliveryStoreId != null) {
                addressesService.cachedUserPickupAddresses
                    .find { address -> address.id.toString() == deliveryStoreId }
                    ?.pickupEnable
            } else {
                null
            } ?: false

        // A null switch value counts as not switched.
        val expCanChangeOnPickup = currentState.deliveryType.isDelivery() ||
            pickupMyselfSwitchRepository.switched.value == true
        return allowsPickup && expCanChangeOnPickup && currentState.expFromStoreMyself
    }

    private suspend fun isPickupEnabledByAliasStore(
        storeAlias: String,
    ): Boolean {
        val result = pickupMethodsRepository.getStoreByAlias(
            alias = storeAlias,
        )

        return when (result) {
            is NetworkResult.Success -> result.data.pickupEnable

            is NetworkResult.Error -> {
                false
            }
        }
    }
}
