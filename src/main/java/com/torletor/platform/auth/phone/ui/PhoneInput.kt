/*
 * Renders the phone number field and keeps its text digits-only and no longer than
 * phoneNumberLength. Each edit is filtered, and its selection and composition offsets are remapped
 * with filterPhoneInputFilteredOffset so the cursor stays beside the same digits. The filtered
 * value lives in local state, and onPhoneChanged fires only when the text itself changes. A
 * launched effect moves focus into the field while input is enabled and the sheet is closed;
 * otherwise it clears focus and hides the keyboard.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.lansatec.core.ui.phone.PhoneNumberVisualTransformation
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.TextInputs

@Composable
internal fun PhoneInput(
    phone: String,
    onPhoneChanged: (String) -> Unit,
    isTextInputEnabled: Boolean,
    isBottomSheetOpen: Boolean,
    isPhoneMasked: Boolean,
    isSubmitEnabled: Boolean,
    isSubmitError: String,
    modifier: Modifier = Modifier,
    phoneNumberLength: Int,
    isLastItem: Boolean
) {
    // The cursor starts at the end of the initial phone. The state is remembered without keys, so
    // later changes to the phone parameter do not reset it.
    var textFieldData by remember { mutableStateOf(TextFieldValue(phone, TextRange(phone.length, phone.length))) }
    val phoneInputFocusRequester = remember { FocusRequester() }
    val keyboardFocus = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Reruns whenever either flag changes. Failures from requestFocus are caught and printed
    // instead of being propagated out of the effect.
    LaunchedEffect(isTextInputEnabled, isBottomSheetOpen) {
        if (isTextInputEnabled && !isBottomSheetOpen) {
            runCatching {
                phoneInputFocusRequester.requestFocus()
            }.onFailure(Throwable::printStackTrace)
        } else {
            keyboardFocus.clearFocus(false)
            keyboardController?.hide()
        }
    }
    TextInputs.SingleLineTextInput(
        value = textFieldData,
        onValueChange = remember(phoneNumberLength, onPhoneChanged) {
            // Remembered with phoneNumberLength and onPhoneChanged as keys, so the handler is
            // rebuilt only when either of them changes.
            onInputChanged@{ value: TextFieldValue ->
                val newInputFiltered =
                    value.annotatedString.text.filter(Char::isDigit).take(phoneNumberLength)
                // Example: pasting "+1 (234)" filters to "1234". That differs from the raw text,
                // so selection and composition must be remapped onto the shorter string.
                val newInputTransformed = if (newInputFiltered != value.annotatedString.text) {
                    // Each offset maps to the number of digits before it. A cursor at 4 in "+1
                    // (234)" sits after "+1 (", which holds one digit, so it maps to 1. Results
                    // are clamped to the filtered length.
                    value.copy(
                        annotatedString = AnnotatedString(newInputFiltered),
                        selection = TextRange(
                            filterPhoneInputFilteredOffset(
                                value,
                                newInputFiltered,
                                value.selection.start
                            ),
                            filterPhoneInputFilteredOffset(
                                value,
                                newInputFiltered,
                                value.selection.end
                            )
                        ),
                        composition = value.composition
                            ?.let { range ->
                                TextRange(
                                    start = filterPhoneInputFilteredOffset(
                                        value,
                                        newInputFiltered,
                                        range.start
                                    ),
                                    end = filterPhoneInputFilteredOffset(
                                        value,
                                        newInputFiltered,
                                        range.end
                                    )
                                )
                            }
                            ?.takeIf { range -> !range.collapsed }
                    )
                } else {
                    // The text is already digits-only and within the length limit, so the value,
                    // selection and composition pass through unchanged.
                    value
                }
                // Only the selection or composition changed when the text stays the same
                val isMetaChanged = newInputTransformed.annotatedString.text == textFieldData.annotatedString.text

                // Stored even when only the cursor or composition moved, so the field reflects the
                // new selection.
                textFieldData = newInputTransformed
                // The parent is told only about real text changes, not about cursor moves.
                if (!isMetaChanged) {
                    onPhoneChanged(newInputTransformed.annotatedString.text)
                }
            }
        },
        title = stringResource(id = R.string.lp_auth_phone),
        hint = isSubmitError,
        highlighted = isSubmitEnabled && isSubmitError.isNotEmpty(),
        error = isSubmitEnabled,
        enabled = isTextInputEnabled,
        transformation = remember(isPhoneMasked) {
            // Remembered per isPhoneMasked, so a new transformation is built only when masking is
            // toggled.
            PhoneNumberVisualTransformation(isPhoneMasked)
        },
        options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        requester = phoneInputFocusRequester,
        modifier = modifier.testTag("EnterPhoneEditText")
    )
}

// Maps an offset in the unfiltered text to the matching offset in the digits-only text
private fun filterPhoneInputFilteredOffset(
    value: TextFieldValue,
    newFiltered: String,
    stringOffset: Int
): Int =
    value
        .annotatedString
        .text
        .take(stringOffset)
        .filter(Char::isDigit)
        .length
        .coerceIn(minimumValue = 0, maximumValue = newFiltered.length)
