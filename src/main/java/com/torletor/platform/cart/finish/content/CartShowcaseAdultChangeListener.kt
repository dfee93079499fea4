package com.torletor.platform.cart.finish.content

/**
 * Accepts a material id and an adult flag and ignores both.
 */
internal object CartShowcaseAdultChangeListener : (String, Boolean) -> Unit {
    override fun invoke(materialId: String, isAdult: Boolean) = Unit
}
