/*
 * Captures the arguments of a QuantityDiscount call so the call can be held as a composable
 * function value and replayed unchanged whenever it is invoked.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Invokable wrapper for [QuantityDiscount].
 */
private class QuantityDiscountComposable(
    private val modifier: Modifier,
    private val itemModifier: Modifier,
    private val title: String,
    private val items: List<Any>,
    private val selectedIndex: Int,
    private val onSelect: (index: Int, string: String) -> Unit,
    private val onChange: (index: Int, string: String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onSelect and onChange share the type (Int, String) -> Unit, so swapping them here would
        // compile while wiring the two callbacks backwards.
        QuantityDiscount(
            modifier,
            itemModifier,
            title,
            items,
            selectedIndex,
            onSelect,
            onChange
        )
    }
}
