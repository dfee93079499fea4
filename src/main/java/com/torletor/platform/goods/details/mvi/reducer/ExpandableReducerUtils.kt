/*
 * Copy helpers for Expandable state: overflow, once true, stays true, and each swap toggles
 * expansion.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.goods.details.mvi.GoodsDetailsState

fun GoodsDetailsState.Expandable.changeHasVisualOverflow(newHasVisualOverflow: Boolean) =
    copy(hasVisualOverflow = hasVisualOverflow || newHasVisualOverflow)

fun GoodsDetailsState.Expandable.swapExpand() = copy(isExpanded = !isExpanded)
