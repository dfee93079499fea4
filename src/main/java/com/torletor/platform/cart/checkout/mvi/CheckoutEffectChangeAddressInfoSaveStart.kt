package com.torletor.platform.cart.checkout.mvi

/**
 * This object has no toString override, so logs show the default class name and hash.
 */
object CheckoutEffectChangeAddressInfoSaveStart : CheckoutEffect.ChangeAddressInfo
