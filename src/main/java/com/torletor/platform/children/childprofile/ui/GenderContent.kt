/*
 * Renders the child profile's gender section in Compose, choosing the layout by the state's
 * variant: either a read-only cell with fixed text, or a header followed by one radio-button cell
 * per option. Tapping an option does not change the UI directly; it sends a GenderSelected intent
 * through onIntent, and the selection mark follows only from each button's isSelected flag in the
 * next state.
 */
package com.torletor.platform.children.childprofile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.children.childprofile.intent.ChildProfileIntent
import com.torletor.platform.children.childprofile.viewstate.ChildProfileViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

@Composable
fun GenderContent(
    state: ChildProfileViewState.Gender,
    onIntent: (ChildProfileIntent) -> Unit
) {
    when (state) {
        is ChildProfileViewState.Gender.RadioButtons -> GenderRadioButtons(
            buttons = state,
            onIntent = onIntent
        )

        is ChildProfileViewState.Gender.FixedText -> GenderFixedText(state)
    }
}

/**
 * Shows one cell: nothing at the start, the localized gender title in the center and the state's
 * text at the end, with no way to send an intent.
 */
@Composable
fun GenderFixedText(
    text: ChildProfileViewState.Gender.FixedText
) = Cells.Cell(
    CellBodyParameters(
        bodyStart = CellBodyStart.Empty,
        bodyCenter = CellBodyCenter.Title(stringResource(id = R.string.children_gender)),
        bodyEnd = CellBodyEnd.Text(text.text)
    )
)

@Composable
fun GenderRadioButtons(
    buttons: ChildProfileViewState.Gender.RadioButtons,
    onIntent: (ChildProfileIntent) -> Unit
) {
    // This header is drawn once above the options, padded with the theme's spacing and shown in
    // the secondary text color.
    Texts.Footnote1SemiBold(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = LocalAppDimens.current.mediumSpacing
        ),
        text = stringResource(id = R.string.children_gender),
        color = LocalAppColors.current.textSecondary
    )
    // Cells follow list order, and an empty list leaves only the header. Because enabled is always
    // true, every option can be tapped, including the one already selected.
    buttons.list.forEach { button ->
        Cells.Cell(
            CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(button.text),
                bodyEnd = CellBodyEnd.RadioButton(
                    onSelect = { onIntent(ChildProfileIntent.GenderSelected(button.gender)) },
                    enabled = true,
                    selected = button.isSelected
                ),
            )
        )

    }
}
