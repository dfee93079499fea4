/*
 * Captures every argument of OrderStatusCardContent, including the caller's changed and default
 * masks, so the card content can be run again with the same inputs from a Composer supplied later.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OrderStatusCardContentBlock(
    private val  modifier: Modifier,
    private val  state: OrderStatusCardViewState,
    private val  isExpanded: Boolean,
    private val  onCardViewed: (String) -> Unit,
    private val  onActionSelected: (String, String) -> Unit,
    private val  onRatingSelected: (String, Int) -> Unit,
    private val  onCloseClick: (String) -> Unit,
    private val  onDetailsClick: (String) -> Unit,
    private val  changed: Int,
    private val  default: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * p2 is not read. Instead, changed or 1 keeps the stability bits recorded for the first call
     * and sets the lowest bit, which marks the rerun as forced so OrderStatusCardContent executes
     * rather than skips. Three callbacks share the type (String) -> Unit, so swapping them in the
     * argument list would still compile.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // default is passed through untouched, so parameters the caller left defaulted stay
        // defaulted on rerun.
        OrderStatusCardContent(
            modifier,
            state,
            isExpanded,
            onCardViewed,
            onActionSelected,
            onRatingSelected,
            onCloseClick,
            onDetailsClick,
            p1,
            updateChangedFlags(changed or 1),
            default,
        )
    }

}
