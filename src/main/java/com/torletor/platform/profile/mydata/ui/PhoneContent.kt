/*
 * Compose UI for the phone row of a profile data screen and the bottom sheet used to change the
 * number. PhoneScreenContent shows the number from the view state and sends ChangePhone on tap.
 * PhoneChangeBottomSheet wraps BottomSheetContent in the uikit sheet, reporting closing as a PHONE
 * Sheet intent with false. Every user action leaves through the one onIntent callback, and the
 * caller's sheetState controls visibility.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

/**
 * The sheet body is an explanatory text followed by one primary button, padded 16dp on the sides
 * and bottom.
 */
@Composable
internal fun BottomSheetContent(onIntent: (MyDataIntent) -> Unit) =
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(top = 4.0.dp, bottom = 12.0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Texts.BodyMedium(
                text = stringResource(R.string.lp_profile_change_phone_full),
                textAlign = TextAlign.Left
            )
        }
        Box(
            modifier = Modifier.padding(top = 16.0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // remember keyed on onIntent keeps the same click lambda across recompositions until
            // the callback itself changes.
            Buttons.PrimaryButton(
                text = stringResource(R.string.lp_profile_write_to_chat),
                onClick = remember(onIntent) { { onIntent(MyDataIntent.Support) } },
            )
        }
    }

/**
 * onBottomSheetHide does nothing, so only the close click reports the sheet's state back through
 * onIntent.
 */
@Composable
internal fun PhoneChangeBottomSheet(
    sheetState: ModalBottomSheetState,
    onIntent: (MyDataIntent) -> Unit,
) = BottomSheetUiKit(
    data = BottomSheetData(
        title = stringResource(R.string.lp_profile_change_phone),
        content = { BottomSheetContent(onIntent) },
        onBottomSheetHide = {}
    ),
    onCloseClick = remember(onIntent) {
        // The close action is a suspend lambda that sends BOTTOM_SHEET_TYPE.PHONE with false.
        suspend { onIntent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.PHONE, false)) }
    },
    sheetState = sheetState,
) {}

/**
 * A null phoneNumber is shown as an empty string through orEmpty, and the "phone" tag lets tests
 * find the action text.
 */
@Composable
internal fun PhoneScreenContent(viewState: MyDataViewState, onIntent: (MyDataIntent) -> Unit) =
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(stringResource(R.string.lp_profile_phone)),
            bodyEnd = CellBodyEnd.ActionText(
                text = viewState.phoneNumber.orEmpty(),
                testTag = "phone",
                onClick = remember(onIntent) { { onIntent(MyDataIntent.ChangePhone) } },
            ),
            enabled = true,
        )
    )
