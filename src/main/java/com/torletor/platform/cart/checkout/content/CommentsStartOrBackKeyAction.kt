package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.goods.availability.deliveryonly.DeliveryOnlySheetFragment

// Shared by two call sites: kind 0 starts applying the comments, any other kind reads the back navigation key.
private class CommentsStartOrBackKeyAction(
    private val target: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Here the target must be the effect callback, and the result is Unit.
            0 -> {
                (target as (CheckoutEffect) -> Unit).invoke(CheckoutEffect.Comments.Apply.Start)
                return Unit
            }
            else -> {
                // Target must be a DeliveryOnlySheetFragment. requireArguments throws when no
                // arguments are set, and a missing key gives an empty string.
                return (target as DeliveryOnlySheetFragment).requireArguments().getString("deliveryOnlyBackNavigationScreenKey", "")
            }
        }
    }
}
