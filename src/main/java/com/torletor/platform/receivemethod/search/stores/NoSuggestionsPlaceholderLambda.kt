/*
 * Renders NoSuggestionsStoresPlaceholder as a parameterless composable function object that
 * captures no state.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable

internal class NoSuggestionsPlaceholderLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NoSuggestionsStoresPlaceholder()
    }
}
