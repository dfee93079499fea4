/*
 * Lazy-list item for the limits block. It draws a top gap, then LimitsBlock with the delivery view
 * state, both animated totals and the shared expanded flag. The two callbacks of LimitsBlock both
 * lead into the single onClick that takes Any?.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState

class ScrollableBlockLambda14(
    private val state: CartFinishViewState,
    private val totalSum: Animatable<Int, AnimationVector1D>,
    private val totalSumPreviousChange: Animatable<Int, AnimationVector1D>,
    private val isExpanded: MutableState<Boolean>,
    private val onClick: (Any?) -> Unit
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        // Any one true flag collapses the gap to 0.dp. For example, a visible address tab alone
        // gives 0.dp. Only when all four flags are false is the gap 20.dp.
        val spacerHeightLimits = if (state.cartViewState.tabSelectedAddress.isVisible ||
            state.expCartSwitchReceivingMethod ||
            state.isNonClickAreaNoPickupVisible ||
            state.isMissionUnavailableNonClickAreaVisible
        ) 0.dp else 20.dp
        Spacer(modifier = Modifier.height(spacerHeightLimits))
        val viewState = state.deliveryViewState()
        // An expand request reaches onClick as null. The wrapper is remembered on onClick, so it
        // stays the same instance until that callback changes.
        val onExpandedChange = remember(onClick) { val function: () -> Unit = fun() { onClick(null) }; function }
        // An offer id is passed through unchanged. A null offer id therefore reaches onClick in
        // the same form as an expand request.
        val onOfferClick = remember(onClick) { val function: (String?) -> Unit = fun(offerId: String?) { onClick(offerId) }; function }
        LimitsBlock(
            viewState = viewState,
            totalSum = totalSum,
            totalSumPreviousChange = totalSumPreviousChange,
            isExpanded = isExpanded,
            onExpandedChange = onExpandedChange,
            onOfferClick = onOfferClick,
        )
    }
}
