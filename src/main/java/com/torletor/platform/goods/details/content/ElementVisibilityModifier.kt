/*
 * Reports whether an element overlaps its parent's height range. It recomputes on every global
 * layout and calls the callback only when that flag changes.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

/**
 * Отслеживает видимость элемента и передаёт её в [onVisibilityChanged] при каждом изменении.
 */
internal fun Modifier.isElementVisible(
    onVisibilityChanged: (Boolean) -> Unit
): Modifier = composed {
    val isVisible = remember {
        derivedStateOf { mutableStateOf(false) }
    }
    // Keyed on the flag, this effect restarts only when visibility flips. It also runs once with
    // false on first composition.
    LaunchedEffect(isVisible.value.value) {
        onVisibilityChanged(isVisible.value.value)
    }
    onGloballyPositioned { coordinates ->
        val windowSize = coordinates.parentCoordinates?.size?.height?.toFloat() ?: Float.MAX_VALUE
        val currentTop = coordinates.positionInWindow().y
        val currentOver = currentTop + coordinates.size.height
        // Visible means some part lies between 0 and the parent height. With parent 800, top 790
        // and height 40, the element is visible; with top -50 and height 40, its bottom is -10, so
        // it is not.
        val currentVisible = windowSize > currentTop && currentOver > 0
        isVisible.value.value = currentVisible
    }
}
