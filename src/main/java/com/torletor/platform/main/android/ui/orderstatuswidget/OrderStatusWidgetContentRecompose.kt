/*
 * Holds the same eight values as OrderStatusWidgetContentBlock and makes the identical
 * OrderStatusWidgetContent call, passing the modifier, cards and callbacks through unchanged.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OrderStatusWidgetContentRecompose(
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
     * p2 is not read, and updateChangedFlags(1) forces execution. The argument order must match
     * OrderStatusWidgetContent's parameters, because several callbacks share the type (String) ->
     * Unit and a swap would still compile.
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
