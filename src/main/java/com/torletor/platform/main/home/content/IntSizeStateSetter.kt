/*
 * Returns a size callback that writes each reported size into the given state.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private fun IntSizeStateSetterFun(state: MutableState<IntSize>): (IntSize) -> Unit = { size -> state.value = size }
