/*
 * Holds the model, isCompact and sizePx of a RangeFilterOneClickScreenContent call so that the
 * call can be run again with the same arguments against whatever Composer is passed in.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel

class RangeFilterOneClickScreenContentLambda1(
    private val model: RangeFilterOneClickViewModel,
    private val isCompact: Boolean,
    private val sizePx: Int,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not forwarded; a fixed value from updateChangedFlags(1) is passed
        // instead.
        RangeFilterOneClickScreenContent(
            model,
            isCompact,
            sizePx,
            composer,
            updateChangedFlags(1),
        )
    }
}
