/*
 * Carries a range filter's limits, its current selection with text forms, per-end revision
 * counters and whether reset is possible.
 */
package com.torletor.kmp.catalog.filters.range.publicstate

data class RangeFilterPublicState(
    val filterName: String,
    val min: Float,
    val max: Float,
    val from: Float,
    val to: Float,
    val fromText: String,
    val toText: String,
    val fromRevision: Int,
    val toRevision: Int,
    val canReset: Boolean,
)
