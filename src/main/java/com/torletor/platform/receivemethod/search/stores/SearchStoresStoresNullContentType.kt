/*
 * A content-type function for stores that ignores its item and always returns null.
 */
package com.torletor.platform.receivemethod.search.stores

internal object SearchStoresStoresNullContentType : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
