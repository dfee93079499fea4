/*
 * Reports, after each pager page change, whether the card now shown has the PRO view type, and
 * reports nothing while the list has fewer than two cards.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.lansatec.cardnumberone.api.CardViewType
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

@Composable
fun CardsSwipedLaunchedEffect(
    pagerState: PagerState,
    cards: List<CardListItemLegacy>,
    onSwiped: (Boolean) -> Unit
) {
    // Lets the effect, which is keyed on Unit and never restarted, read the newest card list.
    val currentCards = rememberUpdatedState(cards)
    LaunchedEffect(Unit) {
        // The first emitted value is the starting page, so drop(1) makes only later page changes
        // count.
        snapshotFlow {
            pagerState.currentPage
        }.drop(1).filter {
            currentCards.value.size >= 2
        }.collect {
            onSwiped(currentCards.value[it].cardViewType == CardViewType.PRO)
        }
    }
}
