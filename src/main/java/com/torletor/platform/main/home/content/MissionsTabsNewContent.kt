/*
 * Wraps MissionsTabsNew in an invokable composable and passes the action callback, the full home
 * state and the change callback in that order.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

import com.torletor.platform.main.home.HomeViewState

class MissionsTabsNewContent(
    private val onAction: (Any) -> Unit,
    private val state: HomeViewState,
    private val onChange: (Any) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MissionsTabsNew(onAction, state, onChange)
    }
}
