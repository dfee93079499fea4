/*
 * Represents a numeric range filter; it counts as selected once selectedMin or selectedMax differs
 * from min or max.
 */
package com.torletor.platform.goods.entity.filters

data class RangeFilter(
    override val key: String,
    override val type: FilterType,
    override val name: String,
    val min: Float,
    val max: Float,
    val selectedMin: Float,
    val selectedMax: Float,
) : Filter
