package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.PromoLoadingState

class ExpLoadedCartBlockLambda10(
    private val state: CartFinishViewState,
    private val onAction: (CartFinishBottomSheetAction) -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val promoLoadingState = state.promoLoadingState
        val discountBlockViewState = state.availableDiscount
        // An authorised user's discount block is absent while promo loading is DEFAULT. The 12 dp
        // gap follows it only when the coupon is shown.
        if (promoLoadingState != PromoLoadingState.DEFAULT || !discountBlockViewState.isAuth) {
             DiscountBlock(discountBlockViewState, onAction)
             if (discountBlockViewState.isShowAvailableDiscountsCoupon) {
                 Spacer(Modifier.height(12.dp))
             }
        }
    }
}
