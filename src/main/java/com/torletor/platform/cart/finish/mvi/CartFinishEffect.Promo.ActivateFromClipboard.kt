package com.torletor.platform.cart.finish.mvi

object `CartFinishEffect$Promo$ActivateFromClipboard` : CartFinishEffect {
    override fun equals(other: Any?): Boolean = other is `CartFinishEffect$Promo$ActivateFromClipboard`

    override fun hashCode(): Int = -1710358803

    override fun toString(): String = "ActivateFromClipboard"
}
