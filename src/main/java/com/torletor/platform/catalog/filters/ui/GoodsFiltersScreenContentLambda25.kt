/*
 * Back handler that sends GoodsFiltersIntent.Back to the intent sink on each call.
 */
package com.torletor.platform.catalog.filters.ui

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent

class GoodsFiltersScreenContentLambda25(
    private val onIntent: (GoodsFiltersIntent) -> Unit
) : Function0<Unit> {
    override fun invoke() = onIntent(GoodsFiltersIntent.Back)
}
