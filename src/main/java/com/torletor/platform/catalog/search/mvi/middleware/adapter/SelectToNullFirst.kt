/*
 * Maps any select effect to a null category.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.Category

/**
 * Категория выбранного фильтра - null
 */
class SelectToNullFirst : (GoodsSearchEffect.Chips.Select) -> Category? {

    /**
     * The argument is never read, so every call gives null whatever the chipsId.
     */
    override fun invoke(select: GoodsSearchEffect.Chips.Select): Category? {
        return null
    }
}
