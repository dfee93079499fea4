/*
 * Renders the stamps tab of the bonus history screen. A top-level switch picks a full-screen
 * error, an empty placeholder or an initial spinner, and otherwise draws the list. The list has a
 * chips row, a sticky divider, operation rows and paging footers, and error or nothing-found
 * overlays are stacked over it inside a Box. Every user action goes back through onInput as a
 * BonusHistoryEffect.Input, tagged with STAMPS where the input takes a tab. A scroll observer also
 * reports the last visible row through onInput.
 */
package com.torletor.platform.bonushistory.ui.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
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
import com.torletor.platform.bonushistory.viewstate.StampsTabContentViewState
import com.torletor.uikit.LocalAppDimens
import kotlinx.coroutines.flow.collectLatest

@Composable
fun StampsTabContent(
    listState: LazyListState,
    viewState: StampsTabContentViewState,
    onInput: (BonusHistoryEffect.Input) -> Unit,
) {
    // Only these three screen types replace the whole tab; every other value falls through to the
    // list.
    when (viewState.contentScreenType) {
        ContentScreenType.FULLSCREEN_ERROR -> FullScreenErrorContent(
            viewState = viewState.fullScreenErrorViewState,
            onLoad = { onInput(BonusHistoryEffect.Input.RetryPressed(BonusHistoryTab.STAMPS)) },
        )

        ContentScreenType.FULLSCREEN_EMPTY -> EmptyAllPlaceholder(
            title = stringResource(R.string.bonus_history_empty_title_stamps),
            onClick = { onInput(BonusHistoryEffect.Input.CatalogPressed) },
        )

        ContentScreenType.INITIAL_LOADING -> InitialLoading()

        // The two remaining screen types both show the loaded list
        else -> SuccessState(
            listState = listState,
            viewState = viewState,
            onInput = onInput,
        )
    }
}

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SuccessState(
    listState: LazyListState,
    viewState: StampsTabContentViewState,
    onInput: (BonusHistoryEffect.Input) -> Unit,
) {
    // Copying the property into a local val lets the null check below smart-cast it to non-null.
    val fullScreenErrorViewState = viewState.fullScreenErrorViewState

    // Children of the Box are drawn in order, so the overlays declared after the LazyColumn appear
    // on top of the list.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.mediumSpacing)
                .fillMaxSize(),
        ) {
            // The chips row is item 0 and scrolls away, while the divider at index 1 stays pinned
            // as a sticky header.
            item { DrawChipsRow(BonusHistoryTab.STAMPS, viewState.selectedChipType, onInput) }

            stickyHeader { StampsTabDivider() }

            if (viewState.isFirstPageOperationsListLoading) {
                item { StampsTabOperationsLoading() }
            }

            // Stable keys keep each row's identity when new pages are appended, so the scroll
            // position and row state are not lost.
            itemsIndexed(
                viewState.loadedLazyList,
                key = ::lazyHistoryListItemKey,
            ) { _, item ->
                LazyListOperationItem(
                    date = item.date,
                    text = item.title,
                    label = item.value,
                    icon = item.icon,
                    receiptNumber = item.receipt,
                    isCorrection = item.opensOrder,
                    onItemClick = { operationId ->
                        onInput(BonusHistoryEffect.Input.OperationPressed(operationId, item.isOnline))
                    },
                )
            }

            if (viewState.isPagingLoading) {
                item {
                    StampsTabPagingIndicator()
                }
            }

            if (viewState.pagingError != null) {
                item {
                    // The retry button is disabled while a retry started from the error is still
                    // loading, so repeated taps cannot queue duplicate requests.
                    PagingErrorButton(
                        enabled = !viewState.fromErrorIsPagingLoading,
                        onClick = { onInput(BonusHistoryEffect.Input.NextPageRetryPressed(BonusHistoryTab.STAMPS)) },
                    )
                }
            }
        }

        // This overlay can appear even in the success layout, covering the list whenever an error
        // view state is present.
        if (fullScreenErrorViewState != null) {
            FullScreenErrorContent(
                viewState = fullScreenErrorViewState,
                onLoad = { onInput(BonusHistoryEffect.Input.RetryPressed(BonusHistoryTab.STAMPS)) },
            )
        }
        if (viewState.showsNothingFound) {
            EmptyTransactionPlaceholder()
        }

        // The keys restart the effect when the paging flag or the list changes. snapshotFlow emits
        // its current value on collection, so the index is reported again even if the user has not
        // scrolled.
        LaunchedEffect(
            Unit,
            viewState.isPagingLoading,
            viewState.loadedLazyList,
        ) {
            // The flow re-reads the layout whenever it changes and emits only when the last
            // visible index differs. An empty layout gives null and is skipped.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collectLatest { lastVisibleIndex ->
                    if (lastVisibleIndex == null) return@collectLatest
                    // Subtracting 2 discounts the chips row and the divider. For example, layout
                    // index 7 is reported as 5, which is position 5 in loadedLazyList.
                    onInput(BonusHistoryEffect.Input.RowVisible(BonusHistoryTab.STAMPS, lastVisibleIndex - 2))
                }
        }
    }
}
