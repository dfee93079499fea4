/*
 * Lazy-list item that consists only of a vertical gap. Its height is driven by the same four flags
 * as the first gap in ScrollableBlockLambda14.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState

class ScrollableBlockLambda15(
    private val state: CartFinishViewState
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        // The gap is 12.dp only when the address tab is hidden and the other three flags are all
        // false. Any single true flag gives 0.dp.
        val spacerHeightPromo = if (state.cartViewState.tabSelectedAddress.isVisible ||
            state.expCartSwitchReceivingMethod ||
            state.isNonClickAreaNoPickupVisible ||
            state.isMissionUnavailableNonClickAreaVisible
        ) 0.dp else 12.dp
        Spacer(modifier = Modifier.height(spacerHeightPromo))
    }
}
