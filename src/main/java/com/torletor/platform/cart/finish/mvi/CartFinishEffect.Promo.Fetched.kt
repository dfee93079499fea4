package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.cart.entity.CartPromoCode
import com.torletor.platform.cart.entity.PromocodeAction

/**
 * Both lists are nullable, so null and empty are distinct states for consumers.
 */
data class `CartFinishEffect$Promo$Fetched`(
    val cartPromocodeList: List<CartPromoCode>?,
    val promocodeActionList: List<PromocodeAction>?
) : CartFinishEffect {
    override fun toString(): String =
        "Fetched(cartPromocodeList=$cartPromocodeList, promocodeActionList=$promocodeActionList)"
}
