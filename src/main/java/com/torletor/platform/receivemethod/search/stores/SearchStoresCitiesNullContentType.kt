/*
 * A content-type function that ignores its item and always returns null.
 */
package com.torletor.platform.receivemethod.search.stores

internal object SearchStoresCitiesNullContentType : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
