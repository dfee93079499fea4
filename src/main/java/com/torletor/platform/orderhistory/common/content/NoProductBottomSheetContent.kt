/*
 * Renders each no-product action as a radio-button cell, followed by a done button. This
 * composable keeps no selection of its own: tapping a cell only passes the action id to
 * onActionSelected, so the caller must supply new state with updated isChecked flags. The done
 * button passes the old and selected ids.
 */
package com.torletor.platform.orderhistory.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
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
    onActionSelected: (checkedId: Int) -> Unit,
    onDoneClick: (oldId: Int?, newId: Int?) -> Unit
) {
    // Large spacing is used for the horizontal padding, the gap below each cell and the bottom
    // spacer, so edges and item gaps match.
    val spacing = LocalAppDimens.current.largeSpacing
    Column(
        modifier = Modifier
            .padding(horizontal = spacing)
            .testTag(tag = "NoProductBottomSheetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        // Items are drawn in list order; an empty list leaves only the top spacer above the done
        // button.
        state.noProductActions.forEach {
            // The item's isEnabled flag disables both the cell and its radio button. The checked
            // look comes only from isChecked, and a tap reports just the action id.
            Cells.Cell(
                modifier = Modifier
                    .padding(bottom = spacing)
                    .testTag(tag = "NoProductBottomSheetItem"),
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = if (it.action.description != null) {
                        // The subtitle, capped at one line, appears only when the action has a
                        // description; otherwise the cell shows the title alone.
                        CellBodyCenter.Subtitled.TitleWithSubtitle(
                            title = it.action.text,
                            testTagTitle = "NoProductBottomSheetItemTitle",
                            testTagSubtitle = "NoProductBottomSheetItemSubtitle",
                            subtitleMaxLines = 1,
                            subtitle = it.action.description
                        )
                    } else {
                        CellBodyCenter.Title(title = it.action.text)
                    },
                    bodyEnd = CellBodyEnd.RadioButton(
                        enabled = it.isEnabled,
                        selected = it.isChecked,
                        onSelect = {
                            onActionSelected(it.action.id)
                        }
                    ),
                    enabled = it.isEnabled
                )
            )
        }
        // Either id may be null when there is no old or selected action; isLoading switches the
        // button to its loading look.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag(tag = "NoProductBottomSheetButtonDone"),
            text = stringResource(id = R.string.lp_cart_ready),
            isLoading = state.isLoading,
            onClick = {
                onDoneClick(state.oldAction?.id, state.selectedAction?.id)
            }
        )
        Spacer(modifier = Modifier.height(spacing))
    }
}
