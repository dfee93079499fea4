/*
 * Wraps a TitleRow call with a fixed title and close callback, to be invoked later as a
 * composable.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composable

class TitleRowRestart(private val title: String, private val onClose: () -> Unit) {
    @Composable
    operator fun invoke() {
        TitleRow(text = title, onClose = onClose)
    }
}
