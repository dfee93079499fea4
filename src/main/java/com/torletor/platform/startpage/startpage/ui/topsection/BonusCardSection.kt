/*
 * Draws the start-page loyalty banner in one of two looks. NewUserState picks the look from
 * isNewUser: true shows NewBanner, a full-width clickable picture, and false shows OldBanner, a
 * rounded gradient card with a title, a subtitle and a picture. Both looks run the same onClick.
 * Only OldBanner passes its layout coordinates to onPositioned, so callers get none while
 * isNewUser is true.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.shadowLayer

@Composable
fun NewBanner(onClick: () -> Unit) {
    // FillWidth scales the picture to the full width, and its height follows the aspect ratio. A
    // null content description marks it as decorative for accessibility services.
    Image(
        painter = painterResource(id = R.drawable.start_page_ic_loyalty_cat),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun NewUserState(
    onClick: () -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit,
    isNewUser: Boolean
) {
    // onPositioned is never called in this branch, so any position a caller stored earlier stays
    // unchanged.
    if (isNewUser) {
        NewBanner(onClick)
    } else {
        OldBanner(onClick = onClick, onPositioned = onPositioned)
    }
}

@Composable
fun OldBanner(
    onClick: () -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) {
    // Offsets are in pixels, and the line is almost vertical. The blend runs from y=-140 to y=60,
    // so the card's top edge at y=0 is already 140/200 = 70% of the way to the bottom color.
    // Everything below 60px is solid bottom color.
    val gradient = Brush.linearGradient(
        0f to LocalAppColors.current.loyaltyBannerGradientTop,
        1f to LocalAppColors.current.loyaltyBannerGradientBottom,
        start = Offset(x = 150f, y = -140f), end = Offset(x = 151f, y = 60f)
    )

    // Padding comes first, so the shadow, background and click area sit above a 12dp gap. The
    // coordinates reported to onPositioned also exclude that gap. The clip comes after the
    // background, so the click ripple is cut to the 16dp corners.
    Box(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .shadowLayer(
                color = Color.Black.copy(alpha = 0.2f),
                offsetX = 12.dp,
                offsetY = 12.dp,
                blurRadius = 16.dp,
                cornerRadius = 0.dp
            )
            .background(gradient, shape = RoundedCornerShape(16.dp))
            .clip(shape = RoundedCornerShape(16.dp))
            .onGloballyPositioned { onPositioned(it) }
            .clickable(onClick = onClick)
            .testTag("NewUserBonusCard"),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 12.dp)
                    .padding(start = LocalAppDimens.current.largeSpacing)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.Headline(
                    text = stringResource(R.string.lp_start_page_card_one_create_card_title),
                    color = LocalAppColors.current.textTertiary
                )
                Texts.Footnote1Medium(
                    text = stringResource(R.string.lp_start_page_card_one_create_card_subtitle),
                    modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
                    color = LocalAppColors.current.textTertiary
                )
            }
            // The offset moves the picture 4dp right and 6dp down without changing the row's size.
            // The card's rounded clip trims any part that passes its edge.
            Image(
                painter = painterResource(id = R.drawable.start_page_ic_cat_with_card),
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .align(Alignment.Bottom)
                    .offset(x = 4.dp, y = 6.dp)
                    .clipToBounds()
            )
        }
    }
}
