package com.torletor.platform.cart.checkout.mvi

/**
 * equals matches by type, so every reference to this object compares equal.
 */
object CheckoutEffectCanAcceptEarlyChangedByRemoteData : CheckoutEffect {
    override fun equals(other: Any?): Boolean = this === other || other is CheckoutEffectCanAcceptEarlyChangedByRemoteData

    override fun hashCode(): Int = 726853445

    override fun toString(): String = "ChangedByRemoteData"
}
