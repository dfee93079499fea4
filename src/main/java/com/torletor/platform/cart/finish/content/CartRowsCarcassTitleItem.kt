package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

// Lazy list item drawing the title placeholder of the carcass block.
internal fun titleCarcassItem(
    state: State<Color>,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .height(20.dp)
            .width(86.dp)
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 0.dp
            )
            .background(
                state.value,
                LocalAppShapes.current.buttonShape
            ),
    )
}
