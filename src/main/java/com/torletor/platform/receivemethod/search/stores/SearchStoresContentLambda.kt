/*
 * Renders SearchStoresScreenContent for the given view model when invoked as a composable, and
 * holds only that model.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable

internal class SearchStoresContentLambda(
    private val model: SearchStoresViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchStoresScreenContent(model)
    }
}
