/*
 * Forwards the big CTA inputs unchanged to ForgottenItemsBigCtaContent, mapping buttonText to
 * text, subtitle to subText and textColor to contentColor, and keeps no state of its own.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Renders the big CTA text content.
@Composable
private fun ForgottenItemsBigCtaSlot(
    buttonText: String?,
    subtitle: String,
    canCheckoutNow: Boolean,
    textColor: Color
) {
    ForgottenItemsBigCtaContent(
        text = buttonText,
        subText = subtitle,
        canCheckoutNow = canCheckoutNow,
        contentColor = textColor
    )
}
