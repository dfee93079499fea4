/*
 * Restart callback that draws RangeFilterOneClick again with the captured chip and its click and
 * clear handlers.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.listing.android.filtersoneclick.RangeFilterOneClick

class ItemsLambda15(
    private val click: RangeFilterOneClick,
    private val onClick: (String) -> Unit,
    private val onClear: (String) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Runs each time Compose restarts this scope and uses the composer it is given; the flags
     * passed are always updateChangedFlags(7).
     */
    override fun invoke(p1: Composer, p2: Int) = ItemsKt.RangeFilterOneClick(click, onClick, onClear, p1, updateChangedFlags(7))
}
