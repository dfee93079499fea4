/*
 * Pre-draw callback that, before each frame, copies whether the IME inset is visible on the view's
 * root window into a Compose state, counting missing insets as hidden. It returns true so drawing
 * always proceeds.
 */
package com.torletor.platform.profile.loyaltyregistration.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class KeyboardVisibilityListener(
    private val view: View,
    private val isKeyboardVisible: MutableState<Boolean>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        isKeyboardVisible.value = ViewCompat.getRootWindowInsets(view)
            ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        return true
    }
}
