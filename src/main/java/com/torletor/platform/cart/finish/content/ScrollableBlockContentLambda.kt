/*
 * Builds the lazy list for the finish-cart screen: each invoke appends items to the given
 * LazyListScope, choosing blocks from flags in CartFinishViewState and CartViewState. Each block's
 * UI is its own lambda class, wrapped by composableLambdaInstance and cast to the item content
 * type, while blocks with no captured values come from ScrollableBlockSingletons. The animatables
 * and upsellState reach only the upsell block. The caller's content lambda runs last, so anything
 * it adds follows the built-in blocks.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class ScrollableBlockContentLambda(
    private val context: Context,
    private val animatedHeightSpace: Animatable<Float, AnimationVector1D>,
    private val animatedAlpha: Animatable<Float, AnimationVector1D>,
    private val upsellState: MutableState<Boolean>,
    private val loadedData: CartFinishLoadedData,
    private val viewState: CartFinishViewState,
    private val cartState: CartViewState,
    private val onEvent: Function1<CartFinishEffect, Unit>,
    private val content: LazyListScope.() -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Whatever limitsBlock adds comes before every item added below.
     */
    override fun invoke(scope: LazyListScope) {
        // Item contents are wrapped as composable lambdas and added in display order.
        limitsBlock(scope,
            viewState.limitsList,
            context,
            loadedData.onBoardEditingLimitComposeState,
            loadedData.cornerRadius)
        if (viewState.aboutEditOrderViewState.isPromptVisible) {
            scope.item(content = composableLambdaInstance(964567118, true, ScrollableBlockAboutEditPromptLambda(onEvent)) as @Composable LazyItemScope.() -> Unit)
        }
        // inStockGoods is read once and used both for the in-stock header check and for the
        // in-stock rows, so both see the same list.
        val inStockGoods = cartState.inStockGoods
        // The tabs item appears when the address tab is visible or the receiving-method experiment
        // is on; its fixed key keeps its identity as items above it come and go.
        if (cartState.tabSelectedAddress.isVisible || viewState.expCartSwitchReceivingMethod) {
            scope.item(key = "CART_COMMENT_BLOCK_KEY", content = composableLambdaInstance(2101164216, true, ScrollableBlockTabsLambda(viewState,
                onEvent)) as @Composable LazyItemScope.() -> Unit)
        }
        // At most one non-click area is added: shop prices wins over mission-unavailable, which
        // wins over no pickup.
        if (viewState.isShopPricesNonClickAreaVisible) {
            scope.item(content = composableLambdaInstance(1442098135, true, ScrollableBlockShopPricesNonClickAreaLambda(viewState)) as @Composable LazyItemScope.() -> Unit)
        }
        else if (viewState.isMissionUnavailableNonClickAreaVisible) {
            scope.item(content = composableLambdaInstance(1885803662, true, ScrollableBlockMissionUnavailableNonClickAreaLambda(viewState)) as @Composable LazyItemScope.() -> Unit)
        }
        else if (viewState.isNonClickAreaNoPickupVisible) {
            scope.item(content = composableLambdaInstance(-465191729, true, ScrollableBlockNoPickupNonClickAreaLambda(viewState)) as @Composable LazyItemScope.() -> Unit)
        }
        // The upsell item is gated by isVisibleLimitsBlock and is the only item that gets the two
        // animatables and upsellState.
        if (viewState.isVisibleLimitsBlock) {
            scope.item(key = "CART_UPSELL_BLOCK_KEY", content = composableLambdaInstance(783032054, true, ScrollableBlockUpsellLambda(viewState,
                animatedHeightSpace,
                animatedAlpha,
                upsellState,
                onEvent)) as @Composable LazyItemScope.() -> Unit)
        }
        // The before-showcase, showcase title, showcase and showcase bottom items are always added
        // in this order; the title and showcase carry fixed keys.
        scope.item(content = composableLambdaInstance(176266826, true, ScrollableBlockBeforeShowcaseLambda(viewState)) as @Composable LazyItemScope.() -> Unit)
        scope.item(key = "CART_SHOWCASE_TITLE", content = composableLambdaInstance(-469819661, true, ScrollableBlockShowcaseTitleLambda(viewState)) as @Composable LazyItemScope.() -> Unit)
        scope.item(key = "CART_SHOWCASE", content = composableLambdaInstance(-1128885742, true, ScrollableBlockShowcaseLambda(viewState,
            loadedData,
            onEvent)) as @Composable LazyItemScope.() -> Unit)
        scope.item(content = ScrollableBlockSingletons.showcaseBottomItem)
        // While the carcass is shown, a header and exactly three placeholder rows are added, all
        // using the same loading color.
        if (cartState.isCarcassShown) {
            val loadingColor = loadedData.loadingColor
            scope.item(content = composableLambdaInstance(-2098570344, true, CartRowsCarcassHeaderLambda(loadingColor)) as @Composable LazyItemScope.() -> Unit)
            scope.items(count = 3, itemContent = composableLambdaInstance(-663759967, true, CartRowsCarcassRowLambda(loadingColor)) as @Composable LazyItemScope.(Int) -> Unit)
        }
        // The out-of-stock header is added even when outOfStockGoods is empty, unlike the in-stock
        // header below.
        scope.item(content = composableLambdaInstance(1847949392, true, ScrollableBlockOutOfStockHeaderLambda(cartState)) as @Composable LazyItemScope.() -> Unit)
        val outOfStockGoods = cartState.outOfStockGoods
        val outOfStockKey = ScrollableBlockOutOfStockKeyLambda()
        // One row per out-of-stock item; the key and content-type lambdas give each row an
        // identity and let Compose reuse rows of the same type.
        scope.items(
            outOfStockGoods.size,
            OutOfStockGoodsKeyLambda(outOfStockKey, outOfStockGoods),
            OutOfStockGoodsContentTypeLambda(outOfStockGoods),
            composableLambdaInstance(-1091073711, true, OutOfStockGoodsItemLambda(loadedData,
                viewState,
                cartState,
                outOfStockGoods,
                onEvent)) as @Composable LazyItemScope.(Int) -> Unit
        )
        // The in-stock header is skipped for an empty list, and the items call below then adds
        // zero rows.
        if (!inStockGoods.isEmpty()) {
            scope.item(content = composableLambdaInstance(-535100108, true, ScrollableBlockInStockHeaderLambda(cartState,
                onEvent)) as @Composable LazyItemScope.() -> Unit)
        }
        // The passport warning sits between the in-stock header and the in-stock rows.
        if (cartState.isVisibleWarningToTakePassport) {
            scope.item(content = ScrollableBlockSingletons.passportWarningItem)
        }
        val inStockKey = ScrollableBlockKeyLambda()
        scope.items(
            inStockGoods.size,
            InStockGoodsKeyLambda(inStockKey, inStockGoods),
            InStockGoodsContentTypeLambda(inStockGoods),
            composableLambdaInstance(-1091073711, true, InStockGoodsItemLambda(loadedData,
                viewState,
                cartState,
                inStockGoods,
                onEvent)) as @Composable LazyItemScope.(Int) -> Unit
        )
        if (cartState.isVisibleOrderRegulatoryNotice) {
            scope.item(content = ScrollableBlockSingletons.orderRegulatoryNoticeItem)
        }
        // Exactly one privileges variant is added: the title plus the privileges block when shown,
        // otherwise privilegesHiddenItem.
        if (viewState.privilegesViewState.isShown) {
            scope.item(content = ScrollableBlockSingletons.privilegesTitleItem)
            scope.item(content = composableLambdaInstance(-402773574, true, ScrollableBlockPrivilegesLambda(viewState)) as @Composable LazyItemScope.() -> Unit)
        }
        else {
            scope.item(content = ScrollableBlockSingletons.privilegesHiddenItem)
        }
        // The comment block and its bottom item are added together or not at all.
        if (cartState.isCommentShown) {
            scope.item(content = composableLambdaInstance(1123602864, true, ScrollableBlockCommentLambda(viewState,
                onEvent)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = ScrollableBlockSingletons.commentBottomItem)
        }
        // The promo block is always added with a fixed key and is followed by the list bottom
        // item.
        scope.item(key = "CART_PROMOBLOCK_KEY", content = composableLambdaInstance(1188883311, true, ScrollableBlockPromoLambda(viewState,
            onEvent)) as @Composable LazyItemScope.() -> Unit)
        scope.item(content = ScrollableBlockSingletons.listBottomItem)
        // Items added by content appear below the list bottom item.
        content(scope)
    }
}
