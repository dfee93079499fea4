/*
 * Draws one bottom-sheet choice as a row with the option's title and a trailing radio button, for
 * any value type T. The row itself knows nothing about what the choice means: it only hands
 * option.value back to the caller's onSelect.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun <T> BottomSheetOption(
    option: BottomSheetViewState.ChoiceOption<T>,
    onSelect: (T) -> Unit
) {

    // The radio button is drawn unselected, whatever the option; the choice reaches the caller
    // only through onSelect.
    val parameters = CellBodyParameters(
        bodyStart = CellBodyStart.Empty,
        bodyCenter = CellBodyCenter.Title(
            title = option.title
        ),
        bodyEnd = CellBodyEnd.RadioButton(
            onSelect = { onSelect(option.value) },
            enabled = true,
            selected = false
        ),
        enabled = true
    )

    // Tapping the row and tapping the radio button run the same call, so a tap anywhere on the row
    // sends option.value once.
    Cells.Cell(parameters = parameters, onClick = { onSelect(option.value) }, enabledOverride = true)
}
