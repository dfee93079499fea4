/*
 * Draws the badge strip for a legacy card list item in Compose. NewBadge switches on the badge
 * variant: it shows a fixed image for Pro, a row of up to two pill badges for DiscountAndSbp, and
 * nothing for any other variant. Click callbacks pass straight down to the pills, and nothing here
 * keeps state. Both pills use the same look: 24dp tall, with only the top-end and bottom-start
 * corners rounded.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.newcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.api.CardListItemBadge
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getColor
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun ProBadge() {
    // A null contentDescription means accessibility services treat the label image as decorative.
    Image(
        painter = painterResource(id = R.drawable.lp_core_uikit_lentapro_label),
        contentDescription = null
    )
}

@Composable
fun DiscountAndSbpBadges(
    discountBadge: BonusCards.Badge?,
    onBadgeClick: (BonusCards.Badge.BadgeType) -> Unit,
    sbpBadge: BonusCards.Badge?,
    onSbpClick: () -> Unit
) {
    // When both badges are null, the function returns before emitting the Row, so no empty layout
    // node is left behind.
    if (discountBadge == null && sbpBadge == null) return
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (discountBadge != null) {
            DiscountBadge(
                badge = discountBadge,
                onClick = onBadgeClick,
                modifier = Modifier.weight(1f, false)
            )
        }
        if (sbpBadge != null) {
            SbpBadge(
                badge = sbpBadge,
                onClick = onSbpClick
            )
        }
    }
}

@Composable
fun DiscountBadge(
    modifier: Modifier,
    badge: BonusCards.Badge,
    onClick: (BonusCards.Badge.BadgeType) -> Unit
) {
    val heightBadge = 24.dp
    Row(
        modifier = modifier.then(
            Modifier
                .height(heightBadge)
                .clickableWithoutIndication {
                    // A tap does nothing unless a description exists. This is the same condition
                    // that shows the info icon below, so only pills with an icon react. A null
                    // type is sent as EMPLOYEE.
                    if (!badge.description.isNullOrEmpty()) {
                        onClick(badge.type ?: BonusCards.Badge.BadgeType.EMPLOYEE)
                    }
                }
        ).background(
            color = getColor(
                badge.labelColor,
                LocalAppColors.current.accentRed
            ),
            shape = RoundedCornerShape(
                topEnd = LocalAppDimens.current.largeSpacing,
                bottomStart = LocalAppDimens.current.largeSpacing
            )
        ).padding(
            horizontal = 6.dp,
            vertical = LocalAppDimens.current.smallSpacing
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted label with a single line and ellipsis gives way when space is short, so the
        // trailing icon is never squeezed out.
        Texts.CaptionBold(
            modifier = Modifier
                .padding(start = LocalAppDimens.current.smallSpacing)
                .weight(1f, false),
            text = badge.label,
            color = LocalAppColors.current.textTertiary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (!badge.description.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_info_24),
                contentDescription = null
            )
        }
    }
}

@Composable
fun SbpBadge(
    badge: BonusCards.Badge,
    onClick: () -> Unit
) {
    val heightBadge = 24.dp
    Row(
        modifier = Modifier
            .then(
                Modifier
                    .height(heightBadge)
                    .padding(start = 4.dp)
                    .clickableWithoutIndication(onClick)
            )
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(
                    topEnd = LocalAppDimens.current.largeSpacing,
                    bottomStart = LocalAppDimens.current.largeSpacing
                )
            )
            .padding(horizontal = 6.dp, vertical = LocalAppDimens.current.smallSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.CaptionBold(
            modifier = Modifier
                .padding(start = LocalAppDimens.current.smallSpacing)
                .weight(1f, false),
            text = badge.label,
            color = LocalAppColors.current.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Unlike the info icon in DiscountBadge, this icon is drawn every time, whatever the badge
        // data holds.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_sbp_16),
            contentDescription = null
        )
    }
}

@Composable
fun NewBadge(
    badge: CardListItemBadge.Legacy,
    onBadgeClick: (BonusCards.Badge.BadgeType) -> Unit,
    onSbpClick: () -> Unit
) {
    // The top padding is applied even when the when below draws nothing. In that case the Box
    // still takes up mediumSpacing of height.
    Box(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.mediumSpacing)
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Pro ignores both callbacks, and only DiscountAndSbp forwards them.
        when (badge) {
            is CardListItemBadge.Legacy.Pro -> ProBadge()
            is CardListItemBadge.Legacy.DiscountAndSbp ->
                DiscountAndSbpBadges(
                    discountBadge = badge.discountBadge,
                    onBadgeClick = onBadgeClick,
                    sbpBadge = badge.sbpBadge,
                    onSbpClick = onSbpClick
                )
            else -> Unit
        }
    }
}
