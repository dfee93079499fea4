/*
 * Turns each saved-stores load request into a user-stores lookup and, if the lookup succeeds,
 * emits a follow-up effect that checks pickup availability by shop alias.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetSavedStoresMiddleware(
    private val addressesService: AddressesService
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<Any>,
        effects: Flow<Any>
    ): Flow<Any> =
        actions.filterIsInstance<CheckoutEffect.LoadResult.GetSavedStores>().transformLatest {
            emitAll(
                flow {
                    val result = addressesService.searchUserStores()
                    // Success emits the same effect whatever stores come back; an error emits
                    // nothing.
                    when (result) {
                        is NetworkResult.Success -> emit(CheckoutEffect.PickupMyself.CheckAvailablePickupOnShopByAlias)
                        is NetworkResult.Error -> Unit
                    }
                }
            )
        }
}
