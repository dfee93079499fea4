/*
 * A no-argument callback that forwards FiltersOneClickIntent.Close; its effect is the same as
 * CloseAction's.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

class CloseTitleAction(
    private val onIntent: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(FiltersOneClickIntent.Close)
    }
}
