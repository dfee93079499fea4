/*
 * Maps any select effect to a null Long id.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

/**
 * Ид выбранного фильтра - null
 */
class SelectToNullSecond : (GoodsSearchEffect.Chips.Select) -> Long? {

    /**
     * The result never depends on the argument.
     */
    override fun invoke(select: GoodsSearchEffect.Chips.Select): Long? {
        return null
    }
}
