/*
 * Returns a fresh mutable float state starting at 0f, not shared between calls.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

private fun FloatStateFactoryFun(): MutableFloatState = mutableFloatStateOf(0f)
