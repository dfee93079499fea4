/*
 * Turns each value of the addresses service's cached selected pickup address into an effect built
 * by the adapter, converting it to a user store first. The incoming effects and the state flow are
 * not read.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SelectedPickupStoreMiddleware<Effect, State>(
    private val addressesService: AddressesService,
    private val adapter: Adapter<Effect>
) : Middleware<Effect, State> {

    /**
     * The effect factory receives null when the cached address is null.
     */
    abstract class Adapter<Effect>(
        val selectedPickupStoreChanged: (store: UserStore?) -> Effect
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(act: Flow<Effect>, stateProvider: Flow<State>): Flow<Effect> {
        /**
         * Each inner flow emits once, so flatMapLatest yields one effect per address.
         */
        return addressesService.cachedSelectedPickupAddressFlow
            .map { store -> store?.let { StoreMapper.mapPickupStoreToUserStore(it) } }
            .flatMapLatest { store -> flow { emit(adapter.selectedPickupStoreChanged(store)) } }
    }
}
