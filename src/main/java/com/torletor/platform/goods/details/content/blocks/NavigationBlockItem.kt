/*
 * Supplies the content of the navigation block for a lazy list. The function returns a composable
 * lambda with a LazyItemScope receiver instead of drawing anything itself. That lambda draws a
 * full-width column with a rounded primary background. Inside it, the store-picker row sits above
 * the in-store navigation button. All arguments go unchanged to those two rows.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * This function is not composable itself. Only the lambda it returns is, so it can be called while
 * the list content is being built.
 */
internal fun NavigationBlockItem(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
    isNavigationButtonShown: MutableState<Boolean>,
    positionInRootShopNavButton: MutableState<Offset>,
    listState: LazyListState
): @Composable LazyItemScope.() -> Unit = {
    val padding = LocalAppDimens.current.smallSpacing
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = padding, bottom = padding)
        .background(
            color = LocalAppColors.current.backgroundPrimary,
            shape = RoundedCornerShape(20.dp),
        )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The store-picker row always draws first. FindInCurrentTk may draw nothing, leaving this
        // row alone in the column.
        FindInAnotherTk(state = state, onEffect = onEffect)
        FindInCurrentTk(
            state = state,
            isNavigationButtonShown = isNavigationButtonShown,
            positionInRootShopNavButton = positionInRootShopNavButton,
            listState = listState,
            effect = onEffect
        )
    }
}
