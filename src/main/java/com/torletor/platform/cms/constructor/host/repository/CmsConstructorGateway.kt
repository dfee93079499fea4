/*
 * Declares the suspend contract for loading CMS constructor page structures and widgets and for
 * hiding closable banners. Every call returns a NetworkResult carrying either data or a typed
 * error.
 */
package com.torletor.platform.cms.constructor.host.repository

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Loads CMS constructor page structures and widgets as network results.
 */
interface CmsConstructorGateway {
    /**
     * Resolves a page query into a structure; errors use the wider BaseError type, so query
     * validation failures can be returned as well as network ones.
     */
    suspend fun loadStructure(
        query: CmsPageQuery,
    ): NetworkResult<CmsConstructorStructure, BaseError>

    /**
     * Returns widgets paired with the place id they belong to.
     */
    suspend fun loadPlacesWidgets(
        placeIds: List<CmsPlaceId>,
        categoryId: String?,
        searchToken: String?,
    ): NetworkResult<List<Pair<CmsPlaceId, CmsConstructorWidget>>, BaseNetworkError>

    /**
     * Loads one widget by its relation id, with optional extra parameters.
     */
    suspend fun loadWidgetData(
        relationId: Int,
        params: String?,
    ): NetworkResult<CmsConstructorWidget, BaseNetworkError>

    /**
     * Returns true on success.
     */
    suspend fun hideClosableBanner(
        bannerId: Int,
    ): NetworkResult<Boolean, BaseNetworkError>
}
