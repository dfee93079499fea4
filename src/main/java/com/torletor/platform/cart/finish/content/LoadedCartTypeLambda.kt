package com.torletor.platform.cart.finish.content

/**
 * Returns null for any index within items; other indexes throw.
 */
internal class LoadedCartTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
