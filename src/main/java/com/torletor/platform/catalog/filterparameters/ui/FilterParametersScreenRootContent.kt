/*
 * Captures a view state and an intent callback, then renders FilterParametersScreenRoot with them
 * when invoked.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState

internal class FilterParametersScreenRootContent(
    private val state: FilterParametersViewState,
    private val onIntent: (FilterParametersIntent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = FilterParametersScreenRoot(state, onIntent)
}
