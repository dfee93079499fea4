/*
 * Compose disposal handle that unregisters a pre-draw listener from a view's tree observer when
 * the effect that added it leaves composition.
 */
package com.torletor.platform.profile.loyaltyregistration.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class KeyboardListenerDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnPreDrawListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
