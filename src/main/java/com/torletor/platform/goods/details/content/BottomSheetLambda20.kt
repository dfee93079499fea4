/*
 * Lazy list item that shows the attribute name as a multicard title only when showTitle is true.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeViewState

internal class BottomSheetLambda20(
    private val showTitle: Boolean,
    private val state: MulticardAttributeViewState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // When false, the item stays in the list but draws nothing.
        if (showTitle) {
            MulticardTitle(title = state.name)
        }
    }
}
