package com.torletor.uikit.components

/**
 * Usable wherever a String callback is required but nothing should happen.
 */
internal class CenterPartLambda25 : Function1<String, Unit> {
    // Ignores the given value.
    override fun invoke(styles: String) {
    }
}
