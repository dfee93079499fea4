/*
 * Effect cleanup that removes the given pre-draw listener from the view's tree observer when the
 * effect is disposed.
 */
package com.torletor.platform.cart.finish.content

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

private class KeyboardListenerDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnPreDrawListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
