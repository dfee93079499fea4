/*
 * Lazy-list item for the mission-unavailable non-click area. It adds a small gap after the area
 * only when the limits block is shown.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.uikit.LocalAppDimens

class ScrollableBlockLambda12(
    private val state: CartFinishViewState
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        MissionUnavailableNonClickArea()
        // The Spacer is padded on every side, so its size is twice smallSpacing. With
        // isVisibleLimitsBlock false, nothing follows the area.
        if (state.isVisibleLimitsBlock) {
            Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
        }
    }
}
