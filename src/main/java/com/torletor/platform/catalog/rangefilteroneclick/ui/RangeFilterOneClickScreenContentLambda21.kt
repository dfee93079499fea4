/*
 * Holds the layout mode and two click callbacks so that ActionButtons can be run again against a
 * given Composer.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RangeFilterOneClickScreenContentLambda21(
    private val isCompact: Boolean,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The callbacks keep their stored order, and the incoming flags are replaced by
        // updateChangedFlags(1).
        ActionButtons(
            isCompact,
            onFirst,
            onSecond,
            composer,
            updateChangedFlags(1),
        )
    }
}
