/*
 * Wraps ForgottenItemsBigFooter and passes every parameter through under the same name without
 * change, so any handling of isVisible or canCheckoutNow happens inside that footer.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Renders the big checkout footer.
@Composable
private fun ForgottenItemsBigFooterSlot(
    modifier: Modifier,
    buttonText: String,
    canCheckoutNow: Boolean,
    isVisible: Boolean,
    onCheckoutClick: () -> Unit
) {
    ForgottenItemsBigFooter(
        modifier = modifier,
        buttonText = buttonText,
        canCheckoutNow = canCheckoutNow,
        isVisible = isVisible,
        onCheckoutClick = onCheckoutClick
    )
}
