/*
 * Serves place slots by delegating to shared CMS services. Visibility requests go straight to the
 * coordinator by route. Entry reads and streams go to the widgets store under an id derived from
 * the place id and optional page key. Load generations come from the tracker's shared map of
 * per-place counters.
 */
package com.torletor.platform.cms.constructor.places

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.netcliententity.NetworkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DefaultCmsPlaceSlotApi(
    private val cmsConstructorCoordinator: CmsConstructorCoordinator,
    private val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
    private val placeLoadGenerationTracker: CmsPlaceLoadGenerationTracker
) : CmsPlaceSlotApi {

    override suspend fun ensureWidgetVisible(
        id: CmsWidgetInstanceId,
        route: CmsDefaultRoute
    ): NetworkResult<Unit, BaseError> {
        return cmsConstructorCoordinator.ensureWidgetByRoute(
            route = route,
            widgetInstanceId = id
        )
    }

    override fun getPlaceEntry(
        id: CmsPlaceId,
        key: CmsPageKey?
    ): CmsWidgetStoreEntry? {
        // get and stream use the same derived id, so a one-off read and a stream for the same
        // place and key address the same store entry.
        return cmsConstructorWidgetsStore.get(id.toStoreId(key))
    }

    override fun streamPlaceEntry(
        id: CmsPlaceId,
        key: CmsPageKey?
    ): Flow<CmsWidgetStoreEntry?> {
        return cmsConstructorWidgetsStore.stream(id.toStoreId(key))
    }

    override fun streamPlaceLoadGeneration(
        id: CmsPlaceId
    ): Flow<Int> {
        // The map is shared through the tracker, so every caller asking about one place receives
        // the same flow.
        val generations = placeLoadGenerationTracker.generations
        // The first request for a place creates a counter starting at 0, so subscribers get 0
        // before any generation is recorded.
        return generations.getOrPut(id) { MutableStateFlow(0) }
    }

    /**
     * Ids built here are prefixed with "place:". For example, place "banner" with key "home" gives
     * "place:banner:home", and with a null key gives "place:banner".
     */
    private fun CmsPlaceId.toStoreId(
        key: CmsPageKey?
    ): CmsWidgetInstanceId {
        return if (key == null) {
            CmsWidgetInstanceId(value = "place:$value")
        } else {
            CmsWidgetInstanceId(value = "place:$value:${key.value}")
        }
    }
}
