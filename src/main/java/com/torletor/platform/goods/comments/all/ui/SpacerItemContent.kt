/*
 * Emits a blank lazy-list item with a fixed height of 72 dp, with no data or state.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SpacerItemContent {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(72.dp))
    }
}
