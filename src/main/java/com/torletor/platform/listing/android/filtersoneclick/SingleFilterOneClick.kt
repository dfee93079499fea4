/*
 * Chip state for a checkbox filter that is either on or off.
 */
package com.torletor.platform.listing.android.filtersoneclick

data class SingleFilterOneClick(
    override val key: String,
    val name: String,
    override val originalName: String,
    val selected: Boolean
) : FilterOneClick
