/*
 * Turns a grid index into a content type by applying the function to items[index].
 */
package com.torletor.platform.forgottenitems.content

private class ForgottenItemsGridContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
