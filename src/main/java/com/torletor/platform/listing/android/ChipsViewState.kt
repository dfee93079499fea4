/*
 * Immutable display state of a chip row: its items plus visibility, loading, selecting, multiline
 * and expand flags.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.ChipsData

data class ChipsViewState(
    val isChipsVisible: Boolean,
    val isChipsLoading: Boolean,
    val chipsItems: List<ChipsItem>,
    val chipsSelectingInProcess: Boolean,
    val isMultilineChipsEnabled: Boolean,
    val isExpand: Boolean
) {
    /**
     * One chip: a string id, its display data and a selected flag.
     */
    data class ChipsItem(
        val chipsId: String,
        val chips: ChipsData,
        val isSelected: Boolean
    )
}
