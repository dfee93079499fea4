package com.torletor.platform.cart.finish.content

/**
 * Builds a key from an index by passing it and items[index] to key.
 */
internal class LoadedCartKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
