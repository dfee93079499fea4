/*
 * Shows a bottom sheet with two radio-button cells for choosing the user's sex, and routes every
 * outcome through the single reduceState callback. SetUserSex wraps BottomSheetContent in
 * BottomSheetData and hands it to BottomSheetUiKit along with the caller's sheet state. Picking a
 * cell sends MyDataIntent.ChangeSex with 1 or 2, then closeBottomSheetEffect sends a Sheet intent
 * that hides the SEX sheet. The close button and the sheet's hide callback send only that Sheet
 * intent.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.user.User
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun BottomSheetContent(user: User?, reduceState: (MyDataIntent) -> Unit) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A cell is checked only when user.sexId equals its code, so a null user or any other
        // sexId leaves both cells unchecked.
        Cells.Cell(
            CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Title(stringResource(id = R.string.lp_profile_sex_male)),
                CellBodyEnd.RadioButton(
                    remember(reduceState) {
                        {
                            // The change intent is sent before the close intent, so the new value
                            // is dispatched before the sheet is hidden.
                            reduceState(MyDataIntent.ChangeSex(1))
                            closeBottomSheetEffect(reduceState)
                        }
                    },
                    true,
                    user?.sexId == 1
                ),
                true
            )
        )

        Cells.Cell(
            CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Title(stringResource(id = R.string.lp_profile_sex_female)),
                CellBodyEnd.RadioButton(
                    remember(reduceState) {
                        {
                            reduceState(MyDataIntent.ChangeSex(2))
                            closeBottomSheetEffect(reduceState)
                        }
                    },
                    true,
                    user?.sexId == 2
                ),
                true
            )
        )
    }
}

@Composable
fun SetUserSex(
    modalBottomSheetState: ModalBottomSheetState,
    user: User?,
    reduceState: (MyDataIntent) -> Unit,
) {
    // Each callback is remembered with reduceState as its key, so the same lambda instance is
    // reused across recompositions until reduceState changes.
    val bottomSheetData =
        BottomSheetData(
            title = "Укажите ваш пол",
            content = { BottomSheetContent(user, reduceState) },
            onBottomSheetHide = remember(reduceState) { { closeBottomSheetEffect(reduceState) } }
        )

    // Declared as a suspend lambda so it can be passed as onCloseClick; it only dispatches the
    // close intent.
    val dismiss = remember<suspend () -> Unit>(reduceState) { { closeBottomSheetEffect(reduceState) } }
    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = dismiss,
        sheetState = modalBottomSheetState
    ) {
    }
}

/**
 * Called after either selection and by both close callbacks; it sends false for the SEX sheet
 * whatever the sheet's current state.
 */
fun closeBottomSheetEffect(reduceState: (MyDataIntent) -> Unit) {
    reduceState(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.SEX, false))
}
