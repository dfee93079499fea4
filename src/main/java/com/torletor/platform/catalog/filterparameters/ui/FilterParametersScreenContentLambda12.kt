/*
 * Restart block for the button, identical in behaviour to the other one: it re-runs HandleButton
 * from the captured callback and enabled flag.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent

/**
 * Recomposes the button.
 *
 * @see HandleButton
 */
internal class FilterParametersScreenContentLambda12(
    private val function: (FilterParametersIntent) -> Unit,
    private val enabled: Boolean
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags and composer come before the callback here; the caller's changed value is ignored
        // in favour of updateChangedFlags(55).
        HandleButton(updateChangedFlags(55), composer, function, enabled)
    }
}
