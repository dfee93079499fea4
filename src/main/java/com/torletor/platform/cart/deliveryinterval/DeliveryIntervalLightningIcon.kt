/*
 * Draws a fixed lightning icon tinted with the theme's secondary text color. The null content
 * description marks it as decorative for accessibility services.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun DeliveryIntervalLightningIcon(
    value: String
) {
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_lightning_24),
        contentDescription = null,
        tint = LocalAppColors.current.textSecondary
    )
}
