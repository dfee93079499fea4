/*
 * Wraps ForgottenItemsRedesignFooter and passes the modifier, CTA style, button text, checkout
 * flag, visibility flag and click callback through unchanged. Unlike the big footer slot, it also
 * carries a ForgottenItemsCtaStyle.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.forgottenitems.ForgottenItemsCtaStyle

// Renders the redesigned footer.
@Composable
private fun ForgottenItemsFooterSlot(
    modifier: Modifier,
    ctaStyle: ForgottenItemsCtaStyle,
    buttonText: String,
    canCheckoutNow: Boolean,
    isVisible: Boolean,
    onCheckoutClick: () -> Unit
) {
    ForgottenItemsRedesignFooter(
        modifier = modifier,
        ctaStyle = ctaStyle,
        buttonText = buttonText,
        canCheckoutNow = canCheckoutNow,
        isVisible = isVisible,
        onCheckoutClick = onCheckoutClick
    )
}
