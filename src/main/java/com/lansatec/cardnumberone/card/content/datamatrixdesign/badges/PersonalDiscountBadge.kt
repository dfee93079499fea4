/*
 * Renders the personal discount badge for a card's datamatrix state. While loading it shows a
 * shimmering placeholder, when hidden it shows nothing, and when a badge is present it shows a
 * colored, clickable pill with the badge label. The pill's background is the label color from the
 * badge when that color is a valid hex string, and the theme's accent red otherwise. Taps reach
 * the caller with the badge type only when the badge has a description, the same condition that
 * shows the info icon.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.badges

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.api.CardListItemBadge.Datamatrix.Badge
import com.lansatec.cardnumberone.api.CardListItemBadge.Datamatrix.Hidden
import com.lansatec.cardnumberone.api.CardListItemBadge.Datamatrix.Loading
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.entity.cardnumberone.BonusCards.Badge.BadgeType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

/**
 * Matches only "#RRGGBB" or "#AARRGGBB". Values like "red", "#FFF" or "FF0000" fail here and fall
 * back to accent red instead of reaching parseColor.
 */
private val HEX_COLOR_REGEX = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$".toRegex()

@Composable
fun PersonalDiscountBadge(
    modifier: Modifier,
    datamatrix: CardListItemBadge.Datamatrix,
    onBadgeClick: (BadgeType) -> Unit
) {
    when (datamatrix) {
        Loading -> LoadingState(modifier)
        // Hidden emits nothing, so the badge takes no space at all.
        Hidden -> Unit
        is Badge -> SuccessState(
            modifier = modifier,
            badge = datamatrix.discountBadge,
            onBadgeClick = onBadgeClick
        )
    }
}

@Composable
private fun LoadingState(modifier: Modifier) {
    // The placeholder uses the same 24.dp height and corner shape as the real badge, so the row
    // keeps its height when the badge arrives.
    SharedLoadingAnimation {
        val dimens = LocalAppDimens.current
        Box(
            modifier = modifier
                .height(24.dp)
                .fillMaxWidth()
                .loading(
                    shape = RoundedCornerShape(
                        topEnd = dimens.largeSpacing,
                        bottomStart = dimens.largeSpacing
                    )
                )
        )
    }
}

@Composable
private fun SuccessState(
    modifier: Modifier,
    badge: BonusCards.Badge,
    onBadgeClick: (BadgeType) -> Unit
) {
    val discountLabelColor = badge.labelColor
    val accentRed = LocalAppColors.current.accentRed
    // The result is keyed on both the label color and the theme color, so the color is recomputed
    // only when either changes. For example, "#FF0000" gives opaque red and "FF0000" gives
    // accentRed.
    val discountTextColor = remember(discountLabelColor, accentRed) {
        if (discountLabelColor matches HEX_COLOR_REGEX) {
            Color(android.graphics.Color.parseColor(discountLabelColor))
        } else {
            accentRed
        }
    }

    val dimens = LocalAppDimens.current
    val paddingHorizontal = 6.dp
    val smallSpacing = dimens.smallSpacing

    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(24.dp)
            .clickableWithoutIndication {
                val description = badge.description

                // A badge without a description has nothing to show on tap, so the click is
                // ignored. This mirrors the info-icon check below.
                if (description.isNullOrEmpty()) return@clickableWithoutIndication

                // A badge with no type is reported as EMPLOYEE.
                onBadgeClick(badge.type ?: BadgeType.EMPLOYEE)
            }
            .background(
                color = discountTextColor,
                shape = RoundedCornerShape(
                    topEnd = dimens.largeSpacing,
                    bottomStart = dimens.largeSpacing
                )
            )
            .padding(horizontal = paddingHorizontal, vertical = smallSpacing)
            .testTag("PersonalDiscountBadgeCard"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets a long label shrink and end in an ellipsis inside a constrained
        // row, without stretching a short label to fill spare width.
        Texts.CaptionBold(
            modifier = Modifier
                .padding(start = smallSpacing)
                .weight(1f, false),
            text = badge.label,
            color = LocalAppColors.current.textTertiary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The info icon appears exactly when a tap will call onBadgeClick.
        if (!badge.description.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_info_24),
                contentDescription = null
            )
        }
    }
}
