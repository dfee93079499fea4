package com.torletor.uikit.components.productpreview.horizontal

/**
 * Throws away its argument. Passing it where a String callback is expected makes that callback do
 * nothing.
 */
private class NoopStringLambda : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
