package com.lansatec.cardnumberone.card.content.datamatrixdesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.api.CardListItemDatamatrix
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements.CurrentMonthCategories
import com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements.SelectCategoriesForNextMonth
import com.lansatec.cardnumberone.card.content.datamatrixdesign.badges.DatamatrixBadges
import com.lansatec.cardnumberone.card.content.datamatrixdesign.balances.Balances
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.BonusCardDatamatrix
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSegment
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSwitchButtons
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun TopSection(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    datamatrixSkeletonLoading: Boolean,
    sbpViewState: SbpViewState?,
    datamatrixBadge: CardListItemBadge.Datamatrix
) {
    val bonusCardsViewState = state.bonusCardsViewState
    val cards: List<CardListItemDatamatrix> =
        (bonusCardsViewState.blockViewType as? BonusCardsViewState.BlockViewType.Datamatrix.Cards)?.cards
            ?: emptyList()
    val hasProCard = cards.size == 2 && cards.any { it.cardViewType == CardViewType.PRO }
    val segmentState = rememberSaveable(cards) { TopSectionLambda1().invoke() }
    val selectedCard: CardListItemDatamatrix? = when {
        cards.isEmpty() -> null
        !hasProCard -> cards.first()
        segmentState.value == CardSegment.PRO ->
            cards.firstOrNull { it.cardViewType == CardViewType.PRO } ?: cards.first()
        else -> cards.firstOrNull { it.cardViewType != CardViewType.PRO } ?: cards.first()
    }
    val achievementsViewState = state.achievementsViewState
    val status = achievementsViewState.status
    val showNotificationBlock = status.isHidden || status.isShowProBadge || status.hideBonusGameBadge
    val showSelectionHint = status.isShowSelectionHint && status.isShowLevelCard &&
        !showNotificationBlock && !status.isErrorState && !status.isLoading
    val showCardCarousel = showNotificationBlock &&
        bonusCardsViewState.blockViewType is BonusCardsViewState.BlockViewType.Datamatrix.Cards
    val dimens = LocalAppDimens.current
    val color = if (datamatrixSkeletonLoading) {
        LocalAppColors.current.backgroundPrimary
    } else {
        LocalAppColors.current.mainSecondary
    }
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomEnd = 30.dp, bottomStart = 30.dp))
            .background(color)
            .testTag("Loyalty"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.fillMaxWidth().height(dimens.largeSpacing))
        DatamatrixBadges(
            datamatrixBadge,
            sbpViewState,
            datamatrixSkeletonLoading,
            remember(onEffect) { TopSectionLambda6(onEffect) },
            remember(onEffect) { TopSectionLambda7(onEffect) }
        )
        if (hasProCard) {
            CardSwitchButtons(
                segmentState.value,
                remember(onEffect, segmentState) { TopSectionDefaultSegmentLambda(onEffect, segmentState) },
                remember(onEffect, segmentState) { TopSectionLambda8(segmentState, onEffect) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            BonusCardDatamatrix(
                if (showCardCarousel) {
                    Modifier
                        .weight(1f)
                        .padding(horizontal = dimens.largeSpacing)
                        .height(134.dp)
                } else {
                    Modifier
                        .padding(start = dimens.largeSpacing)
                        .size(98.dp, 134.dp)
                },
                bonusCardsViewState,
                selectedCard,
                remember(onEffect) { TopSectionGetBonusCardsLambda(onEffect) },
                remember(onEffect) { TopSectionLambda9(onEffect) }
            )
            if (!showNotificationBlock) {
                CurrentMonthCategories(
                    achievementsViewState,
                    state.isCommonLoadForAllBlocksFromErrorState,
                    remember(state, onEffect) { TopSectionLambda12(state, onEffect) },
                    remember(achievementsViewState, onEffect) {
                        TopSectionLambda10(achievementsViewState, onEffect)
                    },
                    remember(onEffect) { TopSectionLambda11(onEffect) }
                )
            }
        }
        if (showSelectionHint) {
            Spacer(Modifier.fillMaxWidth().height(dimens.mediumSpacing))
            SelectCategoriesForNextMonth(
                achievementsViewState.loyaltyProgress.nextMonthName,
                remember(onEffect) { TopSectionLambda2(onEffect) }
            )
        }
        Spacer(Modifier.fillMaxWidth().height(dimens.mediumSpacing))
        Balances(
            state,
            remember(state, onEffect) { TopSectionLambda3(state, onEffect) },
            remember(onEffect) { TopSectionLambda4(onEffect) },
            remember(onEffect) { TopSectionLambda5(onEffect) }
        )
        Spacer(Modifier.fillMaxWidth().height(dimens.largeSpacing))
    }
}
