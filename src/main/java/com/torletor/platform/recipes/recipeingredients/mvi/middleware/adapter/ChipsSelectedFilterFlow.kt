/*
 * A Flow that, each time it is collected, collects its upstream through a
 * ChipsSelectedFilterCollector, so collectors see only Chips.Select values.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChipsSelectedFilterFlow<T>(
    private val upstream: Flow<T?>,
) : Flow<T?> {

    override suspend fun collect(
        collector: FlowCollector<T?>,
    ) {
        upstream.collect(ChipsSelectedFilterCollector(collector))
    }
}
