/*
 * Renders the phone-entry screen by delegating entirely to EnterPhoneScreen with the given view
 * model.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.auth.phone.EnterPhoneViewModel

@Composable
private fun EnterPhoneScreenContent(
    model: EnterPhoneViewModel,
) {
    EnterPhoneScreen(model)
}
