/*
 * Renders LoyaltyNameInput with the given text, error flag and change callback.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LoyaltyNameInputContent(
    private val modifier: Modifier,
    private val text: String,
    private val placeholder: String,
    private val isError: Boolean,
    private val errorMessage: String?,
    private val onTextChange: (String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The placeholder is shown as the field's label, and a null errorMessage becomes an empty
        // hint via orEmpty, so LoyaltyNameInput always receives a string.
        LoyaltyNameInput(
            modifier = modifier,
            value = text,
            label = placeholder,
            isError = isError,
            lettersHint = errorMessage.orEmpty(),
            onChange = onTextChange,
        )
    }
}
