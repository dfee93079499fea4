/*
 * Adapts a no-argument setter to a String callback; each call runs setter.
 */
package com.torletor.uikit.components

class CenterPartLambda2(
    val setter: () -> Unit,
) : (String) -> Unit {
    override fun invoke(s: String) {
        setter()
    }
}
