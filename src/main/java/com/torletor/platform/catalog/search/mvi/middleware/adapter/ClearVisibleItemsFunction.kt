/*
 * Supplies the ClearVisibleItems effect; every call returns that same object and takes no input.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class ClearVisibleItemsFunction : () -> GoodsSearchEffect {
    override fun invoke(): GoodsSearchEffect {
        return GoodsSearchEffect.ClearVisibleItems
    }
}
