/*
 * Holds a title and a callback so that TitleRow can be run again against a given Composer.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RangeFilterOneClickScreenContentLambda19(
    changed: Int,
    private val title: String,
    private val function: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // TitleRow takes the flags and the composer before the title and the callback.
        TitleRow(updateChangedFlags(1), composer, title, function)
    }
}
