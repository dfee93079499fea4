/*
 * Draws a bottom row that holds a personal-discount badge and an SBP badge, either of which may be
 * left out. When both would be absent, nothing is drawn. The padding and the weight each badge
 * takes depend on how many badges show and on the expanded flag.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.uikit.LocalAppDimens

@Composable
fun DatamatrixBadges(
    datamatrix: CardListItemBadge.Datamatrix,
    state: SbpViewState?,
    expanded: Boolean,
    onBadgeTypeClick: (BonusCards.Badge.BadgeType) -> Unit,
    onSbpClick: () -> Unit
) {
    val personalDiscountHidden = datamatrix == CardListItemBadge.Datamatrix.Hidden
    // A null state counts as an error, so the SBP badge shows only for a non-null state that is
    // not an error.
    val sbpError = state == null || state is SbpViewState.Error
    if (personalDiscountHidden && sbpError) return
    // Only a collapsed row showing both badges gets the narrower 12.dp. One badge alone, or any
    // expanded row, uses largeSpacing.
    val horizontalPadding = if (personalDiscountHidden || sbpError || expanded) {
        LocalAppDimens.current.largeSpacing
    } else {
        12.dp
    }
    Row(
        modifier = Modifier
            .padding(
                start = horizontalPadding,
                end = horizontalPadding,
                bottom = 12.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.extraSmallSpacing),
        verticalAlignment = Alignment.Top
    ) {
        if (!personalDiscountHidden) {
            PersonalDiscountBadge(
                modifier = if (expanded || !sbpError) Modifier.weight(1f) else Modifier,
                datamatrix = datamatrix,
                onBadgeClick = onBadgeTypeClick
            )
        }
        // The explicit null check lets state be passed to SbpBadge as a non-null value.
        if (!sbpError && state != null) {
            SbpBadge(
                modifier = if (expanded) Modifier.weight(1f) else Modifier,
                state = state,
                onBadgeClick = onSbpClick
            )
        }
    }
}
