/*
 * Pairs per-row chip index lists with an integer hiddenCount.
 */
package com.torletor.platform.listing.android

internal data class MultilineChipsRowsResult(
    val chipRows: List<List<Int>>,
    val hiddenCount: Int,
)
