package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Адаптер для мидлвари расчёта ui-событий после выбора фильтра с поиска для аналитики
 */
class ChipsSelectedMiddlewareAdapter(
    analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments,
) : ChipsSelectedMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.Chips.Select,
        Category?,
        >(
    effectFilter = { it.filterIsInstance() },
    enableLogicOpenNewListing = false,
    waitForSortingLoad = { !it.sortingState.isInitLoading },
    openNewListing = null,
    chipsSelectedEffect = { GoodsSearchEffect.Chips.SelectedFilter(it.chipsId) },
    chipsSelectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        stateSelectedChipsId = { it.chipsState.selectedId.orEmpty() },
        effectSelectedChipsId = { it.chipsId },
        effectSelectedChipsName = { it.chipsName },
        sendChipsSelectedAnalytics = CatalogViewAction(analytics, arguments),
    ),
    screenUuid = { it.screenUuid },
    chips = { state, select -> state.chipsState.chips?.find { it.id == select.chipsId } },
    clearFiltersEffect = GoodsSearchEffect.ClearFilters,
    getChipsLevel = CategoryLevel(),
)
