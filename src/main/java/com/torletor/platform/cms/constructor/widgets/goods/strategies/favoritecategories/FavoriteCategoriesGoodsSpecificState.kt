package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

/**
 * Стейт для аналитики
 *
 * @property visibleItemsState - обработанные события видимых предметов в видьюпорте
 */
data class FavoriteCategoriesGoodsSpecificState(val visibleItemsState: Map<String, Boolean> = emptyMap())
