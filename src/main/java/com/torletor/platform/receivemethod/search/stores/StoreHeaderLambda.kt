/*
 * Renders a Headers title header with the captured title as the content of a lazy list item.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.uikit.components.Headers

internal class StoreHeaderLambda(
    private val title: String
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Headers.Header(Headers.HeaderType.TitleHeader(title))
    }
}
