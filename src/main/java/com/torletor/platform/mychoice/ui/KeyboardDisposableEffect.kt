/*
 * Removes the wrapped pre-draw listener from the view's tree observer when a Compose disposable
 * effect ends, so the listener stops running.
 */
package com.torletor.platform.mychoice.ui

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult

class KeyboardDisposableEffect(
    private val view: View,
    private val listener: ViewTreeObserver.OnPreDrawListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
