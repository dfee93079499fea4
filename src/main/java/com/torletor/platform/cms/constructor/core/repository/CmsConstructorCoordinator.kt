package com.torletor.platform.cms.constructor.core.repository

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure

/**
 * Structure session coordinator.
 */
internal interface CmsConstructorCoordinator {

    /**
     * The result is Any?, so this contract fixes no type; callers must check it at runtime, and
     * null is an allowed result.
     */
    suspend fun loadPage(
        query: CmsPageQuery,
        key: CmsPageKey
    ): Any?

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
    ): Any?

    fun restorePage(key: CmsPageKey, structure: CmsConstructorStructure)

    fun markPageStale(key: CmsPageKey)

    fun releasePage(key: CmsPageKey)

    fun clearPage(key: CmsPageKey)
}
