/*
 * Builds a bonus card tile: a fixed-ratio background image with a rounded surface on top, and a
 * badge row below it. The surface shows either the barcode or a blocked-card view. isBlocked
 * controls three things together: whether taps reach onClick, which content the surface shows, and
 * whether a non-PRO card shows its badge. A PRO cardViewType selects the PRO background drawable.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.newcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common.BlockedCard
import com.torletor.platform.application.type.brand.CardOneBlockedCardLayout
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Width-to-height ratio of the card box, so a card 330dp wide is about 139dp tall.
 */
private const val CARD_RATIO = 2.3768115f

@Composable
internal fun NewBarcodeCardWithBadge(
    barcode: String,
    cardViewType: CardViewType,
    isBlocked: Boolean,
    badge: CardListItemBadge.Legacy,
    blockedCardLayout: CardOneBlockedCardLayout,
    onClick: () -> Unit,
    onContactUs: () -> Unit,
    onBadgeClick: (BonusCards.Badge.BadgeType) -> Unit,
    onPaymentTypesClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Taps are taken without a ripple even while the card is blocked, but onClick only fires
        // for a card that is not blocked.
        Box(
            modifier = Modifier
                .aspectRatio(CARD_RATIO)
                .clickableWithoutIndication { if (!isBlocked) onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // The background is declared before the Surface, so it is drawn underneath it.
            // matchParentSize sizes it to the box without affecting how the box measures itself.
            CardBackground(
                modifier = Modifier.matchParentSize(),
                isPro = cardViewType == CardViewType.PRO
            )
            // The surface is centered and inset by mediumSpacing on every side, with a corner
            // radius equal to that spacing, so the background shows as a frame around it.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(LocalAppDimens.current.mediumSpacing),
                shape = RoundedCornerShape(LocalAppDimens.current.mediumSpacing),
                color = LocalAppColors.current.backgroundPrimary
            ) {
                if (isBlocked) {
                    BlockedCard(onContactUs, blockedCardLayout)
                } else {
                    NewBarcode(barcode)
                }
            }
        }
        // A blocked card hides the badge unless it is a PRO card
        if (!isBlocked || cardViewType == CardViewType.PRO) {
            NewBadge(badge, onBadgeClick, onPaymentTypesClick)
        }
    }
}

/**
 * Chooses the PRO or regular loyalty card drawable from the platform palette. It stretches the
 * drawable with FillBounds to the size set by the given modifier and clips it to 16dp rounded
 * corners.
 */
@Composable
fun CardBackground(
    modifier: Modifier,
    isPro: Boolean
) {
    Image(
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        painter = painterResource(
            if (isPro) {
                PlatformPaletteContainer.get().drawables.loyaltyCardProBackground
            } else {
                PlatformPaletteContainer.get().drawables.loyaltyCardBackground
            }
        ),
        contentScale = ContentScale.FillBounds,
        contentDescription = null,
    )
}
