package com.torletor.platform.cms.constructor.core.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Structure session coordinator.
 */
interface CmsConstructorCoordinator {

    suspend fun loadPage(
        query: CmsPageQuery,
        key: CmsPageKey
    ): NetworkResult<CmsConstructorStructure, BaseNetworkError>

    /**
     * Load structure for "Places" screens.
     */
    suspend fun loadPlacesForScreen(
        screenKey: CmsPlacesScreenKey,
        pageKey: CmsPageKey,
        placeId: String?,
        regionId: String?
    ): Any?

    suspend fun ensureWidgetByRoute(
        route: WidgetRoute,
        widgetInstanceId: CmsWidgetInstanceId
    ): NetworkResult<Unit, BaseNetworkError>

    fun restorePage(key: CmsPageKey, structure: CmsConstructorStructure)

    fun markPageStale(key: CmsPageKey)

    fun releasePage(key: CmsPageKey)

    fun clearPage(key: CmsPageKey)
}
