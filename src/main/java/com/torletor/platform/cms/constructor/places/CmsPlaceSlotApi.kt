package com.torletor.platform.cms.constructor.places

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow

/**
 * Contract for reading CMS widget store entries by their [CmsPlaceId] and requesting widget visibility.
 */
interface CmsPlaceSlotApi {

    /** Observes the store entry of [place] on the page addressed by [pageKey]. */
    fun streamPlaceEntry(
        place: CmsPlaceId,
        pageKey: CmsPageKey?,
    ): Flow<CmsWidgetStoreEntry?>

    fun streamPlaceLoadGeneration(place: CmsPlaceId): Flow<Int>

    fun getPlaceEntry(
        place: CmsPlaceId,
        pageKey: CmsPageKey?,
    ): CmsWidgetStoreEntry?

    suspend fun ensureWidgetVisible(
        widgetInstanceId: CmsWidgetInstanceId,
        route: CmsDefaultRoute,
    ): NetworkResult<Unit, BaseError>
}
