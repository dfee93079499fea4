/*
 * Re-invokes OrderStatusStarRating with the captured modifier and star callback whenever Compose
 * supplies a Composer, ignoring p2.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OrderStatusStarRatingBlock(
    private val  modifier: Modifier,
    private val  onStarSelected: (Int) -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // updateChangedFlags(1) carries only the force bit, so the rating re-executes.
        OrderStatusStarRating(
            modifier,
            onStarSelected,
            p1,
            updateChangedFlags(1),
        )
    }

}
