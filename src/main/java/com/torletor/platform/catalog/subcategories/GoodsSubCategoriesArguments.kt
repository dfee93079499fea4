package com.torletor.platform.catalog.subcategories

import com.torletor.platform.goods.entity.CategoryAnalytics

/**
 * Группа аргументов для экрана GoodsSubCategories
 *
 * @property [appBarText] Текст заголовка подкатегорий
 * @property [parentId] Идентификатор родительской категории
 */
data class GoodsSubCategoriesArguments(
    val appBarText: String,
    val parentId: String,
    val categoryAnalytics: CategoryAnalytics
)
