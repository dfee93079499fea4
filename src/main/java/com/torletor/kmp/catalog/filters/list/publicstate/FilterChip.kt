/*
 * One filter chip's id, label, and selected and pinned flags, as immutable data.
 */
package com.torletor.kmp.catalog.filters.list.publicstate

data class FilterChip(
    val id: Int,
    val text: String,
    val isSelected: Boolean,
    val isPinned: Boolean
)
