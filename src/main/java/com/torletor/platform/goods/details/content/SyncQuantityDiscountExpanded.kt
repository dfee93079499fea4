/*
 * Copies the view state's showQuantityDiscountLikeBottomSheet flag into the transition's target
 * state and leaves currentState for the running transition to update.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import com.torletor.platform.goods.details.GoodsDetailsViewState

internal fun syncQuantityDiscountExpanded(
    isExpanded: MutableTransitionState<Boolean>,
    viewState: GoodsDetailsViewState,
) {
    isExpanded.targetState = viewState.showQuantityDiscountLikeBottomSheet
}
