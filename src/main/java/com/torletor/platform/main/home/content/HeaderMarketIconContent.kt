/*
 * Wraps HeaderMarketIcon in an invokable composable and passes it the missions state and the
 * showIcon flag unchanged.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

import com.torletor.platform.main.home.HomeViewState

class HeaderMarketIconContent(
    private val state: HomeViewState.MissionsViewState,
    private val showIcon: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HeaderMarketIcon(state, showIcon)
    }
}
