/*
 * Registers a pre-draw listener that holds the view and the keyboard-visibility state, then
 * returns a dispose result built from that same view and listener.
 */
package com.torletor.platform.cart.finish.content

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class KeyboardStateDisposableEffect(
 private val view: View,
 private val isKeyboardVisible: MutableState<Boolean>,
) {

 operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
  // A new listener is created on each call, so each invocation adds one more registration.
  val listener = KeyboardPreDrawListener(view, isKeyboardVisible)
  view.viewTreeObserver.addOnPreDrawListener(listener)
  return KeyboardAsStateOnDispose(view, listener)
 }
}
