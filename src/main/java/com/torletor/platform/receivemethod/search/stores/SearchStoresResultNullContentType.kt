/*
 * A content-type function for results that ignores its item and always returns null.
 */
package com.torletor.platform.receivemethod.search.stores

internal object SearchStoresResultNullContentType : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
