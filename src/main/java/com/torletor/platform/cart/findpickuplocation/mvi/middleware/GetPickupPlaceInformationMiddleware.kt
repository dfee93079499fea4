/*
 * Turns each pickup-place-info Start effect into a lookup of the order-desk info for one store,
 * then answers with a Success or Error effect.
 */
package com.torletor.platform.cart.findpickuplocation.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetPickupPlaceInformationMiddleware(
    private val storeAlias: String,
    private val pickupMethodsRepository: PickupMethodsRepository,
    private val logger: LentaLogger
) : (Flow<FindPickupLocationEffect>, Flow<*>) -> Flow<FindPickupLocationEffect> {

    override fun invoke(
        effectFlow: Flow<FindPickupLocationEffect>,
        stateFlow: Flow<*>
    ): Flow<FindPickupLocationEffect> {
        // Only Start effects are consumed; every other effect on the input stream produces no
        // output from this middleware.
        return effectFlow
            .filterIsInstance<FindPickupLocationEffect.GetPickupPlaceInfo.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        // The store alias is fixed in the constructor, so every Start handled by
                        // this instance queries the same store.
                        when (val networkResult = pickupMethodsRepository.getStoreOrderDeskInfo(storeAlias)) {
                            is NetworkResult.Success -> emit(FindPickupLocationEffect.GetPickupPlaceInfo.Success(networkResult.data))
                            is NetworkResult.Error -> {
                                // The error is logged before the Error effect is emitted, so a
                                // failed lookup is both recorded and reported downstream.
                                logger.logError(
                                    responseError = networkResult.error,
                                    owningTeam = ErrorOwningTeam.CH
                                )
                                emit(FindPickupLocationEffect.GetPickupPlaceInfo.Error(networkResult.error))
                            }
                        }
                    }
                )
            }
    }
}
