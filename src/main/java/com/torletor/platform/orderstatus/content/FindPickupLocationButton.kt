/*
 * Shows a bold label from a string resource in the app's primary colour. Tapping it calls onClick
 * through clickableWithoutIndication, and the caller's modifier is applied before the click
 * handler.
 */
package com.torletor.platform.orderstatus.content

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
    Texts.BodyBold(
        text = stringResource(id = R.string.lp_cart_how_find_pickup_location),
        modifier = modifier
            .clickableWithoutIndication {
                onClick()
            },
        color = LocalAppColors.current.mainPrimary)
}
