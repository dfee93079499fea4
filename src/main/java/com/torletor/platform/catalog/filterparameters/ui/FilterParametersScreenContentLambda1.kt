/*
 * Restart block for one checkbox row: invoking it re-runs HandleCheckbox with the captured
 * checkbox state, intent callback and optional keyboard controller, so that row can be drawn again
 * on its own.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Recomposes a checkbox.
 *
 * @see HandleCheckbox
 */
internal class FilterParametersScreenContentLambda1(
    private val state: CheckboxViewState,
    private val function: (FilterParametersIntent) -> Unit,
    private val controller: SoftwareKeyboardController?
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments go in the captured order with the composer after them; the caller's changed
        // value is dropped and updateChangedFlags(1) is passed instead.
        HandleCheckbox(state, function, controller, composer, updateChangedFlags(1))
    }

}
