package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

// Lazy list item drawing one product row placeholder; the index is not used.
internal fun previewCarcassItem(
    state: State<Color>,
): @Composable LazyItemScope.(Int) -> Unit = { _ ->
    PreviewCarcass(state)
}
