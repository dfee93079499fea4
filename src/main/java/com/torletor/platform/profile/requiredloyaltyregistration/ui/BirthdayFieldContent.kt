/*
 * Holds the birthday text, its optional error and a click callback, and renders them through
 * BirthdayField when invoked from composition.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable

private class BirthdayFieldContent(
    private val birthday: String,
    private val error: LoyaltyBirthdayFieldError?,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        BirthdayField(
            birthday = birthday,
            error = error,
            onClick = onClick,
        )
    }
}
