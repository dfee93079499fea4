/*
 * Draws a row of price tabs where each tab shows a pill with a count, an optional stamps icon and
 * a price line below it. Clicks give haptic feedback and then pass the tab index to the caller.
 * `withParts100K` decides whether the price is built from separate parts or taken as one ready
 * string.
 */
package com.torletor.platform.goods.android.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.extensions.performHaptic

/**
 * Selection is controlled from outside: `selectedIndex` goes straight to `Tabs`, and clicks only
 * report an index through `onTabSelected`.
 */
@Composable
fun StampsTabs(
    items: List<StampsTabItem>,
    selectedIndex: Int,
    withParts100K: Boolean,
    onTabSelected: (index: Int) -> Unit,
    bottomPadding: Dp = 24.dp,
) {
    // The view is read here during composition because the click lambda runs outside composition,
    // where `LocalView.current` cannot be read.
    val view = LocalView.current
    val largeSpacing = LocalAppDimens.current.largeSpacing
    // The whole strip is inset by `largeSpacing` on both sides and by `bottomPadding` (24dp unless
    // given) below.
    Tabs(
        list = items,
        selectedIndex = selectedIndex,
        onTabClick = {
            view.performHaptic()
            onTabSelected(it)
        },
        modifier = Modifier
            .padding(start = largeSpacing, end = largeSpacing, bottom = bottomPadding),
    ) { item ->
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.TopCenter)
                .clip(RoundedCornerShape(50))
                .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
                .padding(
                    horizontal = LocalAppDimens.current.mediumSpacing,
                    vertical = LocalAppDimens.current.smallSpacing,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The surrounding row is clipped to a 50 percent corner radius before its background
            // is drawn, so it renders as a pill placed 10dp below the tab's top edge.
            Texts.CaptionBold(
                item.count,
                color = LocalAppColors.current.mainPrimary,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            // When shown, the icon sits `smallSpacing` after the count and takes 15dp in total:
            // 13dp plus 1dp of padding on each side.
            if (item.hasStampsImage) {
                Image(
                    painter = painterResource(PlatformPaletteContainer.get().drawables.stamps),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = LocalAppDimens.current.smallSpacing)
                        .padding(1.dp)
                        .size(13.dp),
                )
            }
        }

        // Both branches place the price centered with 38dp top padding, which keeps it below the
        // pill, and 10dp bottom padding.
        if (withParts100K) {
            val priceParts = item.priceParts

            // The 10.sp size goes through `nonScaledSp` before `styledPriceText` combines number,
            // fractional part and currency into one styled text.
            val styledPrice = styledPriceText(
                10.sp.nonScaledSp,
                priceParts.number,
                priceParts.fractional,
                priceParts.currency,
            )
            Texts.BodyBold(
                styledPrice,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 38.dp, bottom = 10.dp),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            // This branch shows `priceFull` as given, in the same position and style as the styled
            // branch.
            val ruble = item.priceFull
            Texts.BodyBold(
                text = ruble,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 38.dp, bottom = 10.dp),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
