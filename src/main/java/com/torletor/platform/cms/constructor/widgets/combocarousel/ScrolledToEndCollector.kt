/*
 * Flow collector that runs onScrolledToEnd for each true value and ignores false values.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import kotlinx.coroutines.flow.FlowCollector

internal class ScrolledToEndCollector(
    private val onScrolledToEnd: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            onScrolledToEnd.invoke()
        }
    }
}
