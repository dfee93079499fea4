/*
 * Renders a combo listing screen in Compose and turns user actions into ComboListingEffect values.
 * The model-bound overload collects the view model's state and sends each effect to its
 * interactor. The stateless overload builds one set of callbacks, each wrapping a specific effect,
 * and shows a skeleton, an error, an empty view or a two-column grid, depending on the content
 * state. The grid watches its scroll position to ask for the next page once the last combo is on
 * screen. It also reports newly visible combo ids for analytics and flushes them when it leaves
 * composition.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect
import com.torletor.platform.combo.items.ComboItemViewState
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.NextPageLoadingUiType
import com.torletor.platform.combo.items.android.ListingComboItemCard
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun ComboListingContent(model: ComboListingViewModel) {
    val state by model.viewStateFlow.collectAsState()
    // The effect lambda is remembered without keys, so the same instance is passed down on every
    // recomposition.
    ComboListingContent(
        state = state,
        onEffect = remember<(ComboListingEffect) -> Unit> { { effect -> model.interactor.effect(effect) } },
    )
}

@Composable
internal fun ComboListingContent(state: ComboListingViewState, onEffect: (ComboListingEffect) -> Unit) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // This holds the newest onEffect, so the callbacks built once below always call the
            // current lambda without being rebuilt.
            val latestOnEffect = rememberUpdatedState(onEffect)
            // The callbacks are built once with no keys; each lambda reads latestOnEffect when it
            // is invoked, not when it is created.
            val callbacks = remember {
                ComboListingCallbacks(
                    onRetryStructure = { latestOnEffect.value(ComboListingEffect.Started) },
                    onRetryFirstPage = { latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Pagination.RetryFirstPage)) },
                    onRetryNextPage = { latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Pagination.RetryNextPage)) },
                    onBack = { latestOnEffect.value(ComboListingEffect.Navigation.Back) },
                    onScrolledToEnd = { latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Pagination.LoadNextPage)) },
                    onVisibleCombosChanged = { ids ->
                        latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Analytics.AddVisibleItems(ids)))
                    },
                    onSendVisibleItems = { latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Analytics.SendVisibleItems)) },
                    onComboClick = { id -> latestOnEffect.value(ComboListingEffect.Navigation.ComboClicked(id)) },
                    onAddToCartClick = { id -> latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Cart.AddToCartClicked(id))) },
                    onDecreaseClick = { id -> latestOnEffect.value(ComboListingEffect.Shared(ComboItemsEffect.Cart.DecreaseClicked(id))) },
                )
            }

            // The system back handler and the app bar share callbacks.onBack, so both paths emit
            // Navigation.Back.
            LifecycleFixedBackHandler(onBack = callbacks.onBack)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("ComboListingScreen"),
            ) {
                ComboListingAppBar(title = state.title, onBack = callbacks.onBack)

                when (val contentState = state.contentState) {
                    ComboListingViewState.ContentState.Loading -> ComboListingSkeleton()

                    is ComboListingViewState.ContentState.Error -> {
                        // The retry action picks the effect: RETRY_STRUCTURE re-sends Started, and
                        // RETRY_FIRST_PAGE sends the RetryFirstPage pagination effect.
                        val onRetry = when (contentState.action) {
                            ComboListingViewState.RetryAction.RETRY_STRUCTURE -> callbacks.onRetryStructure
                            ComboListingViewState.RetryAction.RETRY_FIRST_PAGE -> callbacks.onRetryFirstPage
                        }
                        ComboListingError(
                            state = contentState,
                            retry = onRetry,
                        )
                    }

                    ComboListingViewState.ContentState.Empty -> ComboListingEmpty()
                    is ComboListingViewState.ContentState.Content -> ComboListingGrid(
                        content = contentState,
                        callbacks = callbacks,
                    )
                }
            }
        }
    }
}

@Composable
internal fun ComboListingGrid(
    content: ComboListingViewState.ContentState.Content,
    callbacks: ComboListingCallbacks,
) {
    val gridState = rememberLazyGridState()

    // Keying on the item count restarts the collector after a page is appended, so the end
    // threshold and captured content match the new list. For example, with 20 items, a last
    // visible index of 19 passes 19 >= 19 and requests a page. Once 40 items are loaded, index 19
    // no longer passes and nothing fires until index 39 shows.
    LaunchedEffect(content.comboItems.size) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .distinctUntilChanged()
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null && lastVisibleIndex >= content.comboItems.size - 1) {
                    // ">=" also matches the footer row, whose index equals the combo count, and
                    // distinctUntilChanged keeps a still grid from requesting again.
                    callbacks.onScrolledToEnd()
                }
            }
    }

    VisibleComboItemsEffect(
        state = gridState,
        items = content.comboItems,
        onVisibleCombosChanged = callbacks.onVisibleCombosChanged,
        onSendVisibleItems = callbacks.onSendVisibleItems,
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .testTag("ComboListingGrid"),
        state = gridState,
        contentPadding = PaddingValues(
            start = LocalAppDimens.current.largeSpacing,
            top = 12.dp,
            end = LocalAppDimens.current.largeSpacing,
            bottom = 24.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(
            count = content.comboItems.size,
            key = { index -> content.comboItems[index].comboId },
        ) { index ->
            val combo = content.comboItems[index]
            ListingComboItemCard(
                modifier = Modifier.fillMaxWidth(),
                state = combo,
                showAgeLimit = !content.isAdultCheckPassed && combo.containsAdultGoods,
                onCardClick = callbacks.onComboClick,
                onAddClick = callbacks.onAddToCartClick,
                onCounterChange = callbacks.onDecreaseClick,
            )
        }

        // A footer row follows the combos: a loading placeholder, a retry button for a failed next
        // page, or nothing when the value is null.
        when (val pagination = content.nextPageLoadingItemType) {
            NextPageLoadingUiType.Loading -> {
                // A span of 2 covers both fixed columns, the same width that maxLineSpan gives the
                // error row.
                item(span = { GridItemSpan(2) }, content = comboListingLoadingItem)
            }

            is NextPageLoadingUiType.Error -> {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Buttons.SecondaryButton(
                        text = stringResource(R.string.lp_core_error_android_error_error_btn_text),
                        onClick = callbacks.onRetryNextPage,
                        isLoading = pagination.isLoading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .testTag("ComboListingRetryNextPageButton"),
                    )
                }
            }

            null -> Unit
        }
    }
}

@Composable
internal fun VisibleComboItemsEffect(
    state: LazyGridState,
    items: List<ComboItemViewState>,
    onVisibleCombosChanged: (List<Long>) -> Unit,
    onSendVisibleItems: () -> Unit,
) {
    val latestOnVisibleCombosChanged = rememberUpdatedState(onVisibleCombosChanged)
    val latestOnSendVisibleItems = rememberUpdatedState(onSendVisibleItems)
    val latestItems = rememberUpdatedState(items)

    // The Unit key runs this effect once per composition lifetime. On disposal, for example when
    // the content state leaves Content, it calls the latest onSendVisibleItems so accumulated
    // visible ids are sent.
    DisposableEffect(Unit) {
        onDispose {
            latestOnSendVisibleItems.value()
        }
    }

    // A change in item count restarts this collector with previousVisibleItems reset to empty, so
    // every index visible at that moment is reported again.
    LaunchedEffect(items.size) {
        var previousVisibleItems = emptyList<Int>()

        // These are layout indices, and they include the footer row.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.map { itemInfo -> itemInfo.index } }
            .distinctUntilChanged()
            .collect { currentVisibleItems ->
                // Only report combos that were not visible on the previous emission.
                val currentlyVisibleItems = currentVisibleItems.filter { currentItem ->
                    currentItem !in previousVisibleItems
                }
                // The footer's index is past the end of the list, so getOrNull gives null and
                // mapNotNull drops it. latestItems is read so that ids come from the newest list.
                val newlyVisibleComboIds = currentlyVisibleItems.mapNotNull { index ->
                    latestItems.value.getOrNull(index)?.comboId
                }
                // A scroll that reveals no new combos emits no effect.
                if (newlyVisibleComboIds.isNotEmpty()) {
                    latestOnVisibleCombosChanged.value(newlyVisibleComboIds)
                }

                // The whole current set is stored, so a combo that scrolls out and back in is
                // reported again.
                previousVisibleItems = currentVisibleItems
            }
    }
}
