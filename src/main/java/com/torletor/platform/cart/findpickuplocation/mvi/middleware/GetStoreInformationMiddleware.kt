/*
 * Turns each GetStoreInfo.Start action into one lookup of the store named by storeAlias, emitting
 * GetStoreInfo.Success with a mapped user store or GetStoreInfo.Error. It first searches the
 * repository's saved pickup store list and asks for the store by alias only when that list loads
 * but holds no match. Any failed call is logged with the same owning team before its error is
 * emitted. The states flow is never read.
 */
package com.torletor.platform.cart.findpickuplocation.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect.GetStoreInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the middleware as a function type, so invoke does all the work.
 */
class GetStoreInformationMiddleware(
    private val storeAlias: String,
    private val pickupMethodsRepository: PickupMethodsRepository,
    private val logger: LentaLogger
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> {
        return actions
            .filterIsInstance<FindPickupLocationEffect.GetStoreInfo.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        val team = ErrorOwningTeam.CH
                        when (val savedResult = pickupMethodsRepository.getSavedPickupStoreList()) {
                            is NetworkResult.Success -> {
                                val pickupStoreList = savedResult.data
                                // A null saved list counts as no match and leads to the alias
                                // request; with duplicate aliases, find keeps the first.
                                val storeFromList = pickupStoreList?.find { it.alias == storeAlias }
                                if (storeFromList != null) {
                                    emit(GetStoreInfo.Success(StoreMapper.mapPickupStoreToUserStore(storeFromList)))
                                } else {
                                    // The store is not among the saved ones, so load it by its alias
                                    when (val storeResult = pickupMethodsRepository.getStoreByAlias(storeAlias)) {
                                        is NetworkResult.Success -> {
                                            // A Success carrying null data throws
                                            // NullPointerException inside the flow instead of
                                            // emitting Error.
                                            val store = storeResult.data!!
                                            emit(GetStoreInfo.Success(StoreMapper.mapPickupStoreToUserStore(store)))
                                        }
                                        is NetworkResult.Error -> {
                                            // The cast throws ClassCastException if the repository
                                            // reports an error of another type.
                                            val networkError = storeResult.error as BaseNetworkError
                                            logger.logError(responseError = networkError, owningTeam = team)
                                            emit(GetStoreInfo.Error(networkError))
                                        }
                                    }
                                }
                            }
                            is NetworkResult.Error -> {
                                // When the saved list fails to load, the alias request is skipped.
                                val networkError = savedResult.error as BaseNetworkError
                                logger.logError(responseError = networkError, owningTeam = team)
                                emit(GetStoreInfo.Error(networkError))
                            }
                        }
                    }
                )
            }
    }
}
