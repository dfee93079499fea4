/*
 * Renders the legacy bonus-card block by switching on the view state's block type: a card pager,
 * an empty state with a retry button, or a loading placeholder. Any other type draws nothing. User
 * actions leave only through onEffect.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common.CardsEmptyState
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common.CardsLoadingState
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.newcards.NewCardsPager
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.icemobile.lenta.prod.R

@Composable
fun BonusCardsDelegate(
    state: BonusCardsViewState,
    onEffect: (Effect) -> Unit
) {
    // Binding blockViewType lets the branches below smart-cast to reach cards and needIndication.
    when (val blockViewType = state.blockViewType) {
        is BonusCardsViewState.BlockViewType.Legacy.Cards -> {
            NewCardsPager(
                blockViewType.cards,
                onEffect,
                state
            )
        }

        is BonusCardsViewState.BlockViewType.Legacy.NoCard -> {
            // The click lambda is remembered per onEffect, so it keeps its identity across
            // recompositions. The retry re-requests bonus cards with the flag true, while
            // needIndication drives the button's loading state.
            CardsEmptyState(
                title = stringResource(R.string.lp_cardnumberone_can_not_get_card_data),
                buttonText = stringResource(R.string.refresh),
                isLoading = blockViewType.needIndication,
                onClick = remember(onEffect) {
                    {
                        onEffect(Effect.Barcode.GetBonusCards(true))
                    }
                }
            )
        }

        BonusCardsViewState.BlockViewType.Legacy.Loading -> {
            CardsLoadingState()
        }

        else -> Unit
    }
}
