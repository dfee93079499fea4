/*
 * Restart block for the filter title: invoking it re-runs FilterTitle with the captured title
 * text.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes the filter title.
 *
 * @see FilterTitle
 */
internal class FilterParametersScreenContentLambda2(
    private val title: String
): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used; updateChangedFlags(1) always gives the flags.
        FilterTitle(title, composer, updateChangedFlags(1))
    }
}
