/*
 * Renders the finished cart as one lazy list and, when the state names an in-stock product,
 * scrolls the list to that product's row. ExpLoadedCartBlock hosts a LazyColumn inside
 * CmsConstructorViewport. It fills the list through cartBlocks and then the caller's
 * lazyColumnScope, and runs the scroll in a LaunchedEffect keyed on scrollToGoodsId. cartBlocks
 * emits the header, showcase, out-of-stock, in-stock, promo and discount items, and records each
 * in-stock row's LayoutCoordinates in a SnapshotStateMap that the scroll effect reads. The scroll
 * first moves by an estimated distance, then waits for real coordinates to center the row, and
 * reports ScrollToAutoGoodsConsumed on every path that is not cancelled.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.platform.cart.finish.PromoLoadingState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData
import com.torletor.uikit.LocalAppDimens
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

/**
 * Owns the list state wiring, the coordinate maps and the auto-scroll; content comes from
 * cartBlocks followed by lazyColumnScope, so the caller's items always sit below the cart blocks.
 */
@Composable
fun ExpLoadedCartBlock(
    viewState: CartFinishViewState,
    cartViewState: CartViewState,
    effect: (CartFinishEffect) -> Unit,
    params: CartFinishLoadedData,
    onLastEntityRendered: () -> Unit,
    isFirstViewStateReceived: Boolean,
    lazyColumnScope: LazyListScope.() -> Unit,
) {
    val context = LocalContext.current

    val focusRequester = remember { FocusRequester() }

    val editingOrderId = rememberSaveable {
        mutableStateOf<String?>(null)
    }

    val scrollToFooterRequest = remember { mutableStateOf(false) }

    AvailableDiscountsLaunchedEffect(params, effect)

    // Remembered here and handed to LimitsBlock, so its animation progress and background color
    // survive recompositions and stay in place while the header item is recomposed.
    val alphaAnimatable = remember { Animatable(0f) }
    val scaleAnimatable = remember { Animatable(0f) }
    val backgroundColor = remember { mutableStateOf(Color.Unspecified) }
    val focusManager = LocalFocusManager.current

    val blockCoordinates = remember {
        SnapshotStateMap<String, LayoutCoordinates>()
    }
    // Keyed by goods id. Rows add their coordinates when positioned and remove them when they
    // leave composition. Because this is snapshot state, the snapshotFlow in the scroll effect
    // re-runs on each change.
    val inStockRowCoordinates = remember {
        SnapshotStateMap<String, LayoutCoordinates>()
    }

    // Set by the LazyColumn's onGloballyPositioned and stays null until the list is first laid
    // out; the final centering step waits for it.
    var viewportCoordinates by remember {
        mutableStateOf<LayoutCoordinates?>(null)
    }

    val density = LocalDensity.current

    // A new scrollToGoodsId cancels a scroll still running for the previous id before this block
    // starts again.
    LaunchedEffect(cartViewState.scrollToGoodsId) {
        val inStockGoods = cartViewState.inStockGoods
        val listState = params.listState

        // A null id means no request is pending, so nothing is reported as consumed.
        val scrollToGoodsId = cartViewState.scrollToGoodsId ?: return@LaunchedEffect

        // An id that is not among the in-stock goods cannot be scrolled to; the request is still
        // marked consumed so it does not linger in the state.
        if (inStockGoods.none { it.goodsId == scrollToGoodsId }) {
            effect(CartFinishEffect.ScrollToAutoGoodsConsumed)
            return@LaunchedEffect
        }

        // Index of the in-stock goods block in the lazy list
        val cvs = viewState.cartViewState
        // Null exactly when cartBlocks emits no products block (same four conditions as
        // hasProductsBlock). Otherwise the index counts items before it: no showcase and no
        // out-of-stock goods gives 1 + 1 = 2; showcase plus out-of-stock goods gives 2 + 2 + 1 =
        // 5.
        val targetIndex = if (
            !cvs.isVisibleWarningToTakePassport &&
            cvs.inStockGoods.isEmpty() &&
            !cvs.isVisibleOrderRegulatoryNotice &&
            !cvs.isCommentShown
        ) {
            null
        } else {
            val index = if (viewState.cartShowcaseViewState.isVisible) 2 else 1
            (if (cvs.outOfStockGoods.isNotEmpty()) index + 2 else index) + 1
        }

        if (targetIndex == null) {
            effect(CartFinishEffect.ScrollToAutoGoodsConsumed)
            return@LaunchedEffect
        }

        // Never -1 here, because the check above proved the id is in this same list.
        val goodIndex = inStockGoods.indexOfFirst { it.goodsId == scrollToGoodsId }

        // Until a row has been measured, fall back to the default row height
        val goodBlockHeightPx = inStockRowCoordinates.values.firstOrNull()?.size?.height?.toFloat()
            ?: with(density) { 132.dp.toPx() }

        // Fixed allowance for the content above the first row inside the products item.
        val headerHeightPx = with(density) { 44.dp.toPx() }

        val viewportHeight = listState.layoutInfo.viewportSize.height.toFloat()

        // Distance of the row's top from the top of the products item. At density 2 with
        // unmeasured rows, goodIndex 3 gives 3 * 264 + 88 = 880 px.
        val totalOffsetPx = goodIndex * goodBlockHeightPx + headerHeightPx

        // Where the row should end up, depending on the scroll direction
        val direction = listState.firstVisibleItemIndex.compareTo(targetIndex)
        // Target row top within the viewport. Scrolling forward (list above the target) places it
        // at 15% of the height; scrolling back places its bottom at 85%; already at the target
        // centers it. Viewport 2000 px and row 264 px give 300, 1436 or 868.
        val viewportTop = when {
            direction < 0 -> 0.15f * viewportHeight
            direction > 0 -> 0.85f * viewportHeight - goodBlockHeightPx
            else -> (viewportHeight - goodBlockHeightPx) / 2f
        }

        val layoutInfo = listState.layoutInfo
        val viz = layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex }
        // Covers only visible items; any other index falls back to fallbackHeight below.
        val sizeMap = layoutInfo.visibleItemsInfo.associateBy({ it.index }, { it.size })

        // Estimated full height of the products item: all rows plus the header allowance.
        val targetItemHeightPx = inStockGoods.size * goodBlockHeightPx + headerHeightPx
        val fallbackHeight = with(density) { 96.dp.toPx() }

        val targetItemOffset = if (viz != null) {
            viz.offset.toFloat()
        } else {
            // Estimates the target item's offset from the sizes of the items in between
            val firstIdx = listState.firstVisibleItemIndex
            // The first visible item's top sits this far above the viewport top, so the loops
            // below measure from there.
            var offset = -listState.firstVisibleItemScrollOffset.toFloat()
            if (targetIndex != firstIdx) {
                if (targetIndex < firstIdx) {
                    // Walking backwards includes the target itself, so the sum ends at the
                    // target's top edge.
                    for (i in firstIdx - 1 downTo targetIndex) {
                        val h = if (i == targetIndex) {
                            targetItemHeightPx
                        } else {
                            sizeMap[i]?.toFloat() ?: fallbackHeight
                        }
                        offset -= h
                    }
                } else {
                    // Walking forwards sums only the items before the target, whose ends mark
                    // where the target begins.
                    for (i in firstIdx until targetIndex) {
                        val h = if (i == targetIndex) {
                            targetItemHeightPx
                        } else {
                            sizeMap[i]?.toFloat() ?: fallbackHeight
                        }
                        offset += h
                    }
                }
            }
            offset
        }

        // Positive values scroll the content up. For example, item offset 1200, row offset 880 and
        // desired top 300 scroll by 1780 px; a gap of 4 px or less is not worth scrolling.
        val delta = targetItemOffset + totalOffsetPx - viewportTop
        if (abs(delta) > 4f) {
            try {
                listState.scroll(MutatePriority.Default) { scrollBy(delta) }
            } catch (e: CancellationException) {
                // Rethrows if this effect itself was cancelled (new id or leaving composition).
                // Otherwise the scroll was pre-empted, for example by a user drag, and the request
                // is dropped as consumed rather than fighting the user.
                ensureActive()
                effect(CartFinishEffect.ScrollToAutoGoodsConsumed)
                return@LaunchedEffect
            }
        }

        // Waits until the target row and the viewport are laid out
        val coords = withTimeoutOrNull(1500L) {
            // Emits only once both the row and the viewport are attached. After 1500 ms
            // withTimeoutOrNull gives null and the correction step is skipped.
            snapshotFlow {
                val row = inStockRowCoordinates[scrollToGoodsId]
                val viewport = viewportCoordinates
                if (row != null && viewport != null && row.isAttached && viewport.isAttached) {
                    row to viewport
                } else {
                    null
                }
            }.filterNotNull().first()
        }

        if (coords != null) {
            val row = coords.first
            val viewport = coords.second
            // With clipBounds false the full row box is returned even when part of it is off
            // screen, so its height is real.
            val rowBounds = viewport.localBoundingBoxOf(row, false)
            val viewportHeightPx = viewport.size.height.toFloat()
            val rowHeight = rowBounds.bottom - rowBounds.top
            // Centers the row, or aligns its top with the viewport top when it is taller. Viewport
            // 1000, row 200 and top 700 give 700 - 400 = 300, leaving the top at 400.
            var correction = rowBounds.top
            if (rowHeight < viewportHeightPx) {
                correction -= (viewportHeightPx - rowHeight) / 2f
            }
            if (abs(correction) > 4f) {
                try {
                    listState.scroll(MutatePriority.Default) { scrollBy(correction) }
                } catch (e: CancellationException) {
                    // A pre-empted correction is dropped quietly; the request is still reported as
                    // consumed below.
                    ensureActive()
                }
            }
        }

        // Reached after any completed or skipped scroll, so the same id is not handled again.
        effect(CartFinishEffect.ScrollToAutoGoodsConsumed)
    }

    CmsConstructorViewport(
        modifier = Modifier.fillMaxWidth()
    ) {
        LazyColumn(
            state = params.listState,
            modifier = Modifier.onGloballyPositioned { viewportCoordinates = it },
        ) {
            // LimitsBlock is passed in as a composable slot and placed inside the header item. The
            // remember(effect) wrappers keep its callback objects stable until effect changes.
            cartBlocks(viewState, cartViewState, params, effect, focusRequester, context, inStockRowCoordinates) {
                LimitsBlock(
                    viewState.deliveryViewState(),
                    alphaAnimatable,
                    scaleAnimatable,
                    backgroundColor,
                    remember(effect) { ExpLoadedCartBlockUpSaleAction(effect) },
                    remember(effect) { ExpLoadedCartBlockUpSaleShown(effect) },
                )
            }
            lazyColumnScope()
        }
    }
}

/**
 * Emits list items in a fixed order: limits, header, showcase, out-of-stock, products, promo,
 * discount. The scroll effect's target index depends on this order, so inserting or removing items
 * before the products block requires changing that computation too.
 */
private fun LazyListScope.cartBlocks(
    viewState: CartFinishViewState,
    cartViewState: CartViewState,
    params: CartFinishLoadedData,
    effect: (CartFinishEffect) -> Unit,
    focusRequester: FocusRequester,
    context: Context,
    inStockRowCoordinates: SnapshotStateMap<String, LayoutCoordinates>,
    limits: @Composable () -> Unit,
) {
    limitsBlock(viewState.limitViewState, context, params.onBoardEditingLimitComposeState, params.cornerRadius)
    // topRound true rounds only the bottom corners of this card.
    lazyRectBackground(true, "CART_HEADER_SECTION_KEY") {
        Column {
            val missionsViewState = viewState.missionsViewState
            // With the receiving-method switch on, the missions tabs win when their state exists;
            // otherwise the delivery tab shows when its address tab is visible or the switch is
            // on.
            if (viewState.expCartSwitchReceivingMethod && missionsViewState != null) {
                CartMissionsTabsNew(effect, viewState, missionsViewState)
            } else if (cartViewState.tabSelectedAddress.isVisible || viewState.expCartSwitchReceivingMethod) {
                DeliveryTabFinish(effect, cartViewState.tabSelectedAddress)
            }
            val nonClickArea = viewState.nonClickArea()
            if (nonClickArea != null) {
                nonClickArea()
                Spacer(Modifier.padding(LocalAppDimens.current.mediumSpacing))
            }
            if (viewState.isVisibleLimitsBlock) {
                // A 20 dp top gap is added only when nothing else sits above the limits inside the
                // header.
                val isAlone = !cartViewState.tabSelectedAddress.isVisible && !viewState.expCartSwitchReceivingMethod && nonClickArea == null
                Spacer(Modifier.height(if (isAlone) 20.dp else 0.dp))
                limits()
                Spacer(Modifier.padding(LocalAppDimens.current.tabbarElevation))
            }
        }
    }
    if (viewState.cartShowcaseViewState.isVisible) {
        lazyRectBackground(false, "CART_SHOWCASE_BLOCK_KEY") {
            Column {
                CartShowcaseHeaderBlock(viewState.cartShowcaseViewState)
                CartShowcaseRowBlock(viewState.cartShowcaseViewState, params.navigateToCartShowcase, effect)
            }
        }
    }
    // Out-of-stock rows use this plain lambda; only in-stock rows get coordinate tracking.
    val goodsRows: @Composable (List<HorizontalProductPreviewData>) -> Unit = { goods ->
        goods.forEach { LoadedCartRow(it, params, viewState, cartViewState, effect) }
    }
    // The same conditions decide whether the scroll effect has a target index.
    val hasProductsBlock = cartViewState.isVisibleWarningToTakePassport || cartViewState.inStockGoods.isNotEmpty() ||
        cartViewState.isVisibleOrderRegulatoryNotice || cartViewState.isCommentShown
    val hasPromoOrDiscount = viewState.isPromoVisible || !viewState.availableDiscount.isAuth
    // Emits two items, a leading item and the unkeyed card, which is why the target index adds 2
    // for them.
    if (cartViewState.outOfStockGoods.isNotEmpty()) {
        item(content = expLoadedCartBlockLambda0)
        lazyRectBackground(false) { Column { goodsRows(cartViewState.outOfStockGoods) } }
    }
    if (hasProductsBlock) {
        // A leading item comes before the keyed products card; the target index counts it.
        item(content = expLoadedCartBlockLambda1)
        lazyRectBackground(false, "PRODUCTS_BLOCK_KEY") {
            Column {
                if (cartViewState.inStockGoods.isNotEmpty()) {
                    CartBlockHeaderRow(
                        text = cartViewState.inStockTotalGoodsText(),
                        isClickable = cartViewState.hasDetailsButton,
                        onClick = { effect(CartFinishEffect.CheckoutEffect.OnDetailsClick) }
                    )
                }
                if (cartViewState.isVisibleWarningToTakePassport) scrollableBlockLambda1()
                // The DisposableEffect drops a row's coordinates when it leaves composition or its
                // id changes, so the scroll effect never reads a stale entry for a removed
                // product.
                cartViewState.inStockGoods.forEach { goods ->
                    DisposableEffect(goods.goodsId) { onDispose { inStockRowCoordinates.remove(goods.goodsId) } }
                    Box(Modifier.onGloballyPositioned(ExpLoadedCartBlockCoordinatesCallback(inStockRowCoordinates, goods))) {
                        LoadedCartRow(goods, params, viewState, cartViewState, effect)
                    }
                }
                if (cartViewState.isVisibleOrderRegulatoryNotice) scrollableBlockLambda2()
                if (cartViewState.isCommentShown) {
                    CartCommentBlock(viewState.commentViewState) { effect(CartFinishEffect.BottomSheet.ShowComment) }
                }
            }
        }
        // The trailing item is added only when a promo or discount card follows, and the next
        // branch adds one when only out-of-stock goods precede that card.
        if (hasPromoOrDiscount) item(content = expLoadedCartBlockLambda2)
    } else if (hasPromoOrDiscount && cartViewState.outOfStockGoods.isNotEmpty()) {
        item(content = expLoadedCartBlockLambda3)
    }
    if (viewState.isPromoVisible) {
        // Any variant other than NONE replaces the promo card with a highlight entry. Its click
        // sends three effects in order: open the bottom sheet, log the coupon press, show the
        // promo sheet.
        if (viewState.highlightPromocodeVariant != CartFinishViewState.HighlightPromocodeVariant.NONE) {
            item(key = "CART_PROMOBLOCK_KEY") {
                HighlightPromoEntry(
                    variant = viewState.highlightPromocodeVariant,
                    withDecor = viewState.highlightPromocodeShowMascot,
                    onClick = {
                        effect(CartFinishEffect.BottomSheet.State(true))
                        effect(CartFinishEffect.Analytics.CouponPressed)
                        effect(CartFinishEffect.BottomSheet.ShowPromo(null))
                    },
                )
            }
            if (viewState.availableDiscount.isShowAvailableDiscountsCoupon) item(content = expLoadedCartBlockLambda4)
        } else {
            lazyRectBackground(false, "CART_PROMOBLOCK_KEY") {
                if (viewState.expCartRedesignPromocode) {
                    NewPromoBlock(
                        viewState.deliveryType,
                        Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                        viewState.promocode,
                        viewState.promoAndPointsViewState.promoViewState,
                        viewState.promoLoadingState,
                        focusRequester,
                        viewState.isShowTinyMorePromo,
                        effect,
                        false
                    )
                } else {
                    PromoBlock(
                        isVisible = true,
                        state = viewState.promoAndPointsViewState.promoViewState,
                        loadingState = viewState.promoLoadingState,
                        isEnabled = true,
                        isMoreDetailsVisible = viewState.isShowMorePromo,
                        onEffect = effect,
                    )
                }
            }
        }
        // The item is always emitted while the promo is visible, but DiscountBlock is drawn only
        // once the promo loading state has left DEFAULT or the user is not authorized.
        lazyRectBackground(false, "DISCOUNT_BLOCK_KEY") {
            if (viewState.promoLoadingState != PromoLoadingState.DEFAULT || !viewState.availableDiscount.isAuth) DiscountBlock(viewState.availableDiscount, effect)
        }
    }
    // Mutually exclusive with the branch above, so the shared DISCOUNT_BLOCK_KEY never appears
    // twice in the list.
    if (!viewState.isPromoVisible && !viewState.availableDiscount.isAuth) {
        lazyRectBackground(false, "DISCOUNT_BLOCK_KEY") { DiscountBlock(viewState.availableDiscount, effect) }
    }
}

@Composable
fun RectBackground(
    modifier: Modifier,
    topRound: Boolean?,
    color: Color,
    content: @Composable () -> Unit
) {
    // true rounds only the bottom corners, false rounds all four, null rounds only the top, so
    // cards can visually join the block above or below.
    val shape = when (topRound) {
        true -> RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
        false -> RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 20.dp,
            bottomStart = 20.dp
        )
        else -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    }

    // Clipping before drawBehind confines the filled rectangle to the rounded shape.
    Box(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .drawBehind {
                drawRect(color = color)
            },
    ) {
        content.invoke()
    }
}

fun LazyListScope.lazyRectBackground(
    topRound: Boolean?,
    key: String? = null,
    content: @Composable LazyItemScope.() -> Unit
) {
    // With a null key the item is identified by its position, so its state can move to another
    // item if items before it change.
    item(
        key = key
    ) { RectBackground(Modifier, topRound, Color.White) { content() } }
}
