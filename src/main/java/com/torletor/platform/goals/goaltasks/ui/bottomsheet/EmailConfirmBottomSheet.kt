/*
 * Renders a sheet body that asks the user to confirm an email: a row with a letter icon and the
 * email message, a hint, a primary button that sends a code and a secondary button that changes
 * the email. All content and flags come from the EmailConfirm view state, and each tap is reported
 * through the callback as a GoalTasksIntent.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea

@Composable
fun EmailConfirmBottomSheet(
    confirm: BottomSheetViewState.Body.EmailConfirm,
    function: (GoalTasksIntent) -> Unit
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The end slot is Empty with a no-op click, so this row triggers no intent.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painter = painterResource(id = R.drawable.ic_core_uikit_postal_letter_24)),
            bodyCenter = CellBodyCenter.Title(title = confirm.emailMessage),
            bodyEnd = CellBodyEnd.Empty(onClick = {})
        )
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    NonClickArea(text = confirm.hint, modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing))
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    // While a send is running the button stays active and shows loading even if isPrimaryEnabled
    // is false, but the click lambda drops taps then, so no second SendCode is sent. The lambda is
    // remembered keyed on confirm and function, so each new state builds a fresh lambda rather
    // than keeping old flags.
    Buttons.PrimaryButton(
        text = confirm.primaryButtonText,
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        isActive = confirm.isPrimaryEnabled || confirm.isSendInProgress,
        isLoading = confirm.isSendInProgress,
        onClick = remember(confirm, function) {
            { if (confirm.isSendInProgress.not()) function.invoke(GoalTasksIntent.EmailConfirm.SendCode) }
        }
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    // The secondary button is only dimmed to half alpha when isSecondaryEnabled is false; its
    // click lambda ignores taps in that case instead.
    Buttons.SecondaryButton(
        text = confirm.secondaryButtonText,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .alpha(alpha = if (confirm.isSecondaryEnabled) 1f else 0.5f),
        onClick = remember(confirm, function) {
            { if (confirm.isSecondaryEnabled) function.invoke(GoalTasksIntent.EmailConfirm.ChangeEmail) }
        }
    )
    // Leaves space below the last button.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}
