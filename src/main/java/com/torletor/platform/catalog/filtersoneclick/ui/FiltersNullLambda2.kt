/*
 * Ignores its argument and always returns null, whatever item it gets.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

internal object FiltersNullLambda2 : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? = null
}
