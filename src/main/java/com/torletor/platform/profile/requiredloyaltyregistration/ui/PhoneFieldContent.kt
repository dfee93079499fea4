/*
 * Renders PhoneField for the given phone text, with no change callback.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable

private class PhoneFieldContent(
    private val phone: String,
) {

    @Composable
    operator fun invoke() {
        PhoneField(phone = phone)
    }
}
