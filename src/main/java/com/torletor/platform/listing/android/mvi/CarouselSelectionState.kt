/*
 * Immutable UI state for one carousel selection: its name, color, goods and ids, plus a flag
 * telling whether it is still loading.
 */
package com.torletor.platform.listing.android.mvi

import com.torletor.platform.favorites.GoodsWithAnimation

data class CarouselSelectionState(
    val isLoading: Boolean,
    val selectionName: String?,
    val color: String?,
    val goods: List<GoodsWithAnimation>,
    val selectionId: Int?,
    val recommendationId: String?,
) {
    /**
     * Initial state before any data arrives: only the name and color are known, so loading is on,
     * goods are empty and both ids are null.
     */
    constructor(
        selectionName: String?,
        color: String?,
    ) : this(
        isLoading = true,
        selectionName = selectionName,
        color = color,
        goods = listOf(),
        selectionId = null,
        recommendationId = null,
    )
}
