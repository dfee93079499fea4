/*
 * Builds a callback that stores each reported size in the given mutable state, replacing the value
 * held before.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal fun setIntSize(
    containerSize: MutableState<IntSize>,
): (IntSize) -> Unit = { value -> containerSize.value = value }
