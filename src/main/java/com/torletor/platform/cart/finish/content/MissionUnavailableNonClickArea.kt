/*
 * Draws a banner with no click handler: a full-width row holding a store icon and a line of text
 * on a rounded, secondary-coloured background. MissionUnavailableNonClickArea is the shared layout
 * and falls back to the mission-unavailable string when no text is passed. ShopPricesNonClickArea
 * reuses the same layout with a shop-prices string and the caller's modifier.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun ShopPricesNonClickArea(modifier: Modifier) {
    MissionUnavailableNonClickArea(
        modifier = modifier,
        text = stringResource(R.string.lp_cart_shop_prices_non_click_area)
    )
}

@Composable
fun MissionUnavailableNonClickArea(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.lp_cart_mission_unavailable_non_click_area),
) {
    // Modifier order matters here. The first padding comes before clip and background, so it sets
    // the banner in from the screen edges. The second padding comes after them, so it spaces the
    // icon and text inside the rounded box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .clip(RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.backgroundSecondary)
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_store_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalAppColors.current.mainPrimary
        )

        Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))

        val textColor = LocalAppColors.current.textPrimary

        Texts.FootnoteMedium(
            modifier = Modifier
                .weight(1f),
            color = textColor,
            text = text
        )
    }
}
