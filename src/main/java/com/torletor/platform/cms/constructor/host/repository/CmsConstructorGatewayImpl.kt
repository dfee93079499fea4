/*
 * Adapts CmsConstructorRepository to CmsConstructorGateway by forwarding each call to one
 * repository method and re-wrapping its NetworkResult. Success payloads are mapped to constructor
 * models or wrapped ids. Errors are passed on with their traceId. Calls are independent and the
 * class holds no state besides the repository.
 */
package com.torletor.platform.cms.constructor.host.repository

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.core.models.errors.InvalidCmsPageQueryError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Host-local adapter over [CmsConstructorRepository] that maps repository
 * DTOs to constructor models.
 */
internal class CmsConstructorGatewayImpl(
    private val repository: CmsConstructorRepository,
) : CmsConstructorGateway {

    /**
     * Validates the query before any network call, then picks a repository endpoint depending on
     * whether a page id is present.
     */
    override suspend fun loadStructure(
        query: CmsPageQuery,
    ): NetworkResult<CmsConstructorStructure, BaseError> {
        // A query without a type id cannot be loaded and fails at once with
        // InvalidCmsPageQueryError.
        val pageKindId = query.typeId
            ?: return NetworkResult.Error(error = InvalidCmsPageQueryError)
        val preloadCount = query.preloadCount
        // Narrows the page id to Int through a Long range check; for example 3000000000 exceeds
        // Int.MAX_VALUE (2147483647), so the result is null and the query is rejected below.
        val pageId = query.pageId
            ?.toLong()
            ?.takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }
            ?.toInt()

        // A page id that does not fit into Int makes the query invalid.
        if (query.pageId != null && pageId == null) {
            return NetworkResult.Error(error = InvalidCmsPageQueryError)
        }

        // With a page id the page-specific endpoint is called without a delivery mode; without one
        // the general endpoint is called and receives displayedDeliveryMode.
        return when (
            val result = pageId?.let { resolvedPageId ->
                repository.getCmsConstructorWidgetsByPage(
                    pageTypeId = pageKindId,
                    pageId = resolvedPageId,
                    preloadCount = preloadCount,
                )
            } ?: repository.getCmsConstructorWidgets(
                pageTypeId = pageKindId,
                preloadCount = preloadCount,
                displayedDeliveryMode = query.displayedDeliveryMode,
            )
        ) {
            is NetworkResult.Success -> {
                val dto = result.data
                // Preloads are keyed by relationId, so if two share an id the later one wins;
                // descriptors keep the item order of the response.
                NetworkResult.Success(
                    data = CmsConstructorStructure(
                        name = dto.name,
                        preloads = dto.preloads.associateBy { it.relationId },
                        descriptors = dto.items.map { item ->
                            CmsConstructorWidgetDescriptor(
                                relationId = item.relationId,
                                type = item.type,
                            )
                        },
                    ),
                    traceId = result.traceId,
                )
            }

            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                originalThrowable = result.originalThrowable,
                traceId = result.traceId,
            )
        }
    }

    /**
     * Converts typed place ids to raw values for the repository and wraps the returned ids back
     * into CmsPlaceId, in the order the response lists them.
     */
    override suspend fun loadPlacesWidgets(
        placeIds: List<CmsPlaceId>,
        categoryId: String?,
        searchToken: String?,
    ): NetworkResult<List<Pair<CmsPlaceId, CmsConstructorWidget>>, BaseNetworkError> {
        // An empty id list returns an empty success with no traceId and makes no repository call.
        if (placeIds.isEmpty()) {
            return NetworkResult.Success(emptyList(), null)
        }

        return when (
            val result = repository.getPlacesWidgets(
                placeIds = placeIds.map { it.value },
                categoryId = categoryId,
                searchToken = searchToken,
            )
        ) {
            is NetworkResult.Success -> NetworkResult.Success(
                data = result.data.map { item ->
                    CmsPlaceId(item.placeId) to item.widget
                },
                traceId = result.traceId,
            )

            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                originalThrowable = result.originalThrowable,
                traceId = result.traceId,
            )
        }
    }

    /**
     * Passes the widget through unchanged; the error branch keeps the error and traceId but not
     * the original throwable.
     */
    override suspend fun loadWidgetData(
        widgetId: Int,
        pageSource: String?,
    ): NetworkResult<CmsConstructorWidget, BaseNetworkError> {
        return when (
            val result = repository.getCmsConstructorWidget(
                widgetId = widgetId,
                pageSource = pageSource,
            )
        ) {
            is NetworkResult.Success -> NetworkResult.Success(
                data = result.data,
                traceId = result.traceId,
            )

            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId,
            )
        }
    }

    /**
     * Any successful response is reported as true, whatever the repository returned as data.
     */
    override suspend fun hideClosableBanner(
        bannerId: Int,
    ): NetworkResult<Boolean, BaseNetworkError> {
        return when (val result = repository.hideClosableBanner(bannerId = bannerId)) {
            is NetworkResult.Success -> NetworkResult.Success(
                data = true,
                traceId = result.traceId,
            )

            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId,
            )
        }
    }
}
