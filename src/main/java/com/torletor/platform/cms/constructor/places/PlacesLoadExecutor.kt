/*
 * Loads the CMS places for one screen and page through the coordinator. Only when the result is
 * NetworkResult.Success does it bump a generation counter for each place id the registry lists for
 * that screen; a counter seen for the first time is created at 0, so it becomes 1. The returned
 * Boolean is that success flag.
 */
package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.places.registry.CmsPlacesRegistryReader
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.netcliententity.NetworkResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate

internal class PlacesLoadExecutor(
    private val coordinator: CmsConstructorCoordinator,
    private val placesRegistry: CmsPlacesRegistryReader,
    private val generationTracker: CmsPlaceLoadGenerationTracker,
) {
    suspend fun load(params: CmsPlacesLoadParams): Boolean {
        val result = coordinator.loadPlacesForScreen(
            screenKey = params.screenKey,
            pageKey = params.pageKey,
            categoryId = params.categoryId,
            searchToken = params.searchToken,
        )
        if (result is NetworkResult.Success) {
            placesRegistry.placeIds(params.screenKey).forEach { placeId ->
                val generation = generationTracker.generations.getOrPut(placeId) { MutableStateFlow(0) }
                generation.getAndUpdate { it + 1 }
            }
        }
        return result is NetworkResult.Success
    }
}
