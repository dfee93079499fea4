/*
 * Shows the pickup-location prompt as bold text in the main primary color, and calls onClick when
 * it is tapped, with no press indication.
 */
package com.torletor.platform.cart.android.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun FindPickupLocationButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The click handler is appended to the caller's modifier, so the caller's modifiers come
    // first.
    Texts.BodyBold(
        text = stringResource(id = R.string.lp_cart_how_find_pickup_location),
        modifier = modifier.clickableWithoutIndication { onClick.invoke() },
        color = LocalAppColors.current.mainPrimary,
    )
}
