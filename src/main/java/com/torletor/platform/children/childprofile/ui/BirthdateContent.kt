/*
 * Renders the birthdate row of a child profile as one cell, with the layout chosen by the
 * Birthdate view state. BirthdateContent picks the composable from the state's subtype. A
 * FixedText state gives a read-only cell with a title and the state's text at the end. A
 * WithPicker state gives an icon cell where clicks call onShowPicker. Its center and end slots
 * change with whether subtitle and selectedDate are null.
 */
package com.torletor.platform.children.childprofile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.children.childprofile.viewstate.ChildProfileViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.extensions.rememberDoubleClickChecker

@Composable
internal fun BirthdateContent(
    state: ChildProfileViewState.Birthdate,
    onShowPicker: () -> Unit,
) {
    when (state) {
        is ChildProfileViewState.Birthdate.FixedText -> BirthdateFixedText(text = state)
        is ChildProfileViewState.Birthdate.WithPicker -> BirthdateWithPicker(picker = state, onBirthdateClick = onShowPicker)
    }
}

/**
 * No click handler is passed here, so this row only shows text.
 */
@Composable
internal fun BirthdateFixedText(
    text: ChildProfileViewState.Birthdate.FixedText,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(R.string.children_select_birthday),
            ),
            bodyEnd = CellBodyEnd.Text(
                text = text.text,
            ),
        ),
    )
}

@Composable
internal fun BirthdateWithPicker(
    picker: ChildProfileViewState.Birthdate.WithPicker,
    onBirthdateClick: () -> Unit,
) {
    // One checker is kept across recompositions and wraps every click path below, so the
    // whole-cell click and the trailing-slot click share it.
    val doubleClickChecker = rememberDoubleClickChecker()

    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_event_24),
            ),
            bodyCenter = picker.subtitle?.let {
                // A non-null subtitle gives a title with a subtitle; null falls back to the title
                // alone.
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.children_select_birthday),
                    subtitle = it,
                )
            } ?: CellBodyCenter.Title(
                title = stringResource(R.string.children_select_birthday),
            ),
            bodyEnd = picker.selectedDate?.let {
                // With a date set, the date text is the trailing action; with no date, a plus icon
                // takes its place.
                CellBodyEnd.ActionText(text = it, onClick = { doubleClickChecker.proceedWith(onBirthdateClick) })
            } ?: CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                onClick = { doubleClickChecker.proceedWith(onBirthdateClick) },
                enabled = false,
                tint = { LocalAppColors.current.mainPrimary },
            ),
        ),
        onClick = { doubleClickChecker.proceedWith(onBirthdateClick) },
    )
}
