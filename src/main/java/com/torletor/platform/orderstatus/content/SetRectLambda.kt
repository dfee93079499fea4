/*
 * Builds a callback that stores each reported rectangle in the given dialog rect state, replacing
 * the one held before.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal fun setRect(
    dialogRectState: MutableState<Rect>,
): (Rect) -> Unit = { value -> dialogRectState.value = value }
