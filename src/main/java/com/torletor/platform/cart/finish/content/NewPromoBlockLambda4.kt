/*
 * Composable body that calls Loading, ignoring its incoming p2 flags and passing
 * updateChangedFlags(1) instead.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class NewPromoBlockLambda4 : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        Loading(p1, updateChangedFlags(1))
    }
}
