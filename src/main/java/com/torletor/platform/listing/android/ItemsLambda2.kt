/*
 * Restart callback that draws SingleSorting again with the captured text and click handler,
 * passing the current composer and updateChangedFlags(1).
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ItemsLambda2(changed: Int, private val text: String, private val onClick: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) = ItemsKt.SingleSorting(updateChangedFlags(1),
        p1, text, onClick)
}
