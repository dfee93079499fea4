/*
 * Composes the promo and discount part of the cart-finish list inside a ColumnScope. Under a fixed
 * key, state.expCartRedesignPromocode picks one of two layouts: NewPromoBlock with a
 * LaunchedEffect tied to the focus flag, loading state and activation, or the legacy PromoBlock
 * between spacers. After that it may append a discounts-coupon item to the enclosing
 * LazyListScope. It then draws the discount block under its own key, using the same visibility
 * rule as ExpLoadedCartBlockLambda10. promoFocusRequested and requester are shared with the effect
 * helper, which receives both.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.PromoLoadingState
import com.torletor.platform.view.state.android.onFullyVisible
import com.torletor.uikit.LocalAppDimens

/**
 * listScope is the enclosing list's scope and is used only to append the coupon item.
 * isPromoCompact reaches only NewPromoBlock.
 */
class ExpLoadedCartBlockLambda11(
    private val state: CartFinishViewState,
    private val onAction: (CartFinishBottomSheetAction) -> Unit,
    private val listScope: LazyListScope,
    private val requester: FocusRequester,
    private val isPromoCompact: Boolean,
    private val promoFocusRequested: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val expCartRedesignPromocode = state.expCartRedesignPromocode
        val promocode = state.promocode
        val promoLoadingState = state.promoLoadingState
        val promoViewState = state.promoAndPointsViewState.promoViewState
        val discountBlockViewState = state.availableDiscount
        val isShowAvailableDiscountsCoupon = discountBlockViewState.isShowAvailableDiscountsCoupon
        // key ties this group's composition identity to the string rather than to its position, so
        // its remembered values survive changes in what is composed before it.
        key("CART_PROMOBLOCK_KEY") {
            val modifier = Modifier
                    .fillMaxWidth()
                    .onFullyVisible(kotlin.run {
                        // A new visibility callback is created only when state or onAction
                        // changes.
                        remember(state, onAction) {
                            ExpLoadedCartBlockLambda22(state, onAction)
                        }
                    })
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                if (expCartRedesignPromocode) {
                    NewPromoBlock(
                        state.deliveryType,
                        Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                        promocode,
                        promoViewState,
                        promoLoadingState,
                        requester,
                        state.isShowTinyMorePromo,
                        onAction,
                        isPromoCompact
                    )
                    // Reading .value here subscribes this composable to the flag, so flipping it
                    // recomposes and relaunches the effect below.
                    val value = promoFocusRequested.value
                    // The effect is cancelled and relaunched when the focus flag,
                    // promoLoadingState or promocode.isActivated changes. The remembered block is
                    // keyed on state, but a new block is picked up only at the next relaunch, not
                    // by itself.
                    LaunchedEffect(
                        value,
                        promoLoadingState,
                        promocode.isActivated,
                        remember(state) { ExpLoadedCartBlockPromoEffect(state, promoFocusRequested, requester) }
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The legacy layout adds smallSpacing above the promo block and 12 dp
                        // below it. The redesigned layout adds neither.
                        Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))
                        PromoBlock(
                            true,
                            promoViewState,
                            promoLoadingState,
                            true,
                            state.isShowTinyMorePromo,
                            state.isShowMorePromo,
                            onAction
                        )
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }
        // The same flag both adds the coupon item and adds the 12 dp gap after the discount block.
        // For an authorised user with loading DEFAULT and the flag true, the coupon item is added
        // but neither the discount block nor its gap is drawn.
        if (isShowAvailableDiscountsCoupon) {
            listScope.item(content = ComposableSingletonsExpLoadedCartBlockKt.discountsCouponItem)
        }
        key("DISCOUNT_BLOCK_KEY") {
            // Same rule as the promo-only layout: hidden from an authorised user while loading is
            // DEFAULT, and the gap only when the coupon shows.
            if (promoLoadingState != PromoLoadingState.DEFAULT || !discountBlockViewState.isAuth) {
                DiscountBlock(discountBlockViewState, onAction)
                if (isShowAvailableDiscountsCoupon) {
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}
