/*
 * Renders the gender row of the profile data screen as one cell whose content depends on whether
 * state.sexText holds a value. With no value, the cell shows a not-specified subtitle and an add
 * action; otherwise the title stands alone and the value itself is the action text. In both cases
 * a tap sends MyDataIntent.Sheet for BOTTOM_SHEET_TYPE.SEX with true, leaving the sheet to
 * whatever handles the intent.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun UserGender(
    state: MyDataViewState,
    onIntent: (MyDataIntent) -> Unit
) {
    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = when {
                // Null and empty text are treated alike here. The same test is repeated for the
                // action text below, so the centre and end of the cell always switch together.
                state.sexText.isNullOrEmpty() -> {
                    CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = stringResource(id = R.string.lp_profile_gender_of_a_person),
                        subtitle = stringResource(id = R.string.lp_profile_not_specified)
                    )
                }

                else -> {
                    CellBodyCenter.Title(stringResource(id = R.string.lp_profile_gender_of_a_person))
                }
            },
            bodyEnd = CellBodyEnd.ActionText(
                text = if (state.sexText.isNullOrEmpty()) stringResource(id = R.string.lp_profile_add) else state.sexText,
                testTag = "gender",
                onClick = remember(onIntent) { { onIntent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.SEX, true)) } }
            ),
            true
        )
    )
}
