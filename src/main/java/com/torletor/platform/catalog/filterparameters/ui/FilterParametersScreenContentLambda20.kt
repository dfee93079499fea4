/*
 * Restart block for the filters list: invoking it re-runs HandleFiltersList with the captured
 * screen view state, intent callback and keyboard controller, so the list can be drawn again by
 * itself.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState

/**
 * Recomposes the filters list.
 *
 * @see HandleFiltersList
 */
internal class FilterParametersScreenContentLambda20(
    private val state: FilterParametersViewState,
    private val function: (FilterParametersIntent) -> Unit,
    private val controller: SoftwareKeyboardController
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is dropped and updateChangedFlags(49) is passed, the same
        // fixed value used by the app bar restart block.
        HandleFiltersList(state, function, controller, composer, updateChangedFlags(49))
    }

}
