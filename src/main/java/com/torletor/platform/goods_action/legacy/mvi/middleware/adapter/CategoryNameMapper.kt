/*
 * Maps a Category to a CategoryNameLoaded effect named after the category's parent.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

object CategoryNameMapper : (Category) -> ActionDetailEffect {
    /**
     * A null parentName yields an empty name rather than null.
     */
    override fun invoke(category: Category): ActionDetailEffect =
        ActionDetailEffect.Chips.CategoryNameLoaded(category.parentName.orEmpty())
}
