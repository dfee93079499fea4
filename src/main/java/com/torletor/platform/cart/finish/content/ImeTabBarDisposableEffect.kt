/*
 * Shaped like a DisposableEffect body: given the effect scope, it returns the result that
 * ImeTabBarVisibilityOnDispose builds from the visibility state and callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class ImeTabBarDisposableEffect(
 private val onVisibility: (Boolean) -> Unit,
 private val visible: MutableState<Boolean>,
) {

 operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
  return ImeTabBarVisibilityOnDispose(visible, onVisibility)
 }
}
