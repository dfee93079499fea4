/*
 * Restart block for the error state, behaving like the other one: it draws HandleError again from
 * the captured callback and error view state.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.ErrorViewState

/**
 * Recomposes the error state.
 *
 * @see HandleError
 */
internal class FilterParametersScreenContentLambda19(
    private val function: (FilterParametersIntent) -> Unit,
    private val state: ErrorViewState,
    private val flags: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit forced on, so 0 becomes 1 and 5 stays 5, and the
        // caller's changed value is not used.
        HandleError(function, state, composer, updateChangedFlags(flags or 1))
    }

}
