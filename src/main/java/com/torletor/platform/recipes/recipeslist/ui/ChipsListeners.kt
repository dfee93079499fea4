/*
 * Holds the callback invoked when a chip item is selected.
 */
package com.torletor.platform.recipes.recipeslist.ui

class ChipsListeners(
    val onChipsSelect: (ChipsViewState.ChipsItem) -> Unit
)
