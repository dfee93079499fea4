/*
 * Loads combo data for the combo carousel widget and pages through it. ensure fills the first
 * page. A widget with no previews is marked empty and end-reached without any loading; otherwise a
 * first page of six is loaded from offset zero and written back through an upsert. nextPage
 * appends later pages to the combos already loaded, and shouldEnsure decides whether ensure runs
 * at all. All loading goes through the injected ComboItemsPageLoader, and the pagination state is
 * rebuilt from the loader's result each time.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts
import com.torletor.platform.combo.items.ComboItemsPageLoader
import com.torletor.platform.netcliententity.NetworkResult

internal class CmsComboCarouselWidgetDataPlugin(
    private val pageLoader: ComboItemsPageLoader,
) : CmsWidgetDataPlugin {

    override val type: WidgetType = WidgetType.COMBO_CAROUSEL

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Any widget that is not a combo carousel, including null, is left untouched and reported
        // as a success with no trace id.
        val carouselWidget = widget as? CmsConstructorWidget.ComboCarousel
            ?: return NetworkResult.Success(EnsureUpdate.WithoutUpdate, null)
        val preview = carouselWidget.previews
        if (preview.isEmpty()) {
            return NetworkResult.Success(
                data = EnsureUpdate.Upsert(id) {
                    if (it is CmsConstructorWidget.ComboCarousel)
                        it.markFirstPageEmpty()
                    else it
                },
                traceId = null
            )
        } else {
            val combosPreview = preview.toComboPreviews()
            // The first page is fixed at six items from offset zero, whatever page size later
            // nextPage calls receive.
            val pageResult = pageLoader.loadPage(
                previews = combosPreview,
                pageSize = 6,
                offset = 0
            )
            // A loader error is passed through as is, and no upsert happens in that case.
            return when (pageResult) {
                is NetworkResult.Error -> NetworkResult.Error(pageResult.error)
                is NetworkResult.Success -> {
                    NetworkResult.Success(
                        EnsureUpdate.Upsert(id) { widget ->
                            val newState = pageResult.data.paginationState
                            if (widget is CmsConstructorWidget.ComboCarousel)
                                // The first page replaces any combos already loaded. The copy
                                // arguments are positional, so they must stay in the order of the
                                // PaginationState properties.
                                widget.copy(
                                    loadedCombos = pageResult.data.loadedCombos,
                                    paginationState = widget.paginationState.copy(
                                        getNextPageLoadingItemTypeByCounts(newState.isEndReached),
                                        false,
                                        newState.loadedItemsCount,
                                        newState.isEndReached,
                                        newState.totalItemsCount,
                                        false,
                                    )
                                ) else widget
                        },
                        pageResult.traceId
                    )
                }
            }
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ): PageResult {
        // A missing or non-carousel widget ends paging.
        val carouselWidget = widget as? CmsConstructorWidget.ComboCarousel
            ?: return PageResult.EndReached
        val preview = carouselWidget.previews
        // Paging stops without a network call once the offset reaches the preview count. For
        // example, with 6 previews an offset of 6 returns EndReached.
        if (limit.offset >= preview.size) {
            return PageResult.EndReached
        }

        val result = pageLoader.loadPage(
            previews = preview.toComboPreviews(),
            pageSize = limit.limit,
            offset = limit.offset,
        )
        return when (result) {
            is NetworkResult.Error -> PageResult.Error(result.error)
            is NetworkResult.Success -> {
                val paginationState = result.data.paginationState
                // Unlike ensure, new combos are appended to those already loaded, and the passed
                // widget is copied directly. Only five positional arguments are given, so the
                // sixth PaginationState property keeps its current value.
                val updatedWidget = carouselWidget.copy(
                    loadedCombos = carouselWidget.loadedCombos.plus(result.data.loadedCombos),
                    paginationState = carouselWidget.paginationState.copy(
                        getNextPageLoadingItemTypeByCounts(paginationState.isEndReached),
                        false,
                        paginationState.loadedItemsCount,
                        paginationState.isEndReached,
                        paginationState.totalItemsCount,
                    )
                )
                PageResult.Page(
                    widget = updatedWidget,
                    endReached = paginationState.isEndReached
                )
            }
        }
    }

    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        val androidDynamicWidget = widget as? CmsConstructorWidget.ComboCarousel
        // Within a default route whose relation id matches the widget's, ensure runs only while
        // the first page is still loading. In every other case, including a null or different
        // widget, this returns true.
        return if (route is CmsDefaultRoute && androidDynamicWidget != null &&
            androidDynamicWidget.relationId == route.relationId
        )
            androidDynamicWidget.paginationState.isFirstPageLoading
        else true
    }

    companion object {

        /**
         * Resets pagination to an empty, end-reached state with no next-page loading item type and
         * zero loaded and zero total items. The two remaining flags are set to false.
         */
        internal fun CmsConstructorWidget.ComboCarousel.markFirstPageEmpty(): CmsConstructorWidget.ComboCarousel =
            copy(
                paginationState = CmsConstructorWidget.PaginationState(
                    null,
                    false,
                    0,
                    true,
                    0,
                    false
                )
            )
    }
}
