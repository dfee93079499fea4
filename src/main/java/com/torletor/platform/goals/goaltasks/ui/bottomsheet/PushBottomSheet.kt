/*
 * Draws the push-notification consent body of a goal-task bottom sheet: a subtitle, one switch
 * cell and a Ready button, separated by spacers. Data flows one way: everything shown is read from
 * the Push view state, and every user action goes back out as a GoalTasksIntent through
 * sendIntent. The switch therefore only changes position once a new state with an updated
 * isEnabled is passed in.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

@Composable
internal fun PushBottomSheet(
    push: BottomSheetViewState.Body.Push,
    sendIntent: (GoalTasksIntent) -> Unit
) {
    // isUpdating marks a consent change in flight; while it is true, the cell and the Ready button
    // below are disabled.
    val busy = push.isUpdating
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(
            modifier = Modifier.padding(
                horizontal = LocalAppDimens.current.largeSpacing
            ),
            text = push.subtitle,
            color = LocalAppColors.current.textPrimary
        )
        Spacer(
            modifier = Modifier.height(
                height = LocalAppDimens.current.largeSpacing
            )
        )
        // The toggle can be sent two ways: the switch's onCheck, which checks isUpdating itself
        // because the switch stays enabled, and the cell's onClick, which sends the inverse of
        // push.isEnabled.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = push.optionTitle
                ),
                bodyEnd = CellBodyEnd.Switch(
                    checked = push.isEnabled,
                    onCheck = {
                        if (!push.isUpdating) {
                            // Sends the value the switch reports; for example, with isEnabled
                            // false, flipping the switch sends Toggle(isEnabled = true).
                            sendIntent(GoalTasksIntent.PushConsent.Toggle(isEnabled = it))
                        }
                    },
                    enabled = true
                ),
                enabled = true
            ),
            onClick = {
                sendIntent(GoalTasksIntent.PushConsent.Toggle(isEnabled = !push.isEnabled))
            },
            enabledOverride = !busy
        )
        Spacer(
            modifier = Modifier.height(
                height = LocalAppDimens.current.largeSpacing
            )
        )
        // Ready closes the sheet by sending ChangeShowState(false) and stays inactive while busy.
        Buttons.PrimaryButton(
            text = stringResource(id = R.string.lp_core_uikit_ready),
            onClick = {
                sendIntent(GoalTasksIntent.BottomSheet.ChangeShowState(false))
            },
            isActive = !busy,
            modifier = Modifier.padding(
                horizontal = LocalAppDimens.current.largeSpacing
            )
        )
        // Leaves mediumSpacing below the button at the bottom of the sheet.
        Spacer(
            modifier = Modifier.height(
                height = LocalAppDimens.current.mediumSpacing
            )
        )
    }
}
