package com.torletor.platform.cart.checkout.mvi

/**
 * The log text is just "Success" and does not name the address save effect.
 */
object CheckoutEffectChangeAddressInfoSaveSuccess : CheckoutEffect.ChangeAddressInfo {
    override fun equals(other: Any?): Boolean = this === other || other is CheckoutEffectChangeAddressInfoSaveSuccess

    override fun hashCode(): Int = -317412997

    override fun toString(): String = "Success"
}
