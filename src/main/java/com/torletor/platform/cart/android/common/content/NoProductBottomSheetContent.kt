/*
 * Renders the no-product action choices as a column of radio-button cells, followed by a Done
 * button. Tapping a cell reports that action's id through onItemSelected but changes nothing
 * locally. The checked and enabled flags come only from state, so the caller must supply a new
 * state for a new selection to show. Done reports the previous and the currently selected action
 * ids through onDone.
 */
package com.torletor.platform.cart.android.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.noproductactions.NoProductActionsViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun NoProductBottomSheetContent(
    state: NoProductActionsViewState,
    onItemSelected: (Int) -> Unit,
    onDone: (oldActionId: Int?, newActionId: Int?) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("NoProductBottomSheetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        // Each action gets one cell; an empty list leaves only the spacers and the Done button.
        state.noProductActions.forEach { item ->
            val itemModifier = Modifier
                .padding(bottom = LocalAppDimens.current.largeSpacing)
                .testTag("NoProductBottomSheetItem")
            val action = item.action
            val description = action.description
            // Items with a description show it as a subtitle under the title
            val center = if (description != null) {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = action.text,
                    testTagTitle = "NoProductBottomSheetItemTitle",
                    testTagSubtitle = "NoProductBottomSheetItemSubtitle",
                    subtitle = description,
                    subtitleDoubleLine = true,
                )
            } else {
                CellBodyCenter.Title(title = action.text)
            }
            // The lambda is remembered per onItemSelected and item, so it is rebuilt only when
            // either changes and stays stable across recompositions.
            val onClick = remember(onItemSelected, item) { {
                onItemSelected(item.action.id)
            } }
            // item.isEnabled is passed both to the radio button and to the cell parameters.
            Cells.Cell(
                CellBodyParameters(
                    CellBodyStart.Empty,
                    center,
                    CellBodyEnd.RadioButton(onClick, item.isEnabled, item.isChecked),
                    item.isEnabled,
                ),
                itemModifier,
            )
        }

        // isLoading comes straight from state, so the caller decides when the button shows
        // progress.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("NoProductBottomSheetButtonDone"),
            text = stringResource(R.string.lp_cart_ready),
            isLoading = state.isLoading,
            onClick = remember(state, onDone) { {
                // Keyed on state, so each new state gives a lambda that reads its current actions.
                // Either id is null when that action is absent; for example, with no prior choice
                // and action 5 selected, this calls onDone(null, 5).
                onDone(state.oldAction?.id, state.selectedAction?.id)
            } }
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
