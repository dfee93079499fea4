package com.torletor.platform.cart.checkout.mvi

/**
 * Throwable keeps identity equality, so two errors are equal only when they share the same
 * instance.
 */
data class CheckoutEffectChangeAddressInfoSaveError(
    val hasFlatInputError: Boolean,
    val error: Throwable
) : CheckoutEffect.ChangeAddressInfo {
    override fun toString(): String = "Error(hasFlatInputError=$hasFlatInputError, error=$error)"
}
