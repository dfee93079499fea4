/*
 * Turns each GetCities effect into a CitiesFetched or CitiesFailed effect by loading the region
 * list from the pickup repository and mapping every region to a City. Failures are logged before
 * the failure effect is emitted. The states flow is never read. mapLatest cancels a load still in
 * flight when a newer GetCities arrives, so only the latest request yields a result.
 */
package com.torletor.platform.receivemethod.map.middleware.stores

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.useraddress.data.City
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class GetCitiesMiddleware(
    private val pickupMethodsRepository: PickupMethodsRepository,
    private val logger: LentaLogger
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect.Stores> {
    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect.Stores> {
        return effects
            .filterIsInstance<SelectOnMapEffect.Stores.GetCities>()
            .mapLatest {
                when (val regionList = pickupMethodsRepository.getRegionList()) {
                    is NetworkResult.Success -> {
                        // Each region keeps its name and has its id converted with toString to fit
                        // City's string id, so a region with id 7 becomes a City with id "7".
                        SelectOnMapEffect.Stores.CitiesFetched(
                            regionList.data.map { storeRegion ->
                                City(
                                    id = storeRegion.id.toString(),
                                    name = storeRegion.name
                                )
                            }
                        )
                    }

                    is NetworkResult.Error -> {
                        // When the error has no original throwable, a new IllegalStateException
                        // carrying the error text is built, so both the logger and CitiesFailed
                        // always get a non-null Throwable.
                        val th = regionList.originalThrowable
                            ?: IllegalStateException("Failed to load region list: ${regionList.error}")
                        logger.logError(th, owningTeam = ErrorOwningTeam.GR)
                        SelectOnMapEffect.Stores.CitiesFailed(th)
                    }
                }
            }
    }
}
