/*
 * Throttles an action so that it runs at most once per 400 ms window, and the composable helper
 * keeps one checker across recompositions.
 */
package com.torletor.uikit.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Determines if there was double click */
class DoubleClickChecker {
    var lastClickTimestamp = 0L
    val delay = 400L

    fun proceedWith(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        val lastClickDelay = currentTime - lastClickTimestamp
        // A rejected click leaves the timestamp unchanged, so the window counts from the last
        // accepted click. The first call always passes.
        if (lastClickDelay > delay) {
            lastClickTimestamp = currentTime
            action()
        }
    }
}

@Composable
fun rememberDoubleClickChecker() = remember { DoubleClickChecker() }
