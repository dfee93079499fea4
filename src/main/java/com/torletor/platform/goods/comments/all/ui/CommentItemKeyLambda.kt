/*
 * Builds a list key by passing an index and its item to key.
 */
package com.torletor.platform.goods.comments.all.ui

internal class CommentItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<@JvmSuppressWildcards Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
