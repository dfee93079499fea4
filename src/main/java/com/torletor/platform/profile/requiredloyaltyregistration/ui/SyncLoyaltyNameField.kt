/*
 * Writes the loyalty name into the text field only when the text differs, putting the cursor at
 * the end; equal text leaves the existing selection untouched.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun syncLoyaltyNameField(
    loyaltyName: String,
    field: MutableState<TextFieldValue>
) {
    val current = field.value.annotatedString.text
    if (current != loyaltyName) {
        field.value = TextFieldValue(loyaltyName, selection = TextRange(loyaltyName.length))
    }
}
