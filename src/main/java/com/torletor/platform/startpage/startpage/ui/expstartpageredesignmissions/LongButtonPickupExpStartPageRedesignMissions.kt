/*
 * Draws the content of a long pickup button for the redesigned start-page missions. On the left, a
 * column holds a discount badge and info bubbles above a header line. On the right, a weighted
 * spacer pushes the store image and a stars icon to the end. PickupImage shows either one
 * store-format icon or a row of overlapping store avatars, Bubble draws each info bubble with its
 * resolved colours, and Badge decides whether the discount badge appears at all. The main function
 * needs a BoxScope receiver because its row fills the parent with matchParentSize.
 */
package com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.zoneshops.parseHexColorOrNull
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Pickup
import com.torletor.platform.startpage.startpage.ui.StoreFormatIcon
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.Texts

import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun BoxScope.LongButtonPickupExpStartPageRedesignMissions(
    pickup: Pickup,
    header: String,
    discount: String?,
    storeIcons: ImmutableList<Pickup.StoreIcon>?,
    infoBubbles: ImmutableList<Pickup.InfoBubble>
) {
    // Only a non-null discount yields badge text; it is formatted into a string resource, so a
    // null discount means no badge text at all.
    val discountText = discount?.let { stringResource(R.string.lp_start_page_pickup_discount, discount) }
    // A missing or unparsable hex gives null, and the header then falls back to the theme's
    // primary text colour.
    val pickupMissionTextColor = parseHexColorOrNull(pickup.textColorHex)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = LocalAppDimens.current.mediumSpacing)
            .matchParentSize()
            .testTag("LongButtonPickup"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    Badge(discountText = discountText, item = pickup)
                }
                // This gap depends on discount, not on whether Badge actually draws anything. When
                // discount is null, Bubble adds its own gap after each bubble instead.
                if (discount != null) Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))
                Bubble(discount, infoBubbles)
            }
            Spacer(modifier = Modifier.height(6.dp))
            Texts.BodySemiBold(
                text = header,
                modifier = Modifier.testTag("Header"),
                color = pickupMissionTextColor ?: LocalAppColors.current.textPrimary
            )
        }

        // Taking all leftover width pushes the image and the stars to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // The explicit receiver is needed because inside Row the outer BoxScope is not the
        // implicit one that PickupImage extends.
        this@LongButtonPickupExpStartPageRedesignMissions.PickupImage(
            pickup = pickup,
            storeIcons = storeIcons
        )

        // This is aligned to the row's top, while the other children stay vertically centred.
        Icon(
            painter = painterResource(id = R.drawable.start_page_ic_stars),
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = LocalAppDimens.current.mediumSpacing),
            contentDescription = null,
            tint = colorResource(id = R.color.lp_start_page_stars_background)
        )
    }
}

@Composable
private fun BoxScope.PickupImage(
    pickup: Pickup,
    storeIcons: ImmutableList<Pickup.StoreIcon>?
) {
    val iconsUrl = pickup.icons
    // Only pickup.icons chooses the branch; the else branch draws storeIcons. A null storeIcons
    // there draws nothing.
    if (iconsUrl.isNullOrEmpty()) {
        StoreFormatIcon(
            data = pickup.iconUrl,
            errorResId = pickup.icon,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(top = 12.dp)
                .size(40.dp)
                .testTag("Icon")
        )
    } else {
        Box(
            contentAlignment = Alignment.CenterEnd
        ) {
            val borderWidth = 2.dp
            val avatarWidth = 40.dp
            val iconXOffset = 24.dp
            // Earlier icons are shifted further left so the avatars overlap
            storeIcons?.forEachIndexed { index, item ->
                val iconOffsetCount = storeIcons.size - (index + 1)
                StoreFormatIcon(
                    data = item.icon48Url,
                    errorResId = item.fallbackRes,
                    modifier = Modifier
                        .padding(end = iconXOffset * iconOffsetCount)
                        .size(
                            avatarWidth
                        ).clip(CircleShape)
                        .border(BorderStroke(borderWidth, LocalAppColors.current.secondaryBlue), CircleShape)
                        .testTag("Icon")
                )
            }
        }
    }
}

@Composable
private fun Bubble(
    discount: String?,
    infoBubbles: ImmutableList<Pickup.InfoBubble>
) {
    infoBubbles.forEach { item ->
        val backgroundHex = item.backgroundHex
        val useGbColors = item.useGbColors
        // The background follows this order: a parsed backgroundHex, then transparent when
        // useGbColors is set, then the item's colour resource. A hex that fails to parse falls
        // through to the later branches.
        val bg = backgroundHex?.let { parseHexColorOrNull(it) }
            ?: if (useGbColors) {
                Color.Transparent
            } else {
                colorResource(id = item.background)
            }
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(size = 12.dp))
                .background(bg)
                .height(16.dp)
                .padding(start = LocalAppDimens.current.mediumSpacing, end = LocalAppDimens.current.mediumSpacing)
                .testTag("Discount"),
            contentAlignment = Alignment.Center
        ) {
            Texts.Caption1Bold(
                text = item.text.lowercase(),
                color = resolveGbOrFallbackColor(
                    hex = item.textColorHex,
                    isGb = useGbColors,
                    defaultColor = colorResource(id = item.textColor)
                )
            )
        }
        // Without a discount, every bubble gets a trailing gap, including the last one.
        if (discount == null) {
            Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))
        }
    }
}

@Composable
internal fun BoxScope.Badge(
    modifier: Modifier = Modifier,
    discountText: String?,
    item: MissionItemViewState
) {
    // No badge for a pickup that shows nearby stores' icons
    if (!(item is Pickup && !item.icons.isNullOrEmpty() && item.isShowPickUpWithNearbyStores)) {
        // Even when that exclusion does not apply, the badge needs both badge text and a Pickup
        // item. It sits at the box's top end with a white-tinted fire icon at its right top.
        if (discountText != null && item is Pickup) {
            BadgesImages(
                discountText,
                modifier = modifier.align(Alignment.TopEnd),
                icon = BadgesImage.Icon.Local(
                    position = BadgesImage.Icon.Position.RIGHTTOP,
                    iconId = R.drawable.start_page_ic_fire,
                    tint = { Color.White }
                )
            )
        }
    }
}
