/*
 * Loads a CMS page by id through the coordinator and picks the first combo carousel from its
 * preloads, passing its title, id, name and previews to the combo listing. A failed load becomes
 * Result.Error carrying the same error, and a page with no carousel among its preloads becomes
 * Result.Empty.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.combolisting.mvi.middleware.ComboListingPayloadResolver
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Резолвер карусели для комбо-листинга.
 *
 * Логика:
 * 1. Грузим структуру с pageId = comboListingId
 * 2. Берём preloads — там должна быть 1 карусель
 * 3. Берём её title + previews и отдаём наверх
 *
 */
internal class CmsComboListingPayloadResolver(
    private val coordinator: CmsConstructorCoordinator,
) : ComboListingPayloadResolver {

    override suspend fun resolve(pageId: Long): ComboListingPayloadResolver.Result {
        // Type id 10 is fixed for every call, and preloadCount is not passed, so it keeps the
        // CmsPageQuery default that the key below reads back.
        val pageQuery = CmsPageQuery(
            typeId = 10,
            pageId = pageId,
        )

        // The key has the form "cms:typeId:pageId:preloadCount", so pageId 42 gives "cms:10:42:"
        // followed by the default preload count.
        val pageKey = CmsPageKey(
            value = "cms:${pageQuery.typeId}:${pageQuery.pageId}:${pageQuery.preloadCount}"
        )

        return when (val result = coordinator.loadPage(pageQuery, pageKey)) {
            is NetworkResult.Success -> {
                // Only the preload map's values are scanned, and widgets of any other type are
                // dropped; if several carousels exist, the first in the map's iteration order
                // wins.
                val comboCarousels = result.data.preloads
                    .values
                    .filterIsInstance<CmsConstructorWidget.ComboCarousel>()

                // Берём единственную карусель
                val carousel = comboCarousels.firstOrNull()
                    ?: return ComboListingPayloadResolver.Result.Empty

                // The carousel's relationId is turned into a string here, whereas
                // ComboCarouselViewState keeps it as an Int.
                ComboListingPayloadResolver.Result.Success(
                    title = carousel.title,
                    comboCarouselId = carousel.relationId.toString(),
                    comboCarouselName = carousel.widgetName,
                    previews = carousel.previews.toComboPreviews(),
                )
            }

            is NetworkResult.Error -> {
                ComboListingPayloadResolver.Result.Error(
                    error = result.error
                )
            }
        }
    }
}
