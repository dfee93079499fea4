/*
 * Fills the categories screen's lazy list as a LazyListScope callback, choosing rows from the view
 * state captured at construction. The list always starts with the header and ends with a bottom
 * spacer. While content is loading, it adds one placeholder block and seven placeholder category
 * rows. Otherwise it adds the subtitle, then the tutorial button and the subscription entry when
 * the state enables them, then a spacer and one row per category. The highlight color and popup
 * state are passed down as state holders, so rows read or write them directly.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopupState
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.uikit.LocalAppDimens

internal class CategoriesLazyListContent(
    private val viewState: CategoriesViewState,
    private val highlightColor: State<Color>,
    private val painter: Painter,
    private val onEffect: (CategoriesEffect) -> Unit,
    private val popupState: MutableState<CategoryDescriptionPopupState?>,
    private val subscriptionEntry: @Composable () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HeaderContent(
                state = viewState,
                pulseGradientColor = highlightColor
            )
        }
        if (viewState.isContentLoading) {
            scope.item {
                LoadingPlaceholderItem(highlightColor = highlightColor)
            }
            // Placeholder rows shown while the categories are loading
            scope.items(
                count = 7
            ) {
                // Each placeholder row reuses the real row layout with no item, and the count
                // stays at seven whatever the number of categories.
                CategoryItemContent(
                    viewState = viewState,
                    highlightColor = highlightColor,
                    painter = painter,
                    onEffect = onEffect
                )
            }
        } else {
            scope.item {
                SubtitleContent()
            }
            // Only the BUTTON tutorial type adds a list row; other types add nothing here.
            if (viewState.tutorialType == TutorialType.BUTTON) {
                scope.item {
                    TutorialButtonItem(
                        onEffect = onEffect
                    )
                }
            }
            if (viewState.showSubscriptionEntry) {
                scope.item {
                    SubscriptionEntryItem(
                        subscriptionEntry = subscriptionEntry
                    )
                }
            }
            scope.item {
                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            }
            val categories: List<CategoryItem> = viewState.categories
            // Keys must be unique within the list, so headers use a prefixed name to stay apart
            // from category ids; stable keys keep each row's state with its category when the list
            // changes.
            scope.items(
                items = categories,
                key = { item ->
                    when (item) {
                        is CategoryItem.Header -> "header_${item.name}"
                        is CategoryItem.CashbackCategory -> item.id
                    }
                }
            ) { item ->
                CategoryContent(viewState, item, highlightColor, painter, popupState, onEffect)
            }
        }
        // Added in both branches, so the loading and loaded lists end with the same bottom gap.
        scope.item {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        }
    }
}
