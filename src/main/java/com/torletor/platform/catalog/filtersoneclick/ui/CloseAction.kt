/*
 * A no-argument callback that sends FiltersOneClickIntent.Close each time it is invoked.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

class CloseAction(
    private val onIntent: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(FiltersOneClickIntent.Close)
    }
}
