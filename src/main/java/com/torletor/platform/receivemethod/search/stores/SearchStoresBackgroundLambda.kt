/*
 * Draws the default application background and places a SearchStoresBodyLambda, built from the
 * same state and callback, inside it as content.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable

import com.lansatec.core.ui.components.DefaultApplicationBackground

internal class SearchStoresBackgroundLambda(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DefaultApplicationBackground(
            content = SearchStoresBodyLambda(
                state,
                function
            )
        )
    }
}
