/*
 * Sealed base for panel chips: key identifies a filter, originalName keeps its full name.
 */
package com.torletor.platform.listing.android.filtersoneclick

sealed interface FilterOneClick {
    val key: String
    val originalName: String
}
