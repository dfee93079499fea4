/*
 * Shows a horizontal, swipeable pager of barcode cards, one page per list item, and turns each
 * user action on a card into effects passed to onEffect. One pager state, sized from the list, is
 * shared by the pager and by CardsSwipedLaunchedEffect, which reports swipes as an analytics
 * effect. Each page reads its item from the same list by index, so the list and the page count
 * must stay in step. The blocked-card layout comes from state and applies to every page.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.newcards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common.CardsSwipedLaunchedEffect
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.torletor.uikit.LocalAppDimens

/**
 * A card tap sends the analytics effect first and then the fullscreen barcode navigation, with
 * isProCard true only when the view type is PRO. A badge tap likewise sends analytics before
 * showing the bottom sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewCardsPager(
    list: List<CardListItemLegacy>,
    onEffect: (CardHomeStore.Effect) -> Unit,
    state: BonusCardsViewState,
) {
    // The page count is given as a lambda, so a list of a different size changes the count. With
    // an empty list the pager has no pages and no card is composed.
    val pagerState = rememberPagerState { list.size }

    // Gets the same pagerState and list the pager uses; this call only wraps whatever it reports
    // in CardsSwiped.
    CardsSwipedLaunchedEffect(
        pagerState = pagerState,
        cards = list,
    ) { swiped ->
        onEffect(CardHomeStore.Effect.Analytics.CardsSwiped(swiped))
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // No overscroll effect on the pager
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Horizontal content padding of largeSpacing lets parts of neighbouring pages show at
            // the edges, and mediumSpacing separates pages.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppDimens.current.largeSpacing),
                contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
                pageSpacing = LocalAppDimens.current.mediumSpacing,
                verticalAlignment = Alignment.Top,
            ) { index ->
                NewBarcodeCardWithBadge(
                    barcode = list[index].barcode,
                    cardViewType = list[index].cardViewType,
                    isBlocked = list[index].isBlocked,
                    badge = list[index].badge,
                    blockedCardLayout = state.blockedCardLayout,
                    onClick = {
                        onEffect(CardHomeStore.Effect.Analytics.BarcodePressed)
                        onEffect(
                            CardHomeStore.Effect.Navigation.FullscreenBarcode(
                                cardCode = list[index].barcode,
                                cardNumber = list[index].cardNumber,
                                isProCard = list[index].cardViewType == CardViewType.PRO
                            )
                        )
                    },
                    onContactUs = {
                        onEffect(CardHomeStore.Effect.Navigation.OpenContactUs)
                    },
                    onBadgeClick = { bonusCardType ->
                        onEffect(
                            CardHomeStore.Effect.Analytics.BonusCardsDiscountClicked(
                                type = bonusCardType
                            )
                        )
                        onEffect(CardHomeStore.Effect.BonusCardsDiscountBottomSheet.Show)
                    },
                    onPaymentTypesClick = {
                        onEffect(CardHomeStore.Effect.Navigation.LentaPaymentTypes)
                    }
                )
            }
        }
    }
}
