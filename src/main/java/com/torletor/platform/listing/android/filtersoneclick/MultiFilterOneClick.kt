/*
 * Chip state for a multi-choice filter, carrying its selected-value count.
 */
package com.torletor.platform.listing.android.filtersoneclick

data class MultiFilterOneClick(
    override val key: String,
    val name: String,
    override val originalName: String,
    val selectedCount: Int
) : FilterOneClick
