/*
 * Builds a chain of viewport coordinates: each viewport appends its own layout coordinates to the
 * list from enclosing viewports and provides the longer list to its content.
 */
package com.torletor.platform.cms.constructor.core.android

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Добавляет свои [LayoutCoordinates] в стек [cmsLocalViewportStack], оборачивает
 * [content] в [Box] и передаёт обновлённый стек вниз по дереву.
 */
@Composable
fun CmsConstructorViewport(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    var selfCoords: LayoutCoordinates? by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val parentStack = cmsLocalViewportStack.current
    // Until this box is first positioned, children get the parent list unchanged.
    val stack = remember(parentStack, selfCoords) {
        selfCoords?.let { parentStack + it } ?: parentStack
    }
    CompositionLocalProvider(cmsLocalViewportStack provides stack) {
        // The state write after layout triggers recomposition, so children then see a stack that
        // includes this viewport.
        Box(modifier = modifier.onGloballyPositioned { selfCoords = it }) {
            content()
        }
    }
}
