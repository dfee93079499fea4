/*
 * Turns the my-addresses effect and state streams into new effects along two paths. A
 * StartUserStores effect starts a user-store search; the search emits no effect and only logs an
 * error result. The cached pickup-address flow is held back until the state reports initialization
 * complete, then each changed list becomes a stores-updated effect. Both paths are merged and run
 * on the default dispatcher.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myaddresses.storesUpdatedEffect
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a function of the actions and state flows, so it can be invoked directly with both
 * streams.
 */
internal class SearchUserStoresMiddleware(
    private val dispatchers: AppDispatchers,
    private val addressesService: AddressesService,
    private val logger: LentaLogger
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {
    override fun invoke(
        actions: Flow<MyAddressesEffect>,
        state: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> {
        val uploadUserStores = actions
            .filterIsInstance<MyAddressesEffect.LoadAddresses.StartUserStores>()
            .transformLatest {
                emitAll(
                    flow<MyAddressesEffect> {
                        // Success results are ignored here; the inner flow finishes without
                        // emitting anything.
                        val result = addressesService.searchUserStores() as? NetworkResult.Error
                        if (result != null) {
                            logger.logError(responseError = result.error)
                        }
                    }
                )
            }

        // Keeps repeated state emissions with the same flag from re-triggering combine; for
        // example false, false, true yields only false, true.
        val initStateFlow = state.map { it.initCompleted }
            .distinctUntilChanged()

        // Cached stores are only passed on once initialization has completed.
        val updateUserStoresFlow = initStateFlow
            .combine(addressesService.cachedUserPickupAddressesFlow) { isInitComplete, cachedStores ->
                if (isInitComplete) cachedStores else null
            }
            .filterNotNull()
            // Re-emit only when store ids or their selection change.
            .distinctUntilChanged { old, new ->
                old.size == new.size && old.zip(new).all { (oldItem, newItem) ->
                    oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
                }
            }
            .map { stores ->
                val selectedStore = stores
                    .firstOrNull { it.isSelected == true }
                // selectedStore is null when no store has isSelected equal to true.
                storesUpdatedEffect(pickupStores = stores, selectedStore = selectedStore)
            }

        // Both branches run concurrently, and effects from either are passed on in the order they
        // arrive.
        return merge(uploadUserStores, updateUserStoresFlow)
            .flowOn(dispatchers.default)
    }
}
