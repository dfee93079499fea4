/*
 * Content type lambda for lazy items that returns null for every index and ignores items.
 */
package com.torletor.platform.catalog.filterparameters.ui

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

internal class ItemsKeyNullLambda(
    private val items: List<CheckboxViewState>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = null
}
