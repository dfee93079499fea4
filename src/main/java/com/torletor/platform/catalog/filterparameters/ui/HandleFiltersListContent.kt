/*
 * Captures the view state, intent callback and keyboard controller, and renders HandleFiltersList
 * with them when invoked as composable content.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState

internal class HandleFiltersListContent(
    private val state: FilterParametersViewState,
    private val onIntent: (FilterParametersIntent) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = HandleFiltersList(state, onIntent, keyboardController)
}
