/*
 * Compose pieces for the small mission buttons on the redesigned start page, all written as
 * BoxScope extensions so they can align to or fill the box they sit in. BubbleDiscount draws a
 * rounded caption with a fire icon at the top of that box. The delivery and pickup buttons fill
 * the box with an icon followed by a title and subtitle column. Both buttons parse text colors
 * from hex strings and fall back to theme colors when the parse gives null. The pickup button may
 * also draw Badge, and it builds its subtitle from the work time and the local time.
 */
package com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.zoneshops.parseHexColorOrNull
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.ui.StoreFormatIcon
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun BoxScope.BubbleDiscount(
    subtitle: String?
) {
    // A null subtitle draws nothing, but an empty string still draws an empty bubble.
    subtitle ?: return
    // offset(24.dp) moves the bubble 24dp right of top center without moving it vertically. clip
    // comes before background so the fill takes the 12dp rounded shape, and the height is fixed at
    // 16dp.
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.lp_start_page_discount_pickup_subtitle_background))
            .height(representButtonSmallDiscountPickupSubtitleBackground)
            .padding(horizontal = LocalAppDimens.current.mediumSpacing)
            .testTag("DiscountPickup"),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Texts.Caption1Bold(
                text = subtitle,
                color = colorResource(R.color.lp_start_page_default_subtitle_text),
                modifier = Modifier.testTag("Subtitle"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The icon is decorative, so it has no content description. It is tinted white and
            // sits a small gap after the text.
            Icon(
                painter = painterResource(R.drawable.start_page_ic_fire),
                contentDescription = null,
                modifier = Modifier.padding(start = LocalAppDimens.current.extraSmallSpacing),
                tint = Color.White
            )
        }
    }
}

@Composable
internal fun BoxScope.SmallButtonDeliveryExpStartPageRedesignMissions(
    icon: Int,
    iconUrl: String?,
    title: String,
    subtitle: String?,
    gbColorHex: String?,
    showGbInListFromCfr: Boolean,
    textColorHex: String?
) {
    // When this is null the title uses the theme's primary text color.
    val resolvedTextColor = parseHexColorOrNull(textColorHex)
    // The subtitle color comes from the gb hex and flag, with the theme's secondary text color
    // passed as the default.
    val fallbackSubtitleColor = resolveGbOrFallbackColor(
        hex = gbColorHex,
        isGb = showGbInListFromCfr,
        defaultColor = LocalAppColors.current.textSecondary
    )

    Row(
        modifier = Modifier
            .padding(
                start = representButtonSmallSpacing12,
                end = LocalAppDimens.current.mediumSpacing
            )
            .matchParentSize()
            .testTag("SmallButtonDelivery"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the pickup button, this always draws the icon, with icon passed as the error
        // resource for the URL load.
        StoreFormatIcon(
            data = iconUrl,
            errorResId = icon,
            modifier = Modifier
                .size(representButtonDeliveryMissionIconSize)
                .testTag("Icon")
        )
        Column(
            modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
            verticalArrangement = Arrangement.Center
        ) {
            Texts.CaptionMedium(
                text = title,
                color = resolvedTextColor ?: LocalAppColors.current.textPrimary
            )
            // A null subtitle is shown as empty text rather than left out, unlike the pickup
            // button, which drops a blank subtitle.
            Texts.Caption1Medium(
                text = subtitle.orEmpty(),
                color = fallbackSubtitleColor,
                maxLines = 1
            )
        }
    }
}

@Composable
internal fun BoxScope.SmallButtonPickupExpStartPageRedesignMissions(
    item: MissionsViewState.Success.MissionItemViewState.Pickup,
    title: String,
    discountText: String?,
    formattedWorkTime: String?,
    formattedLocalTime: String?,
    showBubbleDiscountInSmallButton: Boolean
) {
    // Badge is drawn straight in the BoxScope, outside the Row, and only when the item does not
    // show its discount in the top section.
    if (!item.isShowDiscountInTopSection) Badge(Modifier, discountText, item)

    val textColor = parseHexColorOrNull(item.textColorHex)
    // For example, a null iconUrl with icon 0 gives false, so no icon and no start padding are
    // drawn.
    val hasRealIcon = !item.iconUrl.isNullOrBlank() || item.icon != 0
    // With the bubble flag set, only the work time is used, and null becomes an empty string.
    // Otherwise, if only one time is non-blank it is used alone; with both present, for example a
    // work time and a local time, they are joined through the string resource.
    val subtitle = if (showBubbleDiscountInSmallButton) {
        formattedWorkTime.orEmpty()
    } else {
        when {
            formattedWorkTime.isNullOrBlank() && formattedLocalTime.isNullOrBlank() -> ""
            formattedWorkTime.isNullOrBlank() -> formattedLocalTime.orEmpty()
            formattedLocalTime.isNullOrBlank() -> formattedWorkTime.orEmpty()
            else -> stringResource(
                R.string.lp_start_page_missions_coast_exp_start_page_redesign_missions,
                formattedWorkTime,
                formattedLocalTime
            )
        }
    }
    Row(
        modifier = Modifier
            .padding(
                start = representButtonSmallSpacing12,
                end = LocalAppDimens.current.mediumSpacing
            )
            .matchParentSize()
            .testTag("SmallButtonPickup"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasRealIcon) {
            StoreFormatIcon(
                data = item.iconUrl,
                errorResId = item.icon,
                modifier = Modifier
                    .size(representButtonPickupMissionIconSize)
                    .testTag("Icon")
            )
        }
        // weight(1f) gives the column the remaining width so a long title ellipsizes instead of
        // overflowing the end padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = LocalAppDimens.current.smallSpacing.takeIf { hasRealIcon } ?: 0.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Texts.Footnote1Medium(
                text = title,
                color = textColor ?: LocalAppColors.current.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A blank subtitle is left out, so the title sits alone and vertically centered.
            if (subtitle.isNotBlank()) {
                Texts.Caption1Medium(
                    text = subtitle,
                    color = textColor ?: LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * This is the bubble height, not a color, despite the name.
 */
private val representButtonSmallDiscountPickupSubtitleBackground = 16.dp

private val representButtonSmallSpacing12 = 12.dp

private val representButtonDeliveryMissionIconSize = 32.dp

private val representButtonPickupMissionIconSize = 32.dp
