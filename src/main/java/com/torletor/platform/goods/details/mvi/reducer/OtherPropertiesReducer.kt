/*
 * Handles the expand toggle for the other properties block. A click flips the expanded flag and
 * recomputes visibleProperties from allProperties, showing at most four properties when collapsed
 * and all of them when expanded.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

object OtherPropertiesReducer :
    (GoodsDetailsEffect.OtherProperties, GoodsDetailsState) -> GoodsDetailsState {
    @Suppress("ComplexMethod")
    override fun invoke(
        properties: GoodsDetailsEffect.OtherProperties,
        state: GoodsDetailsState
    ): GoodsDetailsState {
        return when (properties) {
            GoodsDetailsEffect.OtherProperties.ExpandClick -> {
                val isExpanded = state.otherPropertiesExpandable.isExpanded
                val allProperties = state.allProperties
                state.copy(
                    visibleProperties = allProperties?.let {
                        // isExpanded is read before the toggle. A click on an expanded list
                        // collapses it: 10 properties give 4 visible, 3 give 3. A null
                        // allProperties yields null visibleProperties.
                        if (isExpanded)
                            allProperties.subList(0, minOf(allProperties.size, 4))
                        else allProperties
                    },
                    otherPropertiesExpandable = state.otherPropertiesExpandable.swapExpand()
                )
            }
        }
    }
}
