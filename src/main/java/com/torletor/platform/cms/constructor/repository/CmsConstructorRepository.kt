/*
 * Describes suspending calls for constructor pages, widgets, places widgets and hiding banners.
 * Each call returns a NetworkResult typed with its payload on success and BaseNetworkError on
 * failure.
 */
package com.torletor.platform.cms.constructor.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.PlacesWidgetResult
import com.torletor.platform.cms.constructor.entity.actionpreview.GetPageInfo
import com.torletor.platform.netcliententity.NetworkResult

public interface CmsConstructorRepository {
    public suspend fun getCmsConstructorPageInfo(
        typeId: Int,
        pageId: Int,
    ): NetworkResult<GetPageInfo, BaseNetworkError>

    public suspend fun getCmsConstructorWidget(
        widgetId: Int,
        pageSource: String?,
    ): NetworkResult<CmsConstructorWidget, BaseNetworkError>

    /**
     * preloadCount and displayedDeliveryMode are nullable, so callers may leave them out.
     */
    public suspend fun getCmsConstructorWidgets(
        pageTypeId: Int,
        preloadCount: Int?,
        displayedDeliveryMode: DeliveryType?,
    ): NetworkResult<CmsConstructorData, BaseNetworkError>

    /**
     * Returns the same data type as getCmsConstructorWidgets, but is scoped by a page id as well
     * as a page type id, and takes no delivery type.
     */
    public suspend fun getCmsConstructorWidgetsByPage(
        pageTypeId: Int,
        pageId: Int,
        preloadCount: Int?,
    ): NetworkResult<CmsConstructorData, BaseNetworkError>

    /**
     * Takes several place ids at once and returns a list of results. categoryId and searchToken
     * may be null.
     */
    public suspend fun getPlacesWidgets(
        placeIds: List<String>,
        categoryId: String?,
        searchToken: String?,
    ): NetworkResult<List<PlacesWidgetResult>, BaseNetworkError>

    /**
     * The success payload is Unit, so callers learn only whether hiding succeeded.
     */
    public suspend fun hideClosableBanner(bannerId: Int): NetworkResult<Unit, BaseNetworkError>
}
