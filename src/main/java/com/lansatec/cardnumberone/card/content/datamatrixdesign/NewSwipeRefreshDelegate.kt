/*
 * Builds the card home screen as a pull-to-refresh Box wrapping a LazyColumn, driven entirely by
 * CardHomeViewState. User actions go back out through onEffect as CardHomeStore effects.
 * Authorized users get a top section, banners, subscriptions and a bottom section. Everyone else
 * gets only the not-authorized content. The refresh indicator is drawn over the list.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.card.content.ScrollToTopLaunchEffect
import com.lansatec.cardnumberone.card.content.commondelegates.BannersSection
import com.lansatec.cardnumberone.card.content.commondelegates.commonBottomSection
import com.lansatec.cardnumberone.card.content.commondelegates.commonNotAuthorizedContent
import com.lansatec.cardnumberone.card.content.commondelegates.commonSubscriptionsSection
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.torletor.uikit.LocalAppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewSwipeRefreshDelegate(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    listState: LazyListState
) {
    // The spinner follows state.isLoading rather than local state, so it stops only when the store
    // reports loading has finished. A pull sends RefreshAll marked as a hand action.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isLoading,
        onRefresh = {
            onEffect.invoke(
                CardHomeStore.Effect.RefreshAll(
                    refreshType = CardHomeStore.State.RefreshType.IS_HAND_ACTION
                )
            )
        }
    )
    // Pull-to-refresh is switched off for unauthorized users, so the not-authorized content cannot
    // trigger RefreshAll.
    Box(
        modifier = Modifier
            .pullRefresh(
                state = pullRefreshState,
                enabled = state.isAuthorized
            )
    ) {
        // Receives the shared listState and the needScrollToTop flag. Its callback dispatches
        // NeedScrollToTop(false) back through onEffect.
        ScrollToTopLaunchEffect(
            state = listState,
            flag = state.needScrollToTop,
            effect = {
                onEffect.invoke(CardHomeStore.Effect.NeedScrollToTop(false))
            }
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight(),
            state = listState
        ) {
            if (state.isAuthorized) {
                // The safe cast yields null when the block is not Datamatrix.Cards or its card
                // list is empty. In that case the badge below falls back to Hidden.
                val datamatrix = (
                    state.bonusCardsViewState.blockViewType
                        as? BonusCardsViewState.BlockViewType.Datamatrix.Cards
                    )?.cards?.firstOrNull()
                val datamatrixBadge = datamatrix?.badge
                    ?: CardListItemBadge.Datamatrix.Hidden
                val sbpViewState = state.sbpViewState
                // Both conditions must hold for the skeleton. For example, a Loading badge
                // alongside a non-Skeleton SBP state gives false.
                val datamatrixSkeletonLoading =
                    datamatrixBadge is CardListItemBadge.Datamatrix.Loading &&
                        sbpViewState is SbpViewState.Skeleton

                item {
                    TopSection(
                        state = state,
                        onEffect = onEffect,
                        datamatrixSkeletonLoading = datamatrixSkeletonLoading,
                        sbpViewState = sbpViewState,
                        datamatrixBadge = datamatrixBadge
                    )
                }
                // The fixed key keeps the banner item's identity stable in the lazy list when
                // items before it change.
                item(key = "BANNERS_BLOCK_KEY") {
                    BannersSection()
                }
                commonSubscriptionsSection(state, onEffect)
                commonBottomSection(state, onEffect)
            } else {
                // Unauthorized users see only this content, which is why the top, banner,
                // subscription and bottom sections are all skipped.
                commonNotAuthorizedContent(state, onEffect)
            }
        }

        // It is declared after the LazyColumn inside the Box, so it draws on top of the list,
        // pinned to the top center. Its transparent background leaves only the colored spinner
        // visible.
        PullRefreshIndicator(
            refreshing = state.isLoading,
            state = pullRefreshState,
            contentColor = LocalAppColors.current.mainPrimary,
            backgroundColor = Color.Transparent,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }
}
