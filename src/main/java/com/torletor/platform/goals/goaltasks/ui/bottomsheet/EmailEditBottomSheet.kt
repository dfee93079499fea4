/*
 * Renders the body of a bottom sheet for editing an email address, driven by the EmailEdit view
 * state and reporting user actions through onIntent. The typed text lives in local Compose state
 * seeded from edit.email, and validation of that text drives both the error styling and the Save
 * button. Cancel and Save each hide the keyboard and emit a GoalTasksIntent. While edit.isSaving
 * is true, the input is disabled and Save shows its loading state.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

@Composable
fun EmailEditBottomSheet(
    edit: BottomSheetViewState.Body.EmailEdit,
    onIntent: (GoalTasksIntent) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val isFormSubmitted = remember { mutableStateOf(false) }
    // Keyed on edit.email, so a new email from the view state replaces the local text, while
    // typing alone keeps it across recompositions.
    var email by remember(key1 = edit.email) { mutableStateOf(edit.email) }
    // Turned on by typing or by pressing save; enables showing the format error
    var isValueChanged by remember { mutableStateOf(false) }
    val isSaving = edit.isSaving
    // Gated by isValueChanged, so a prefilled or empty value shows no format error until the user
    // types or presses Save.
    val isError = isValueChanged && EmailValidation.isValidationError(email)
    // Does not depend on isValueChanged, so an already valid prefilled address can be saved
    // without editing.
    val isEnabled = EmailValidation.isValid(email) && !isSaving

    // Keyed on Unit, so it runs once when the sheet enters composition, focusing the field and
    // raising the keyboard.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // Rejects any edit over 320 characters outright, so a 400-character paste leaves the previous
    // text in place. Clearing the field resets isValueChanged, which hides the error again.
    val onValueChange: (String) -> Unit = {
        if (it.length <= 320) {
            email = it
            isValueChanged = it.isNotEmpty()
        }
    }
    val inputColor = if (isError) LocalAppColors.current.accentRed else LocalAppColors.current.mainPrimary
    val descriptionColor = if (isError) LocalAppColors.current.secondaryRed else LocalAppColors.current.secondaryBlue
    // An empty hint when valid keeps the field free of error text.
    val errorDescription = if (isError) edit.invalidFormatText else ""

    val onCancel: () -> Unit = {
        keyboardController?.hide()
        onIntent(GoalTasksIntent.EmailEdit.Cancel)
    }

    // Setting isValueChanged first means an invalid entry reveals its error on Save even when
    // nothing is sent. Validity is checked on the untrimmed text, but the trimmed text is sent.
    val onSave: () -> Unit = {
        isValueChanged = true
        if (EmailValidation.isValid(email) && !edit.isSaving) {
            keyboardController?.hide()
            onIntent(GoalTasksIntent.EmailEdit.Save(email.trim()))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TextInputs.SingleLineTextInput(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("GoalsEmailEditInput"),
            value = email,
            title = edit.fieldTitle,
            hint = errorDescription,
            onValueChange = onValueChange,
            state = isFormSubmitted,
            error = isError,
            options = KeyboardOptions(
                keyboardType = KeyboardType.Email,
            ),
            enabled = !isSaving,
            titleColor = inputColor,
            requester = focusRequester,
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Never loading, so Cancel stays clickable during a save.
            Buttons.SecondaryButton(
                modifier = Modifier
                    .weight(1f)
                    .testTag("GoalsEmailEditCancel"),
                text = edit.cancelButtonText,
                isLoading = false,
                onClick = onCancel
            )
            Spacer(modifier = Modifier.width(12.dp))
            // isEnabled is false while saving, so OR-ing in isSaving keeps the button active while
            // it shows the loading indicator.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .weight(1f)
                    .testTag("GoalsEmailEditSave"),
                text = edit.saveButtonText,
                isLoading = isSaving,
                onClick = onSave,
                isActive = isEnabled || isSaving
            )
        }

        // Adds bottom spacing below the button row.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    }
}
