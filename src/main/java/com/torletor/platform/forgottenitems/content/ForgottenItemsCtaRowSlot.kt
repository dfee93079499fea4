/*
 * Chooses what goes inside the checkout button row. While isLoading is true it shows a sized
 * progress spinner, and otherwise it shows the CTA text with a fixed subtitle from string
 * resources. Both branches use the same contentColor, so the spinner matches the text it replaces.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens

// Renders the checkout button content: a spinner while loading, otherwise the CTA text.
@Composable
private fun RowScope.ForgottenItemsCtaRowSlot(
    isLoading: Boolean,
    contentColor: Color,
    buttonText: String?,
    canCheckoutNow: Boolean
) {
    if (isLoading) {
        // The spinner's size and stroke width come from LocalAppDimens, read from the current
        // composition.
        CircularProgressIndicator(
            modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize),
            color = contentColor,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    } else {
        // buttonText may be null here and is passed on as it is.
        ForgottenItemsBigCtaContent(
            text = buttonText,
            subText = stringResource(R.string.lp_forgottenitems_checkout_button),
            canCheckoutNow = canCheckoutNow,
            contentColor = contentColor
        )
    }
}
