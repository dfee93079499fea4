/*
 * Pairs a store legend with optional image bytes for it.
 */
package com.torletor.platform.useraddress.data

data class LegendImageWrapper(
    val storeLegend: StoreLegend,
    val imageBytes: List<Byte>?,
)
