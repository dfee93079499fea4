/*
 * Before each frame is drawn, reads the root window insets and stores whether the IME is visible
 * into shared state.
 */
package com.torletor.platform.cart.finish.content

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class KeyboardVisibilityPreDrawListener(
    private val view: View,
    private val state: MutableState<Boolean?>
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val insets = ViewCompat.getRootWindowInsets(view)
        // Insets are null when the view is detached, which counts as hidden.
        val isVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
        state.value = isVisible
        return true
    }
}
