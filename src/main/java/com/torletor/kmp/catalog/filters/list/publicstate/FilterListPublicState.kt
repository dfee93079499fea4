/*
 * Immutable snapshot of the filter list: its rows, whether reset is allowed, and a range revision
 * number.
 */
package com.torletor.kmp.catalog.filters.list.publicstate

data class FilterListPublicState private constructor(
    val items: ArrayList<FilterListItem>,
    val canReset: Boolean,
    val rangeRevision: Int,
) {

    /**
     * Takes rangeRevision first and only reorders the arguments into the private primary
     * constructor.
     */
    constructor(
        rangeRevision: Int,
        items: ArrayList<FilterListItem>,
        canReset: Boolean,
    ) : this(items, canReset, rangeRevision)
}
