/*
 * Wraps PromoAction as a lazy-list item. It passes on the promo view state, the view model, and
 * the state holders for offset, height and visibility, without changing them. The item scope is
 * unused. Whether a top padding is applied is fixed at construction.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState

internal class ContentPromoActionItem(
    private val topPadding: MutableState<Dp>,
    private val viewState: ActionDetailViewState,
    private val model: ActionDetailViewModel,
    private val promoOffset: State<Float>,
    private val promoHeight: MutableState<Int>,
    private val promoVisible: MutableState<Boolean>,
    private val hasTopPadding: Boolean
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // When hasTopPadding is true, topPadding.value is read during composition. A new padding
        // value then recomposes this item. When it is false, a bare Modifier is passed.
        PromoAction(
            modifier = if (hasTopPadding) {
                Modifier.padding(top = topPadding.value)
            } else {
                Modifier
            },
            viewState = viewState.promoActionViewState,
            model = model,
            promoOffset = promoOffset,
            promoHeight = promoHeight,
            promoVisible = promoVisible
        )
    }
}
