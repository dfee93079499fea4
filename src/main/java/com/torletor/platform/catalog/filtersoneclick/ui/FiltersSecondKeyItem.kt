/*
 * Returns the key FiltersKeyLambda2 computes for the item at an index.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

internal class FiltersSecondKeyItem(private val key: FiltersKeyLambda2, private val items: List<Any>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(items[index])
}
