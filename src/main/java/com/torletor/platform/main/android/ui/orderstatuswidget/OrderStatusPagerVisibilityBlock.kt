/*
 * Re-runs PagerFullVisibilityEffect with the same pager state, cards and both callbacks, keeping
 * the caller's changed mask and adding only the force bit.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class OrderStatusPagerVisibilityBlock(
    private val  pagerState: PagerState,
    private val  cards: List<OrderStatusCardViewState>,
    private val  onCardViewed: (String) -> Unit,
    private val  onPageChanged: (Int) -> Unit,
    private val  changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * p2 is ignored, and changed or 1 preserves the bits recorded for the original call while
     * forcing the effect to execute again.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        PagerFullVisibilityEffect(
            pagerState,
            cards,
            onCardViewed,
            onPageChanged,
            p1,
            updateChangedFlags(changed or 1),
        )
    }

}
