/*
 * Lays out the range filter sheet: a tinted drag-bar image, the title row and the two range
 * inputs, with the reset and done buttons shown below while isVisible is true. The input callbacks
 * are small handler objects that either send intents to the view model or write into
 * inputFocusState, which the caller supplies. filterState is read during composition, so each new
 * view state recomposes the title, the fields and the buttons.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.viewstate.RangeFilterOneClickViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun RangeFilterContent(
    bottomPadding: Dp,
    isVisible: Boolean,
    focusManager: FocusManager,
    viewModel: RangeFilterOneClickViewModel,
    isEnabled: Boolean,
    filterState: State<RangeFilterOneClickViewState>,
    inputFocusState: MutableState<Boolean>,
) {
    // The outer column carries the bottom padding so that both the inputs and the animated buttons
    // sit above it.
    Column(
        modifier = Modifier.padding(bottom = bottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // A decorative drag handle, so it has no content description, tinted with the disabled
            // colour.
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
            )
            // Closing from the title row ends editing in the range inputs by clearing focus.
            TitleRow(
                title = filterState.value.filterName,
                onClose = { focusManager.clearFocus() },
            )
            // The two confirm handlers are remembered with viewModel as the key, so they are
            // rebuilt only when a different view model arrives. The focus setter has no key, so it
            // keeps the inputFocusState from the first composition.
            RangeInputFields(
                filterState.value,
                enabled = isEnabled,
                onFromValueValidationSucceeded = remember(viewModel) { RangeFilterConfirmedHandler(viewModel) },
                onToValueValidationSucceeded = remember(viewModel) { RangeFilterToConfirmedHandler(viewModel) },
                onFocusChanged = remember { FocusStateSetter(inputFocusState) },
            )
        }
        // Fully qualified to use the overload without the ColumnScope receiver
        androidx.compose.animation.AnimatedVisibility(visible = isVisible) {
            // Gets the State object rather than its value, so canReset is read inside the animated
            // content and the buttons still render during the exit animation.
            RangeFilterResetContent(
                viewModel = viewModel,
                focusManager = focusManager,
                filterState = filterState,
            )
        }
    }
}
