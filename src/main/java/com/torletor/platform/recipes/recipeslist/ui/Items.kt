/*
 * Renders the recipes list as a lazy column of two-card rows. While the first page loads it shows
 * placeholder cards that share one loading color, and otherwise it shows the recipes and an
 * optional footer for the next page. Recipe taps and retry requests go straight to the caller's
 * callbacks. The same list state and view state are also handed to ListStateLaunchedEffects,
 * together with the scroll callbacks and the transition state.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.recipes.recipeslist.RecipesListViewState
import com.torletor.platform.recipes.recipeslist.viewstate.NextPageLoadingItemType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun Items(
    viewState: RecipesListViewState.ContentType.Items,
    lazyListState: LazyListState,
    transitionState: MutableTransitionState<Boolean>,
    onRecipeClick: (item: Recipe) -> Unit,
    onScrolledToTop: () -> Unit,
    onScrolledToBottom: () -> Unit,
    onRetryNextPage: () -> Unit,
) {
    val items = viewState
    val state = lazyListState
    // One color state is created here, outside the lazy scope, and every placeholder card reads
    // its value, so all cards share the same color at any moment.
    val loadingColor = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing,
            startDelayMillis = 0,
        )
    )
    LazyColumn(
        state = state,
        contentPadding = PaddingValues(all = 12.dp)
    ) {
        // The leading spacer item is added only when chips are visible, so the index of the first
        // real row shifts by one in that case.
        if (items.isChipsVisible) {
            item { ItemsSpacerContent() }
        }
        // The loading branch replaces all real content: 3 rows of 2 cards gives 6 placeholders,
        // and no bottom loader is shown until loading ends.
        if (items.isLoading) {
            // Placeholder rows while the first page is loading
            items(
                count = 3,
                key = { it }
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each placeholder takes weight 1f, so the two cards split the row width
                    // equally, as the real recipe cards do.
                    repeat(2) {
                        RecipeCarcass(
                            color = loadingColor.value,
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    vertical = LocalAppDimens.current.mediumSpacing,
                                    horizontal = LocalAppDimens.current.smallSpacing
                                )
                        )
                    }
                }
            }
        } else {
            val itemsList = items.items
            val bottomLoaderType = items.bottomLoaderType
            // Two recipes per row
            items(
                count = (itemsList.size + 1) / 2,
                key = { index -> RecipesRowKey(index) }
            ) { index ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The left item always exists because index < (size + 1) / 2 implies index * 2
                    // <= size - 1. For example, with size 5 and index 2, the left item is item 4.
                    val leftItem = itemsList[index * 2]
                    // The right slot is missing only in the last row of an odd-length list. With
                    // size 5, index 2 asks for item 5, and getOrNull returns null there.
                    val rightItem = itemsList.getOrNull(index * 2 + 1)
                    DrawRecipe(
                        recipe = leftItem,
                        onClick = { onRecipeClick(it) },
                        modifier = Modifier
                            .padding(
                                vertical = LocalAppDimens.current.mediumSpacing,
                                horizontal = LocalAppDimens.current.smallSpacing
                            )
                            .weight(1f)
                    )
                    rightItem?.let {
                        DrawRecipe(
                            recipe = it,
                            onClick = { onRecipeClick(it) },
                            modifier = Modifier
                                .padding(
                                    vertical = LocalAppDimens.current.mediumSpacing,
                                    horizontal = LocalAppDimens.current.smallSpacing
                                )
                                .weight(1f)
                        )
                    } ?: run {
                        // The weighted spacer holds the empty half of the row, so a lone last
                        // recipe keeps half the width instead of stretching across the whole row.
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                    }
                }
            }
            // The footer is emitted after all recipe rows, so it only ever appears below the last
            // row.
            when (bottomLoaderType) {
                NextPageLoadingItemType.Loading -> item {
                    ItemsLoaderContent()
                }
                is NextPageLoadingItemType.Error -> item {
                    val reloadNextPageText = stringResource(id = R.string.lp_main_repeat)
                    // The Error state carries its own isLoading flag, so the retry button can show
                    // progress while a retry is in flight without the footer switching back to the
                    // plain loader.
                    val isLoading = bottomLoaderType.isLoading
                    Buttons.SecondaryButton(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = reloadNextPageText,
                        isLoading = isLoading,
                        onClick = { onRetryNextPage() }
                    )
                }
                // A null loader type adds no footer item at all.
                null -> {}
            }
        }
    }
    // These effects sit outside the LazyColumn but receive the same list state and view state, so
    // they see exactly what the column renders.
    ListStateLaunchedEffects(
        items = items,
        recipesLazyListState = state,
        isExpanded = transitionState,
        itemsScrolledToTop = onScrolledToTop,
        itemsScrolledToBottom = onScrolledToBottom
    )
}
