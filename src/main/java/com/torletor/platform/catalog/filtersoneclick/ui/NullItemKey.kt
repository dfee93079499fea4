/*
 * Returns null for every argument, whatever is passed in.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? = null
}
