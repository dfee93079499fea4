/*
 * Groups a selected chip id, a recommendation id and an item total, compared by data-class
 * equality.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

data class SelectionVisibleGeneration(
    val selectedChipId: String?,
    val recommendationId: String?,
    val totalItemsCount: Int,
)
