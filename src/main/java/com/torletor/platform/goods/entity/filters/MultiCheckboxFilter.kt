/*
 * Represents a filter with several values that can each be selected on their own.
 */
package com.torletor.platform.goods.entity.filters

data class MultiCheckboxFilter(
    override val key: String,
    override val type: FilterType,
    override val name: String,
    val values: List<MultiCheckboxValue>,
) : Filter {
    /**
     * One value of the filter; the selection helpers keep or clear it by its selected flag.
     */
    data class MultiCheckboxValue(
        val id: Int,
        val value: String,
        val total: Int,
        val selected: Boolean,
    )
}
