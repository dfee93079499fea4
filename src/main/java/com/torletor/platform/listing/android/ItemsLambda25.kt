/*
 * Restart callback that draws Filters again with the captured click function, the current
 * composer, and updateChangedFlags(1) as its flags.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ItemsLambda25(
    changed: Int,
    private val function: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) = ItemsKt.Filters(function, p1, updateChangedFlags(1))
}
