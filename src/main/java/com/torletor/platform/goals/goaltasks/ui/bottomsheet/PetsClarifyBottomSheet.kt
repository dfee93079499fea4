/*
 * Draws the pet clarification body of a goal-task bottom sheet entirely from the given view state:
 * a padded list of title-and-checkbox cells, one per option, followed by a save button. The
 * function keeps no state of its own, so what is shown changes only when a new
 * BottomSheetViewState.Body.PetClarify is passed in.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun PetsClarifyBottomSheet(clarify: BottomSheetViewState.Body.PetClarify) {
    // While a save is in progress, this flag disables every checkbox and every cell; the save
    // button is not tied to it and follows saveButtonEnabled instead.
    val locked = clarify.saveInProgress
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column holds only the options, and its bottom padding of largeSpacing keeps
        // the list apart from the button.
        Column(
            modifier = Modifier.padding(
                bottom = LocalAppDimens.current.largeSpacing
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Cells follow the order of clarify.options, and each checkbox shows
            // option.value.isSelected; with an empty list only the button is shown.
            clarify.options.forEach { option ->
                Cells.Cell(
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = CellBodyCenter.Title(
                            title = option.title
                        ),
                        bodyEnd = CellBodyEnd.Checkbox(
                            checked = option.value.isSelected,
                            onCheck = { },
                            enabled = !locked
                        ),
                        enabled = !locked
                    ),
                    onClick = {},
                    enabledOverride = !locked
                )
            }
        }
        Buttons.PrimaryButton(
            text = stringResource(id = R.string.lp_core_goals_android_pets_task_save),
            isActive = clarify.saveButtonEnabled,
            modifier = Modifier.padding(
                horizontal = LocalAppDimens.current.largeSpacing
            )
        )
    }
}
