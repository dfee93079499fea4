/*
 * Calls RatingRedesign with a captured modifier, start and end labels and effect callback, on the
 * Composer it receives.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class StatusCardRedesignLambda12(
    val modifier: Modifier,
    val startLabel: String,
    val endLabel: String,
    val onEffect: (OrderStatusEffect) -> Unit,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Whatever flags the caller supplies, the change flags passed on are always
     * updateChangedFlags(1).
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        RatingRedesign(
            modifier,
            startLabel,
            endLabel,
            onEffect,
            composer,
            updateChangedFlags(1)
        )
    }
}
