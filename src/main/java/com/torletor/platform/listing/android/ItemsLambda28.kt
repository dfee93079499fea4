/*
 * Restart callback that draws SingleFilterOneClick again with the captured chip and click handler
 * on the composer Compose supplies, always passing updateChangedFlags(7) as flags.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

class ItemsLambda28(
    private val click: SingleFilterOneClick,
    private val function: (String) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) =
        ItemsKt.SingleFilterOneClick(click, function, p1, updateChangedFlags(7))
}
