/*
 * Holds what the combo carousel renders: carousel id and name, title, an optional background
 * colour string, item view states, an optional next-page item type and the adult-check flag.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.combo.items.ComboItemViewState

import com.torletor.platform.combo.items.NextPageLoadingUiType

internal data class ComboCarouselViewState(
    val carouselId: Int,
    val carouselName: String,
    val title: String,
    val backgroundColor: String?, // Background-color
    val items: List<ComboItemViewState>,
    val nextPageLoadingItemType: NextPageLoadingUiType?,
    val isAdultCheckPassed: Boolean,
)
