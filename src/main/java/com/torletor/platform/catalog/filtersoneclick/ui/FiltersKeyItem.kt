/*
 * Returns the key that FiltersKeyLambda1 gives for the item at an index.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

internal class FiltersKeyItem(private val key: FiltersKeyLambda1, private val items: List<Any>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(items[index])
}
