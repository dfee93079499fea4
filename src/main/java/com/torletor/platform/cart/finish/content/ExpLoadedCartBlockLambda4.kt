/*
 * Builds the lazy-list content of the loaded cart screen. It always starts with a header section,
 * then adds optional showcase, out-of-stock, products, promo-code and discount blocks chosen from
 * CartFinishViewState and CartViewState flags, and ends with any caller-supplied extra items.
 * Several blocks go through lazyRectBackground under fixed string keys, and the branches make sure
 * each key is used at most once per pass. headerSection builds the header's column content and
 * also receives the LazyListScope. User actions flow back through onAction, while the snapshot
 * maps and mutable states share product counts, flags and promo-code input state with the child
 * blocks.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.uikit.LocalAppDimens

/**
 * The two Animatables and limitDismissed feed the limits block, productCounts and productFlags go
 * to the products block, and promocodeInputState and promocodeState choose between the promo-code
 * block variants and are passed into them.
 */
class ExpLoadedCartBlockLambda4(private val finishViewState: CartFinishViewState, private val cartViewState: CartViewState, private val extraItems: (LazyListScope) -> Unit, private val context: Context, private val loadedData: CartFinishLoadedData, private val onAction: (Any) -> Unit, private val limitAnimatableY: Animatable<Float, AnimationVector1D>, private val limitAnimatableAlpha: Animatable<Float, AnimationVector1D>, private val limitDismissed: MutableState<Boolean>, private val productsCallback: () -> Unit, private val productCounts: SnapshotStateMap<String, Int>, private val productFlags: SnapshotStateMap<String, Boolean>, private val promocodeInputState: MutableState<Boolean>, private val promocodeState: MutableState<Boolean>, private val focusRequester: FocusRequester, private val promocodeFlag: Boolean) : (LazyListScope) -> Unit {
    public override fun invoke(scope: LazyListScope) {
        // The header is always emitted first; this is the only lazyRectBackground call that passes
        // true as the second argument.
        lazyRectBackground(scope, true, "CART_HEADER_SECTION_KEY", headerSection(scope))
        val cartShowcaseViewState = finishViewState.cartShowcaseViewState
        val isPromoVisible = finishViewState.isPromoVisible
        val availableDiscount = finishViewState.availableDiscount
        val isAuth = availableDiscount.isAuth
        if (cartShowcaseViewState.isVisible) {
            lazyRectBackground(scope, false, "CART_SHOWCASE_BLOCK_KEY", ExpLoadedCartBlockLambda6(loadedData, finishViewState, cartViewState, onAction))
        }
        val outOfStockGoods = cartViewState.outOfStockGoods
        // The products block is shown when there is anything besides out-of-stock goods to list
        val hasProductsBlock = cartViewState.isVisibleWarningToTakePassport ||
            cartViewState.inStockGoods.isNotEmpty() ||
            cartViewState.isVisibleOrderRegulatoryNotice ||
            cartViewState.isCommentShown
        // Example: with isPromoVisible false and isAuth true this is false, so no trailing item
        // follows the products block and no promo or discount section is added further down.
        val hasPromoOrDiscount = isPromoVisible || !isAuth
        // Out-of-stock goods get a leading shared item and then a block with a null key, so that
        // block has no explicit item key.
        if (outOfStockGoods.isNotEmpty()) {
            scope.item(content = `ComposableSingletons$ExpLoadedCartBlockKt`.`_lambda$_1571578426`)
            lazyRectBackground(scope, false, null, ExpLoadedCartBlockLambda7(loadedData, finishViewState, cartViewState, onAction))
        }
        if (hasProductsBlock) {
            scope.item(content = `ComposableSingletons$ExpLoadedCartBlockKt`.`lambda$981165029`)
            lazyRectBackground(scope, false, "PRODUCTS_BLOCK_KEY", ExpLoadedCartBlockLambda8(cartViewState, productsCallback, onAction, finishViewState, loadedData, productCounts, productFlags))
            // The trailing item after the products block is added only when a promo or discount
            // section will follow it.
            if (hasPromoOrDiscount) {
                scope.item(content = `ComposableSingletons$ExpLoadedCartBlockKt`.`lambda$1405013098`)
            }
        } else if (hasPromoOrDiscount && outOfStockGoods.isNotEmpty()) {
            // With no products block but with out-of-stock goods shown, a different shared item
            // separates them from the promo or discount section. If neither list is shown, nothing
            // is inserted.
            scope.item(content = `ComposableSingletons$ExpLoadedCartBlockKt`.`_lambda$_1128474724`)
        }
        if (isPromoVisible) {
            // Example: a non-NONE variant with expCartRedesignPromocode true and
            // promocodeInputState true falls to the else branch, so the block that takes
            // focusRequester is shown instead of the highlighted one.
            if (finishViewState.highlightPromocodeVariant != CartFinishViewState.HighlightPromocodeVariant.NONE &&
                !(finishViewState.expCartRedesignPromocode && promocodeInputState.value)
            ) {
                // This is a plain item with the same CART_PROMOBLOCK_KEY as the other branch. The
                // branches are exclusive, so the key stays unique.
                scope.item(key = "CART_PROMOBLOCK_KEY", content = ExpLoadedCartBlockLambda9(finishViewState, onAction, promocodeInputState, promocodeState))
                // The coupon item appears only between the highlighted promo block and the
                // discount block, and only when the available-discounts coupon flag is set.
                if (availableDiscount.isShowAvailableDiscountsCoupon) {
                    scope.item(content = `ComposableSingletons$ExpLoadedCartBlockKt`.`_lambda$_791095090`)
                }
                lazyRectBackground(scope, false, "DISCOUNT_BLOCK_KEY", ExpLoadedCartBlockLambda10(finishViewState, onAction))
            } else {
                // The list scope itself is handed to this block along with the focus requester and
                // both promo-code flags.
                lazyRectBackground(scope, false, "CART_PROMOBLOCK_KEY", ExpLoadedCartBlockLambda11(finishViewState, onAction, scope, focusRequester, promocodeFlag, promocodeState))
            }
        }
        // Unauthorised users with no promo section still get the discount block. Reusing
        // DISCOUNT_BLOCK_KEY is safe here because the other item with that key is added only when
        // the promo section is visible.
        if (!isAuth && !isPromoVisible) {
            scope.item(key = "DISCOUNT_BLOCK_KEY", content = ExpLoadedCartBlockLambda12(finishViewState, onAction))
        }
        // Caller items are always appended last, after every cart block.
        extraItems.invoke(scope)
    }

    /**
     * Returns the header's column content, which runs when the header composes. It captures
     * lazyListScope so that it can add list items as well as column children.
     */
    private fun headerSection(lazyListScope: LazyListScope): @Composable ColumnScope.() -> Unit = {
        val state = finishViewState
        val limitsList = state.limitsList
        val isNonClickAreaNoPickupVisible = state.isNonClickAreaNoPickupVisible
        val isMissionUnavailableNonClickAreaVisible = state.isMissionUnavailableNonClickAreaVisible
        val isShopPricesNonClickAreaVisible = state.isShopPricesNonClickAreaVisible
        val tabSelectedAddress = state.cartViewState.tabSelectedAddress
        val missionsViewState = state.missionsViewState
        val expCartSwitchReceivingMethod = state.expCartSwitchReceivingMethod
        // Adds the limits items to the surrounding lazy list
        limitsBlock(lazyListScope, limitsList, context, loadedData.onBoardEditingLimitComposeState, loadedData.cornerRadius)
        if (state.aboutEditOrderViewState.isPromptVisible) {
            // The edit-order prompt is added as its own list item, not as a child of the header
            // column.
            lazyListScope.item(content = ScrollableBlockLambda23(onAction))
        }
        if (cartViewState.tabSelectedAddress.isVisible || expCartSwitchReceivingMethod) {
            key("CART_COMMENT_BLOCK_KEY") {
                // The missions tabs need both the switch-receiving-method flag and a non-null
                // missionsViewState. Otherwise the delivery tab is shown, including when only the
                // flag is set.
                if (expCartSwitchReceivingMethod && missionsViewState != null) {
                    CartMissionsTabsNew(onAction, state, missionsViewState)
                } else {
                    DeliveryTabFinish(onAction, tabSelectedAddress)
                }
            }
        }
        if (isShopPricesNonClickAreaVisible) {
            // Only one of the non-click areas is shown, checked in this order: shop prices, then
            // mission unavailable, then no pickup. Each is followed by medium spacing.
            ShopPricesNonClickArea(null)
            Spacer(Modifier.padding(LocalAppDimens.current.mediumSpacing))
        } else if (isMissionUnavailableNonClickAreaVisible) {
            MissionUnavailableNonClickArea()
            Spacer(Modifier.padding(LocalAppDimens.current.mediumSpacing))
        } else if (isNonClickAreaNoPickupVisible) {
            NonClickAreaShop()
            Spacer(Modifier.padding(LocalAppDimens.current.mediumSpacing))
        }
        if (state.isVisibleLimitsBlock) {
            // The 20dp gap appears only when nothing else was drawn above the limits block,
            // meaning no tab and no non-click area. Otherwise the height is 0dp.
            Spacer(
                Modifier.height(
                    if (!tabSelectedAddress.isVisible && !expCartSwitchReceivingMethod && !isNonClickAreaNoPickupVisible &&
                        !isMissionUnavailableNonClickAreaVisible && !isShopPricesNonClickAreaVisible
                    ) 20.dp else 0.dp
                )
            )
            key("CART_UPSELL_BLOCK_KEY") {
                val deliveryState = state.deliveryViewState()
                // remember keyed on onAction keeps the same click and dismiss callbacks across
                // recompositions, so LimitsBlock gets new instances only when onAction changes.
                val onClick = remember(onAction) { ExpLoadedCartBlockLambda19(onAction) }
                val onDismiss = remember(onAction) { ExpLoadedCartBlockLambda20(onAction) }
                LimitsBlock(deliveryState, limitAnimatableY, limitAnimatableAlpha, limitDismissed, onClick, onDismiss)
            }
            // The limits block is followed by padding equal to the tab bar elevation dimension.
            Spacer(Modifier.padding(LocalAppDimens.current.tabbarElevation))
        }
    }
}
