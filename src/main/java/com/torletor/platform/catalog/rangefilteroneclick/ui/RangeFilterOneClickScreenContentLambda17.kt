/*
 * Holds the arguments of a RangeInputFields call so it can be run again against a given Composer.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.rangefilteroneclick.viewstate.RangeFilterOneClickViewState

class RangeFilterOneClickScreenContentLambda17(
    private val state: RangeFilterOneClickViewState,
    private val isCompact: Boolean,
    private val onFirst: (String) -> Unit,
    private val onSecond: (String) -> Unit,
    private val onThird: (String) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the view state, the layout mode and three String callbacks in their stored order. The
     * incoming flags are replaced by the fixed value updateChangedFlags(24577).
     */
    override fun invoke(composer: Composer, flags: Int) {
        RangeInputFields(
            state,
            isCompact,
            onFirst,
            onSecond,
            onThird,
            composer,
            updateChangedFlags(24577),
        )
    }
}
