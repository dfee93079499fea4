/*
 * Feeds the user's chosen pickup store into combo details: each value of the cached selected
 * pickup address flow is converted by StoreMapper into a user store and emitted as a
 * UserStoreFetched effect. Neither actions nor states are read.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class ObserveSelectedPickupStoreMiddleware(
    private val addressesService: AddressesService
) : Middleware<ComboDetailsEffect, ComboDetailsState> {

    override operator fun invoke(
        actions: Flow<ComboDetailsEffect>,
        states: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect> {
        // filterNotNull drops null values, so no effect is emitted while no pickup store is
        // selected.
        return addressesService.cachedSelectedPickupAddressFlow
            .filterNotNull()
            .map { store ->
                ComboDetailsEffect.UserStoreFetched(StoreMapper.mapPickupStoreToUserStore(store))
            }
    }
}
