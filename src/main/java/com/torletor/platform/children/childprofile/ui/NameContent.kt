/*
 * Renders the child's name either as an editable single-line field or as a read-only cell,
 * depending on which name state the caller passes. The editable path keeps its own text state,
 * filters each edit with the shared name regex and a length cap, and reports only accepted text
 * upward as a NameChanged intent. Focus is requested once when the input first appears.
 */
package com.torletor.platform.children.childprofile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue

import com.icemobile.lenta.prod.R
import com.torletor.platform.children.childprofile.intent.ChildProfileIntent
import com.torletor.platform.children.childprofile.viewstate.ChildProfileViewState
import com.torletor.platform.children.utils.NameValidator
import com.torletor.platform.entity.children.FieldsError
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.TextInputs

@Composable
internal fun NameContent(state: ChildProfileViewState.Name, onIntent: (ChildProfileIntent) -> Unit) {
    // The when is exhaustive over the two Name subtypes, so adding a subtype forces a branch here.
    when (state) {
        is ChildProfileViewState.Name.TextInput -> NameInput(state, onIntent = onIntent)
        is ChildProfileViewState.Name.FixedText -> NameFixedText(state)
    }
}

@Composable
fun NameFixedText(text: ChildProfileViewState.Name.FixedText) {
    // The label sits in the centre slot and the stored name in the end slot, with nothing at the
    // start.
    val title = CellBodyCenter.Title(
        title = stringResource(R.string.children_name_hint),
    )
    val subTitle = CellBodyEnd.Text(
        text = text.text,
    )

    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = title,
            bodyEnd = subTitle,
            false,
        ),
    )
}

@Composable
fun NameInput(input: ChildProfileViewState.Name.TextInput, onIntent: (ChildProfileIntent) -> Unit) {
    // remember has no key, so the initial text is read only on first composition; later changes to
    // input.text do not reset what the user is editing.
    val name = remember {
        val clearString = NameValidator.nameTrimRegex.replace(input.text, "")
        // Putting the selection at the cleaned length places the cursor after the last character.
        mutableStateOf(TextFieldValue(clearString, TextRange(clearString.length)))
    }
    val focusRequester = remember { FocusRequester() }

    TextInputs.SingleLineTextInput(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing,
            ),
        requester = focusRequester,
        value = name.value,
        onValueChange = remember(onIntent) {
            { textFieldValue: TextFieldValue ->
                val text = textFieldValue.text
                val cleared = NameValidator.nameTrimRegex.replace(text, "")
                val withoutSymbols = NameValidator.nameTrimRegex.replace(text, "")
                // Any character the regex removes makes the lengths differ and wins over the short
                // check; for example a clean "A" gives TOO_SHORT, while empty text gives NONE.
                val error = when {
                    withoutSymbols.length != text.length -> FieldsError.INVALID_SYMBOL
                    text.isNotEmpty() && cleared.length < 2 -> FieldsError.TOO_SHORT
                    else -> FieldsError.NONE
                }

                // Edits with invalid symbols or longer than 20 characters are ignored
                if ((error == FieldsError.NONE || error == FieldsError.TOO_SHORT) && text.length <= 20) {
                    // A TOO_SHORT edit is still shown and sent; the error value itself never
                    // leaves this lambda, so a rejected edit leaves the field at its last accepted
                    // value.
                    name.value = textFieldValue
                    onIntent(ChildProfileIntent.NameChanged(text))
                }
            }
        },
        title = stringResource(R.string.children_name_hint),
        enabled = true,
        options = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
    )

    RequestFocusLaunchedEffect(focusRequester)
}

@Composable
fun RequestFocusLaunchedEffect(focusRequester: FocusRequester) {
    // The constant key runs the effect once per entry into composition, after the input above has
    // attached the requester.
    LaunchedEffect(true) {
        focusRequester.requestFocus()
    }
}
