/*
 * Draws one radio-button cell for each entry in the view state's action list, followed by a
 * confirm button. Tapping a cell sends only that action's id through onActionClick, and which cell
 * is checked is read back from the view state rather than kept here. Confirm sends the old and
 * selected action ids, and either id is null when its action is null.
 */
package com.torletor.platform.orderstatus.content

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
    onActionClick: (Int) -> Unit,
    onConfirm: (oldAction: Int?, selectedAction: Int?) -> Unit
) {
    // Large horizontal padding and a test tag applied to the whole column.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("NoProductBottomSheetContent")
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        // Cells follow list order, and each cell's bottom padding also separates the last cell
        // from the button, so an empty list shows only the spacer and the button.
        state.noProductActions.forEach { item ->
            val itemModifier = Modifier
                .padding(bottom = LocalAppDimens.current.largeSpacing)
                .testTag("NoProductBottomSheetItem")

            // The same flag disables both the radio button and the whole cell.
            val isEnabled = item.isEnabled
            val action = item.action

            // The subtitled body is used only when a description exists, so an action whose
            // description is null gets a title-only cell.
            val body = if (action.description != null) {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = action.text,
                    testTagTitle = "NoProductBottomSheetItemTitle",
                    subtitle = action.description,
                    testTagSubtitle = "NoProductBottomSheetItemSubtitle"
                )
            } else {
                CellBodyCenter.Title(
                    title = action.text
                )
            }
            // Keyed on the callback and the item, so the click lambda stays the same instance
            // across recompositions until either of them changes.
            val onClick = remember(onActionClick, item) {
                {
                    onActionClick(action.id)
                }
            }
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = body,
                    bodyEnd = CellBodyEnd.RadioButton(
                        onSelect = onClick,
                        enabled = isEnabled,
                        selected = item.isChecked
                    ),
                    enabled = isEnabled
                ),
                modifier = itemModifier
            )
        }

        // The button shows loading whenever the view state's isLoading is set.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("NoProductBottomSheetButtonDone"),
            text = stringResource(id = R.string.lp_cart_ready),
            isLoading = state.isLoading,
            onClick = remember(state, onConfirm) {
                { onConfirm(state.oldAction?.id, state.selectedAction?.id) }
            }
        )

        // Bottom gap below the button, matching the large spacing between cells.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
