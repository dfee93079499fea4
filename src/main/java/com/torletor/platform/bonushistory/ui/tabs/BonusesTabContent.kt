/*
 * Renders the bonus tab of the bonus history screen, picking a loading view, full-screen error,
 * empty placeholder or the operations list from the view state's content type. BonusesTabContent
 * only dispatches on that type, and both success variants go to SuccessState, which lays out the
 * chips row, a sticky divider, optional loaders, the operation rows and a paging retry button.
 * Every user action and every visible-row report goes upward through onInput, and each input that
 * carries a tab is tagged BonusHistoryTab.BONUS. The caller owns listState, so scroll position
 * outlives recompositions here.
 */
package com.torletor.platform.bonushistory.ui.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.data.ContentScreenType
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.bonushistory.ui.DrawChipsRow
import com.torletor.platform.bonushistory.ui.FullScreenErrorContent
import com.torletor.platform.bonushistory.ui.LazyListOperationItem
import com.torletor.platform.bonushistory.ui.lazyHistoryListItemKey
import com.torletor.platform.bonushistory.ui.loadingdelegates.InitialLoading
import com.torletor.platform.bonushistory.ui.loadingdelegates.PagingErrorButton
import com.torletor.platform.bonushistory.ui.placeholders.EmptyAllPlaceholder
import com.torletor.platform.bonushistory.ui.placeholders.EmptyTransactionPlaceholder
import com.torletor.platform.bonushistory.viewstate.BonusesTabContentViewState
import com.torletor.uikit.LocalAppDimens
import kotlinx.coroutines.flow.collectLatest

@Composable
fun BonusesTabContent(
    listState: LazyListState,
    state: BonusesTabContentViewState,
    onInput: (BonusHistoryEffect.Input) -> Unit,
) {
    when (state.contentScreenType) {
        ContentScreenType.INITIAL_LOADING -> InitialLoading()

        // Retry requests a reload of this tab only.
        ContentScreenType.FULLSCREEN_ERROR -> {
            FullScreenErrorContent(
                viewState = state.fullScreenErrorViewState,
                onLoad = { onInput(BonusHistoryEffect.Input.RetryPressed(BonusHistoryTab.BONUS)) },
            )
        }

        ContentScreenType.FULLSCREEN_EMPTY -> EmptyAllPlaceholder(
            title = stringResource(R.string.bonus_history_empty_title_bonuses),
            onClick = { onInput(BonusHistoryEffect.Input.CatalogPressed) },
        )
        // Both variants share one layout; SuccessState tells them apart only through the fields it
        // reads, such as fullScreenErrorViewState and pagingError.
        ContentScreenType.SUCCESS,
        ContentScreenType.SUCCESS_WITH_NESTED_ERROR -> {
            SuccessState(
                listState = listState,
                state = state,
                onInput = onInput,
            )
        }
    }
}

@Composable
fun SuccessState(
    listState: LazyListState,
    state: BonusesTabContentViewState,
    onInput: (BonusHistoryEffect.Input) -> Unit,
) {
    // Held in a local val so the null check below can smart-cast it to non-null.
    val fullScreenErrorViewState = state.fullScreenErrorViewState
    // Children drawn after the LazyColumn stack on top of it, so the error and nothing-found views
    // overlay the list.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.mediumSpacing)
                .fillMaxSize(),
            state = listState,
        ) {
            item {
                DrawChipsRow(
                    tab = BonusHistoryTab.BONUS,
                    selectedChipType = state.selectedChipType,
                    onInput = onInput,
                )
            }

            // The divider stays pinned while the list scrolls and takes list index 1, right after
            // the chips row.
            stickyHeader { BonusesTabDivider() }

            if (state.isFirstPageOperationsListLoading) {
                item { BonusesTabOperationsLoading() }
            }
            // Keys from lazyHistoryListItemKey keep row identity stable as pages are appended;
            // LazyColumn requires them to be unique.
            itemsIndexed(
                items = state.loadedLazyList,
                key = ::lazyHistoryListItemKey,
            ) { _, listItem ->
                LazyListOperationItem(
                    date = listItem.date,
                    text = listItem.title,
                    label = listItem.value,
                    icon = listItem.icon,
                    receiptNumber = listItem.receipt,
                    isCorrection = listItem.opensOrder,
                    onItemClick = { onInput(BonusHistoryEffect.Input.OperationPressed(it, listItem.isOnline)) },
                )
            }
            if (state.isPagingLoading) {
                item { BonusesTabPagingIndicator() }
            }
            // The button is disabled while a retry triggered from this error is loading, so
            // repeated taps send no duplicate requests.
            if (state.pagingError != null) {
                item {
                    PagingErrorButton(
                        onClick = { onInput(BonusHistoryEffect.Input.NextPageRetryPressed(BonusHistoryTab.BONUS)) },
                        enabled = !state.fromErrorIsPagingLoading,
                    )
                }
            }
        }
        if (fullScreenErrorViewState != null) {
            FullScreenErrorContent(
                viewState = fullScreenErrorViewState,
                onLoad = { onInput(BonusHistoryEffect.Input.RetryPressed(BonusHistoryTab.BONUS)) },
            )
        }
        if (state.showsNothingFound) {
            EmptyTransactionPlaceholder()
        }
        // Restarting on isPagingLoading and loadedLazyList re-collects the flow, whose first
        // emission re-reports the current last visible row even when scrolling has not moved it.
        LaunchedEffect(Unit, state.isPagingLoading, state.loadedLazyList) {
            // snapshotFlow emits only when this index changes; it is null when nothing is visible,
            // and then no input is sent.
            val layoutInfoFlow = snapshotFlow {
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            }
            layoutInfoFlow.collectLatest {
                it?.let {
                    // For example, a last visible list index of 12 is reported as operation index
                    // 10.
                    onInput(
                        BonusHistoryEffect.Input.RowVisible(
                            tab = BonusHistoryTab.BONUS,
                            // Skips the chips row and the sticky header placed before the operations
                            index = it - 2,
                        ),
                    )
                }
            }
        }
    }
}
