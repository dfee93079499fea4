/*
 * Renders one pager page as order status card content. Each page is fixed to the captured width,
 * the card is picked by page index, and cards shown here are never expanded.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private class OrderStatusCardPagerItem(
    private val  width: Dp,
    private val  cards: List<OrderStatusCardViewState>,
    private val  onCardViewed: (String) -> Unit,
    private val  onActionSelected: (String, String) -> Unit,
    private val  onRatingSelected: (String, Int) -> Unit,
    private val  onCloseClick: (String) -> Unit,
    private val  onDetailsClick: (String) -> Unit,
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    /**
     * p2 is the page index and must lie within cards, or cards[p2] throws. p1 and p4 are unused,
     * and fixed flag values are passed in place of p4.
     */
    override fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer?,
        p4: Int,
    ) {
        OrderStatusCardContent(
            Modifier.width(width),
            cards[p2],
            false,
            onCardViewed,
            onActionSelected,
            onRatingSelected,
            onCloseClick,
            onDetailsClick,
            p3,
            384,
            0,
        )
    }

}
