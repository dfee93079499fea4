/*
 * Setter callback that writes each Boolean it receives into the captured MutableState.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.MutableState

class GoodsFiltersScreenContentLambda20(
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        state.value = it
    }
}
