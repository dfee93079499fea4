/*
 * Supplies a state predicate that answers false for every goods details state.
 */
package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class FalseFlag : (GoodsDetailsState) -> Boolean {
    override fun invoke(state: GoodsDetailsState): Boolean =
        false
}
