/*
 * Click handler that forwards the Reset intent to the event callback on every invocation.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class ResetClickAction(
    private val onEvent: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = onEvent(FiltersOneClickIntent.Reset)
}
