/*
 * Renders a full-width chips row as a lazy-list item and reports chip selection to the view model
 * as an effect. On every global layout pass it writes into a shared MutableState whether the row's
 * top edge lies at the top of its parent. That same state then decides whether a one-pixel-high
 * divider is drawn along the row's bottom. Scroll callbacks are empty placeholders. The list state
 * is remembered by this composable.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

/**
 * The constructor's CoroutineScope is shadowed inside invoke by the LazyItemScope parameter of the
 * same name.
 */
internal class ContentChipsItem(
    private val isAtTop: MutableState<Boolean>,
    private val viewState: ActionDetailViewState,
    private val model: ActionDetailViewModel,
    private val scope: CoroutineScope
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The callback is remembered per state holder and sets it to true only when the top bound
        // is exactly 0 px. For example, a top of 0f gives true, and 12.5f gives false.
        val boundsInParentChanged = remember(isAtTop) {
            { it: LayoutCoordinates ->
                isAtTop.value = it.boundsInParent().top == 0f
            }
        }

        val colors = LocalAppColors.current
        val dimens = LocalAppDimens.current
        // Recreated only when the model changes. The chip index is ignored, and the effect carries
        // the chip id and its text.
        val onChipSelect = remember(model) {
            { item: ChipsViewState.ChipsItem, _: Int ->
                model.interactor.effect(
                    ActionDetailEffect.Chips.Select(
                        item.chipsId,
                        item.chips.text
                    )
                )
            }
        }
        // Both scroll callbacks do nothing. They are remembered so that each recomposition passes
        // the same lambda instances.
        val onScrollLeft = remember { {} }
        val onScrollRight = remember { {} }
        // The position callback sits on the outer box. The background comes before the padding, so
        // the top spacing is filled with the primary color too.
        Box(
            modifier = Modifier
                .onGloballyPositioned(boundsInParentChanged)
                .fillMaxWidth()
                .background(colors.backgroundPrimary, RectangleShape)
                .padding(top = dimens.mediumSpacing)
        ) {
            ChipsRow(
                uiModel = viewState.chipsViewState,
                interactors = ChipsListeners(
                    onSelect = onChipSelect,
                    onScrollLeft = onScrollLeft,
                    onScrollRight = onScrollRight
                ),
                scope = this@ContentChipsItem.scope,
                listState = rememberLazyListState(),
                horizontalPadding = 16.dp
            )
            // Bottom divider while the chips row sits at the top of its parent
            if (isAtTop.value) {
                // Being the last child of the Box, the divider is drawn over the bottom edge of
                // the chips row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .height(1.dp)
                        .background(colors.backgroundSecondary, RectangleShape)
                )
            }
        }
    }
}
