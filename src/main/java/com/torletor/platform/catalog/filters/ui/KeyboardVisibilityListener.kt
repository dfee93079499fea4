/*
 * Keeps a Compose boolean in step with whether the soft keyboard is shown, checking the root
 * insets before each draw of the view tree.
 */
package com.torletor.platform.catalog.filters.ui

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pre-draw listener that mirrors root window IME visibility into state.
 */
internal class KeyboardVisibilityListener(
    private val view: View,
    private val isVisible: MutableState<Boolean>,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val insets = ViewCompat.getRootWindowInsets(view)
        // Insets are null while the view is detached, which counts as hidden.
        isVisible.value = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
        return true
    }
}
