/*
 * Keeps a Compose state in step with the soft keyboard by reading the view's root window insets
 * each time its tree is about to draw.
 */
package com.torletor.platform.mychoice.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Updates [isKeyboardOpen] with the IME visibility before each draw. */
class MyChoiceScreenContentLambda12(
    private val view: View,
    private val isKeyboardOpen: MutableState<Boolean>,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val insets = ViewCompat.getRootWindowInsets(view)
        // Null insets, as before the view is attached, count as a closed keyboard.
        isKeyboardOpen.value = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())
        return true
    }
}
