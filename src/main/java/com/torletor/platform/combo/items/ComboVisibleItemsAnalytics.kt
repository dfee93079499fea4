package com.torletor.platform.combo.items

import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.combo.analytics.ComboDetailsSource

internal fun sendVisibleCombos(
    analytics: ComboAnalytics,
    state: ComboItemsState,
    source: ComboDetailsSource,
    version: String,
    name: String
) {
    val visibleComboIds = state.visibleComboIds
    val loadedPreviews = state.previews
    // One view event is sent per visible id that has both a preview and a loaded combo. Ids
    // missing either are skipped without an event.
    if (loadedPreviews.isEmpty() || visibleComboIds.isEmpty()) return

    visibleComboIds.forEach { id ->
        loadedPreviews.firstOrNull { it.comboId == id }?.takeIf { state.loadedCombos.containsKey(id) }?.let {
            analytics.viewCombo(
                source = source,
                version = version,
                name = name,
                comboId = id,
                comboName = it.title,
                goodIds = it.goodsIds,
            )
        }
    }
}
