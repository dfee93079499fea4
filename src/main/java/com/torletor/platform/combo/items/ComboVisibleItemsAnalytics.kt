/*
 * Sends one view analytics event for each visible combo that has both a preview and loaded data,
 * tagged with the given source and carousel details.
 */
package com.torletor.platform.combo.items

import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.combo.analytics.ComboDetailsSource

internal fun ComboAnalytics.sendVisibleCombos(
    comboItems: ComboItemsState,
    source: ComboDetailsSource?,
    comboCarouselId: String?,
    comboCarouselName: String?
) {
    val state = comboItems
    val visibleComboIds = state.visibleComboIds
    val loadedPreviews = state.previews
    if (loadedPreviews.isEmpty() || visibleComboIds.isEmpty()) return

    visibleComboIds.forEach { id ->
        loadedPreviews.firstOrNull { it.comboId == id }?.takeIf { state.loadedCombos.containsKey(id) }?.let {
            viewCombo(
                source = source,
                carouselId = comboCarouselId,
                carouselName = comboCarouselName,
                comboId = id,
                comboName = it.title,
                itemIds = it.goodsIds,
            )
        }
    }
}
