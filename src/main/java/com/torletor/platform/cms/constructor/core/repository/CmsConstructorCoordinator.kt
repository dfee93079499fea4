/*
 * Declares the structure session coordinator: suspending loads and synchronous page lifecycle
 * calls keyed by CmsPageKey. Each load reports success or failure through NetworkResult. Only
 * loadPage yields a structure. The places and widget loads yield Unit, so their results carry
 * nothing beyond success or failure.
 */
package com.torletor.platform.cms.constructor.core.repository

import com.lansatec.core.error.errors.BaseError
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

    /**
     * Takes both a query and a page key, and its error side is the broad BaseError, unlike the
     * places load, which narrows it to BaseNetworkError.
     */
    suspend fun loadPage(
        query: CmsPageQuery,
        key: CmsPageKey
    ): NetworkResult<CmsConstructorStructure, BaseError>

    /**
     * Load structure for "Places" screens.
     */
    suspend fun loadPlacesForScreen(
        screenKey: CmsPlacesScreenKey,
        pageKey: CmsPageKey?,
        categoryId: String?,
        searchToken: String?
    ): NetworkResult<Unit, BaseNetworkError>

    /**
     * The route and instance id together name one widget, and only success or a BaseError comes
     * back.
     */
    suspend fun ensureWidgetByRoute(
        route: WidgetRoute,
        widgetInstanceId: CmsWidgetInstanceId
    ): NetworkResult<Unit, BaseError>

    /**
     * Not suspending, so it receives a structure that was already built instead of fetching one.
     */
    fun restorePage(key: CmsPageKey, structure: CmsConstructorStructure)

    fun markPageStale(key: CmsPageKey)

    fun releasePage(key: CmsPageKey)

    fun clearPage(key: CmsPageKey)
}
