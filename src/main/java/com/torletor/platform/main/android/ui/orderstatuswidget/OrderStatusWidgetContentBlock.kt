/*
 * Re-invokes OrderStatusWidgetContent with the captured modifier, card list and all six callbacks
 * whenever Compose supplies a Composer.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OrderStatusWidgetContentBlock(
    private val  modifier: Modifier,
    private val  cards: List<OrderStatusCardViewState>,
    private val  onCardViewed: (String) -> Unit,
    private val  onActionSelected: (String, String) -> Unit,
    private val  onRatingSelected: (String, Int) -> Unit,
    private val  onCloseClick: (String) -> Unit,
    private val  onDetailsClick: (String) -> Unit,
    private val  onPageChanged: (Int) -> Unit,
) : Function2<Composer?, Int, Unit> {
    /**
     * p2 is ignored, and updateChangedFlags(1) carries only the force bit. None of the caller's
     * earlier stability bits reach this rerun, so the widget content executes again.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        OrderStatusWidgetContent(
            modifier,
            cards,
            onCardViewed,
            onActionSelected,
            onRatingSelected,
            onCloseClick,
            onDetailsClick,
            onPageChanged,
            p1,
            updateChangedFlags(1),
        )
    }

}
