/*
 * Forwards the cart view state, effect callback, title and sticky visibility states, color and
 * back-button flag unchanged to Toolbar. The flag is fixed at construction, so changing it needs a
 * new instance.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartToolbarContent(
 private val viewState: CartFinishViewState,
 private val onEffect: (CartFinishEffect) -> Unit,
 private val titleVisible: MutableState<Boolean>,
 private val stickyVisible: MutableState<Boolean>,
 private val color: Color,
 private val showBack: Boolean,
) {

 @Composable
 operator fun invoke() {
  Toolbar(
   viewState = viewState,
   onEffect = onEffect,
   titleVisible = titleVisible,
   stickyVisible = stickyVisible,
   color = color,
   showBack = showBack,
  )
 }
}
