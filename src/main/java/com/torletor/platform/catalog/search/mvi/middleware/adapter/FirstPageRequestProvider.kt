/*
 * Supplies the first-page items request effect; the state is ignored, so every invocation yields
 * the same FirstPage.Request effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

public class FirstPageRequestProvider : (GoodsSearchState) -> GoodsSearchEffect {
    override fun invoke(state: GoodsSearchState): GoodsSearchEffect = GoodsSearchEffect.Items.FirstPage.Request
}
