/*
 * Turns every value of the cached selected pickup address into effects for the goods details
 * screen. Each address is mapped to a user store, or null when none is selected. A new inner flow
 * then reads the current state once, reports the store and may ask for a reload. flatMapLatest
 * cancels the previous inner flow when a newer address arrives. The incoming effects flow is never
 * read here.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.LoadDetails
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.SelectedPickupStoreFetched
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ObserveSelectedPickupStoreMiddleware(
    private val addressesService: AddressesService
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        addressesService.cachedSelectedPickupAddressFlow
            .map { address: PickupStore? -> address?.let(StoreMapper::mapPickupStoreToUserStore) }
            .flatMapLatest { selectedPickupStore ->
                flow {
                    // The state is read before SelectedPickupStoreFetched is emitted, so the
                    // comparison below sees the store the goods were loaded for.
                    val initialState = states.first()

                    emit(SelectedPickupStoreFetched(selectedPickupStore))

                    // Reload the details only when goods are already loaded for another store
                    val addressChanged = selectedPickupStore != initialState.selectedPickupStore
                    val dataFetched = initialState.goods != Goods.EMPTY
                    // Example: goods are loaded for store A and the new store is B, so LoadDetails
                    // follows. If goods are still EMPTY, or the store is unchanged (including null
                    // to null), only the fetched effect is sent.
                    val shouldLoadDetails = dataFetched && addressChanged

                    if (shouldLoadDetails) emit(LoadDetails)
                }
            }
}
