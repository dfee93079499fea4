/*
 * No-argument click callback that forwards the Reset intent, as used by ClearButtonLabel's clear
 * action.
 */
package com.torletor.platform.catalog.filters.ui

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent

internal class ResetClick(private val onIntent: (GoodsFiltersIntent) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntent(GoodsFiltersIntent.Reset)
    }
}
