/*
 * Supplies the chips request effect; the state argument is ignored, so every call returns the same
 * Chips.Request object.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class ChipsRequestProvider : (GoodsSearchState) -> GoodsSearchEffect {
    override fun invoke(state: GoodsSearchState): GoodsSearchEffect = GoodsSearchEffect.Chips.Request
}
