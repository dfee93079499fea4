/*
 * Common type for applied-filter events, each addressed to a screen by its UUID.
 */
package com.torletor.platform.listing.android.repository

sealed interface AppliedFiltersData {
    val targetScreenUuid: String
}
