/*
 * Shows the pickup-location help text as a bold label in the main primary color. A tap calls
 * onClick without a ripple, and the caller's modifier is extended rather than replaced.
 */
package com.torletor.platform.orderhistory.common.content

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
        modifier = modifier.clickableWithoutIndication { onClick() },
        color = LocalAppColors.current.mainPrimary
    )
}
