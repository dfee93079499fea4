/*
 * Represents an on/off filter whose state is the selected flag.
 */
package com.torletor.platform.goods.entity.filters

data class CheckboxFilter(
    override val key: String,
    override val name: String,
    override val type: FilterType,
    val selected: Boolean,
) : Filter
