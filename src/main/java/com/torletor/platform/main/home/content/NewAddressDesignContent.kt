/*
 * Wraps NewAddressDesign in an invokable composable that renders the missions state with the
 * action and change callbacks fixed at construction.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

import com.torletor.platform.main.home.HomeViewState

class NewAddressDesignContent(
    private val state: HomeViewState.MissionsViewState,
    private val onAction: (Any) -> Unit,
    private val onChange: (Any) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NewAddressDesign(state, onAction, onChange)
    }
}
