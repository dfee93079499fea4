/*
 * Emits Promo.Load whenever the cached delivery mode changes its type, addressId or storeId. The
 * incoming actions and states are not read, so the output depends only on the service flow.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SearchMiddleware(
    private val logger: LentaLogger,
    private val addressesService: AddressesService
) : (Flow<*>, Flow<*>) -> Flow<ActionDetailEffect> {
    override operator fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<ActionDetailEffect> = addressesService.cachedDeliveryModeDataFlow
        .map {
            // Only these three fields decide what counts as a change. Null data maps to three
            // nulls, so going from null to data with any non-null field triggers a reload.
            Triple(
                it?.type,
                it?.addressId,
                it?.storeId
            )
        }
        .distinctUntilChanged()
        // Skip the current value; reload only when the delivery mode changes
        .drop(1)
        .flatMapLatest {
            flow<ActionDetailEffect> {
                emit(ActionDetailEffect.Promo.Load)
            }
        }
}
