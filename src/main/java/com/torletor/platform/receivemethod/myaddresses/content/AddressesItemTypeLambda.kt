/*
 * Turns a list index into a content type by applying contentType to items[index].
 */
package com.torletor.platform.receivemethod.myaddresses.content

private class AddressesItemTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
