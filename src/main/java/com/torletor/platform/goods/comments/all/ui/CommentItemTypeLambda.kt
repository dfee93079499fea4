/*
 * Reports a null content type for every index, after reading items[index].
 */
package com.torletor.platform.goods.comments.all.ui

internal class CommentItemTypeLambda(
    private val items: List<@JvmSuppressWildcards Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
