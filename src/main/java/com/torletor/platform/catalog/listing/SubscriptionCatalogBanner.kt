/*
 * Draws a one-line clickable promo strip for the catalog listing from a subscription banner model.
 * A fixed-height box paints a left-to-right green gradient and holds a row with the banner text
 * and a trailing arrow icon. Taps go to the caller's handler.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Left and right stops of the banner's horizontal gradient; both are top-level and public.
 */
val SUBSCRIPTION_BANNER_GRADIENT_START = Color(0xFF029154)
val SUBSCRIPTION_BANNER_GRADIENT_END = Color(0xFF05DB18)

@Composable
fun SubscriptionCatalogBanner(
    banner: SubscriptionCatalogBanner,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Re-captured whenever the click handler or the banner's deeplink changes
    val rememberedOnClick = remember(onClick, banner.deeplink) { onClick }
    // Modifier order matters here. Padding comes before height and background, so the 6dp bottom
    // gap is neither painted nor clickable, and the strip measures 46dp in total with a 40dp
    // gradient.
    Box(
        modifier = modifier
            .testTag("SubscriptionCatalogBanner")
            .padding(bottom = 6.dp)
            .fillMaxWidth()
            .height(40.dp)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        SUBSCRIPTION_BANNER_GRADIENT_START,
                        SUBSCRIPTION_BANNER_GRADIENT_END
                    )
                )
            )
            .clickable(onClick = rememberedOnClick),
        contentAlignment = Alignment.CenterStart
    ) {
        // The 12dp horizontal inset keeps the text and icon off the strip's edges, and items are
        // centred vertically in the 40dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all the width left after the spacer and the 16dp icon, so
            // long text is cut to one line with an ellipsis instead of pushing the arrow out.
            Texts.FootnoteBold(
                text = banner.text,
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textTertiary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
            // The arrow is decorative, and its null content description keeps it out of
            // accessibility reading.
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_right_bg_primary_green_16),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
