/*
 * Creates a new mutable int state at 0, separate on each call.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private fun IntStateFactoryFun(): MutableIntState = mutableIntStateOf(0)
