/*
 * Shows the clear and done actions of the range filter: clear sends a Reset intent to the view
 * model, while done only clears focus.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent
import com.torletor.platform.catalog.rangefilteroneclick.viewstate.RangeFilterOneClickViewState

@Composable
internal fun RangeFilterResetContent(
    viewModel: RangeFilterOneClickViewModel,
    focusManager: FocusManager,
    filterState: State<RangeFilterOneClickViewState>,
) {
    // Clear is offered only while the current view state's canReset is true; reading
    // filterState.value here ties that choice to recomposition.
    ActionButtons(
        canShowClear = filterState.value.canReset,
        onClearClick = { viewModel.accept(RangeFilterOneClickIntent.Reset) },
        onDoneClick = { focusManager.clearFocus() },
    )
}
