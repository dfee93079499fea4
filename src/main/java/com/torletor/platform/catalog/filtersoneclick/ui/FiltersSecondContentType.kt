/*
 * Looks up the item at an index and returns what contentType yields for it.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

internal class FiltersSecondContentType(
    private val contentType: Any.() -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
