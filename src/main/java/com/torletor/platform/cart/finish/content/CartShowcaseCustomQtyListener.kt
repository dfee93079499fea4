package com.torletor.platform.cart.finish.content

/**
 * Accepts a material number string and does nothing with it.
 */
internal object CartShowcaseCustomQtyListener : (String) -> Unit {
    override fun invoke(materialNumber: String) = Unit
}
