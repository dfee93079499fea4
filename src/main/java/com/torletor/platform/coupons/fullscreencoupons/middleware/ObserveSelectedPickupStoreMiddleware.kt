package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware for observing the currently selected pickup address and mapping it to
 * [FullScreenCouponsEffect] to indicate the new selected pickup store.
 *
 * @property addressesService The AddressesService interface for working with addresses.
 */
internal class ObserveSelectedPickupStoreMiddleware(
    private val addressesService: AddressesService
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {
    /**
     * Ignores actions and states; output depends only on the cached selected pickup address. A
     * null address emits nothing, so the previously fetched store stays in place. transformLatest
     * drops any pending emission when a newer address arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> = addressesService
        .cachedSelectedPickupAddressFlow
        .map { it?.run { StoreMapper.mapPickupStoreToUserStore(this) } }
        .transformLatest { store ->
            emitAll(flow { store?.let { emit(FullScreenCouponsEffect.Initial.StoreFetched(it)) } })
        }
}
