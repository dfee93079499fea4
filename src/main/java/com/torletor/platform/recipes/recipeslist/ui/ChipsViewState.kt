/*
 * Holds the chips row state: visibility, loading and selection-in-progress flags, plus items
 * pairing an id with ChipsData.
 */
package com.torletor.platform.recipes.recipeslist.ui

import com.torletor.uikit.components.ChipsData

class ChipsViewState(
    val isChipsVisible: Boolean,
    val isChipsLoading: Boolean,
    val chipsSelectingInProcess: Boolean,
    val chipsItems: List<ChipsItem>,
) {
    class ChipsItem(
        val chipsId: String,
        val chips: ChipsData,
    )
}
