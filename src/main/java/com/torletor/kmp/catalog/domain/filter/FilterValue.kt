/*
 * One option of a value list, with its count and selection flag.
 */
package com.torletor.kmp.catalog.domain.filter

data class FilterValue(
    val id: Int,
    val value: String,
    val total: Int,
    val selected: Boolean,
)
