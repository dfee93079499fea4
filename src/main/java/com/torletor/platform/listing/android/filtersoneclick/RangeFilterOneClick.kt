/*
 * Chip state for a range filter, with a selection flag and informer text.
 */
package com.torletor.platform.listing.android.filtersoneclick

data class RangeFilterOneClick(
    override val key: String,
    val name: String,
    override val originalName: String,
    val isSelected: Boolean,
    val selectedInformerText: String
) : FilterOneClick
