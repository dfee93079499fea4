package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Адаптер для мидлвари расчёта ui-событий после выбора фильтра с поиска для аналитики
 */
class ChipsSelectedMiddlewareAdapter(
    chipSelection: (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.Chips.Select>,
    singleSelect: Boolean,
    chipIdOf: (state: GoodsSearchState) -> Long?,
    effectToChipId: (select: GoodsSearchEffect.Chips.Select) -> Long?,
    effectOnSelect: (select: GoodsSearchEffect.Chips.Select) -> GoodsSearchEffect,
    analytics: ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics,
    screenUuidOf: (state: GoodsSearchState) -> String,
    selectedCategoryOf: (state: GoodsSearchState, select: GoodsSearchEffect.Chips.Select) -> Category?,
    defaultChip: Category?,
    categoryLevel: (category: Category?) -> Long?,
) : ChipsSelectedMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.Chips.Select,
        Category,
        >(
    chipSelection,
    singleSelect,
    chipIdOf,
    effectToChipId,
    effectOnSelect,
    analytics,
    screenUuidOf,
    selectedCategoryOf,
    defaultChip,
    categoryLevel,
)
