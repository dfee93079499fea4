/*
 * Click handler that forwards the Done intent to the given event callback each time it is invoked.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class DoneClickAction(
    private val onEvent: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onEvent(FiltersOneClickIntent.Done)
}
