/*
 * Builds the scrolling body of the cart-finish screen: a full-width LazyColumn that uses the list
 * state held in the loaded data. Its bottom padding depends on what the sticky bottom area
 * currently shows. The list items come from a ScrollableBlockLambda3. That lambda is remembered
 * against the captured state, data, callbacks and animated sums, so a new one is made only when
 * one of those keys changes.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartStickyButtonViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.uikit.LocalAppDimens

class ScrollableBlockLambda1(
    private val context: Context,
    private val totalSum: Animatable<Int, AnimationVector1D>,
    private val totalSumPreviousChange: Animatable<Int, AnimationVector1D>,
    private val isExpanded: MutableState<Boolean>,
    private val data: CartFinishLoadedData,
    private val state: CartFinishViewState,
    private val viewState: CartViewState,
    private val onOfferClick: (Int) -> Unit,
    private val onClick: (Any?) -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The LazyListState comes from data, not from a local remember. The scroll position
        // therefore lives as long as that data object does.
        val listState = data.listState
        // The two banner bodies reserve a fixed 36.dp. Every other body reserves the app-wide
        // stickyBottomBarHeight from LocalAppDimens.
        val bottomPadding = when (state.cartStickyButtonViewState.body) {
            is CartStickyButtonViewState.Body.ShopOnlineOrderBanner,
            is CartStickyButtonViewState.Body.MissionUnavailableBanner -> 36.dp
            else -> LocalAppDimens.current.stickyBottomBarHeight
        }
        // This is content padding, not outer padding. The last item can scroll up past the sticky
        // area instead of staying hidden under it.
        val contentPadding = PaddingValues(bottom = bottomPadding)
        val modifier = Modifier
            .fillMaxWidth(1f)
            .testTag("ScrollableBlock")
        // If any key differs from the previous composition, such as a new state or data object, a
        // fresh item lambda is built. Otherwise the earlier instance is reused.
        val onBindViewHolder = remember(
            state,
            context,
            data,
            onOfferClick,
            viewState,
            totalSum,
            totalSumPreviousChange,
            onClick
        ) {
            ScrollableBlockLambda3(
                context = context,
                totalSum = totalSum,
                totalSumPreviousChange = totalSumPreviousChange,
                isExpanded = isExpanded,
                data = data,
                state = state,
                viewState = viewState,
                onClick = onOfferClick,
                onOfferClick = onClick,
            )
        }
        // Arrangement.Top packs the items from the top edge. Any leftover space ends up below the
        // last item.
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.Top,
            content = onBindViewHolder,
        )
    }
}
