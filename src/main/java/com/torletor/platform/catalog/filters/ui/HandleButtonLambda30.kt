/*
 * Stores an intent handler and enabled flag and, when invoked inside composition, passes both
 * unchanged to HandleButton.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent

/**
 * Recomposition entry for [HandleButton].
 */
internal class HandleButtonLambda30(private val onIntent: (GoodsFiltersIntent) -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        HandleButton(
            onIntent,
            enabled,
        )
    }
}
