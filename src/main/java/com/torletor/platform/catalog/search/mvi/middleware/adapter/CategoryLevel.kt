package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category

/**
 * Уровень к которому относится выбранная категория
 */
class CategoryLevel : (Category?) -> Long? {

    override fun invoke(category: Category?): Long? {
        // Null category or null level both give null; level widens to Long.
        return category?.level?.toLong()
    }
}
