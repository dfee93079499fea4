/*
 * Shows a modal bottom sheet with a five-step instruction list and a confirm button, and a show
 * flag controls whether it is open. FeedbackBottomSheet creates the sheet state, which starts
 * Hidden and rejects HalfExpanded. It passes that state to BottomSheetLaunchedEffects, which
 * animates the sheet whenever the flag changes and reports closes through onHide. The same state,
 * a title and BottomSheetContent go to BottomSheetUiKit. The close icon hides the sheet with an
 * animation, while the content button calls onHide directly and does not hide the sheet itself.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import kotlinx.coroutines.launch

@Composable
fun BottomSheetContent(
    onHide: () -> Unit
) {
    // The instruction list comes first and the button below it, both centred horizontally inside a
    // full-width column that is only as tall as its content.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            Instruction()
        }
        item {
            Button(onHide)
        }
    }
}

@Composable
fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    isShow: Boolean,
    onHide: () -> Unit
) {
    // Keyed on isShow, so this effect restarts only when the flag changes. A new value cancels a
    // running show or hide animation and starts the other one.
    LaunchedEffect(isShow) {
        if (isShow) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
    // Any way of closing (swipe, back, or show turning false) ends in Hidden, and this reports it
    // through onHide. The initial Hidden state is not reported, only a close after the sheet was visible.
    val wasVisible = remember { mutableStateOf(false) }
    // Runs again each time the settled sheet value changes. For example, Hidden to Expanded sets
    // wasVisible, and a later Expanded to Hidden then calls onHide once.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (wasVisible.value) onHide()
        } else {
            wasVisible.value = true
        }
    }
}

@Composable
fun Button(
    onClick: () -> Unit
) {
    // The padding is added after fillMaxWidth, so it insets the button within the full width
    // instead of widening it.
    val padding = LocalAppDimens.current.let {
        Modifier.padding(it.largeSpacing)
    }
    Buttons.PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .then(padding),
        text = stringResource(id = R.string.understand),
        onClick = onClick
    )
}

@Composable
fun FeedbackBottomSheet(
    show: Boolean,
    onHide: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // With HalfExpanded rejected, swipes and animations cannot settle at half height, so the sheet
    // moves only between Hidden and Expanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        }
    )
    // hide() suspends, so it runs in the composition's scope. The trailing Unit makes the lambda
    // return Unit instead of the launched Job.
    val hideBottomSheet = {
        coroutineScope.launch {
            state.hide()
        }
        Unit
    }
    BottomSheetLaunchedEffects(state, show, onHide)
    val data = BottomSheetData(
        title = stringResource(id = R.string.discovery_club_feedback_dialog_title),
        content = {
            BottomSheetContent(onHide)
        }
    )
    // A tap on the close icon animates the sheet to Hidden, and the currentValue effect then
    // reports that through onHide.
    BottomSheetUiKit(
        data = data,
        onCloseClick = { hideBottomSheet() },
        sheetState = state
    ) {}
}

@Composable
fun Instruction() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The order of these calls sets the order of the steps on screen, and each call pairs a
        // numbered icon with its text.
        InstructionStep(R.drawable.lp_core_uikit_number1_32, R.string.discovery_club_feedback_dialog_first_step)
        InstructionStep(R.drawable.lp_core_uikit_number2_32, R.string.discovery_club_feedback_dialog_second_step)
        InstructionStep(R.drawable.lp_core_uikit_number3_32, R.string.discovery_club_feedback_dialog_third_step)
        InstructionStep(R.drawable.lp_core_uikit_number4_32, R.string.discovery_club_feedback_dialog_fourth_step)
        InstructionStep(R.drawable.lp_core_uikit_number5_32, R.string.discovery_club_feedback_dialog_fifth_step)
    }
}

@Composable
fun InstructionStep(
    iconRes: Int,
    titleRes: Int
) {
    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = iconRes)
            ),
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(id = titleRes),
                titleDoubleLine = true
            ),
            bodyEnd = CellBodyEnd.Empty(
                onClick = {}
            ),
            false
        ),
        enabledOverride = false
    )
}
