/*
 * Function object that recomposes OrderDetailsScreen for the captured view model, passing
 * updateChangedFlags(1) as its flags.
 */
package com.torletor.platform.orderdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OrderDetailsScreenLambda9(
    private val model: OrderDetailsViewModel,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(1)
        OrderDetailsScreen(model, composer, changedFlags)
    }
}
