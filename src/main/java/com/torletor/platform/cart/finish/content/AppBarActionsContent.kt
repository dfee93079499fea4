/*
 * Compose adapter that stores the app bar's view state, effect callback, shared visibility state
 * and color, and forwards each of them unchanged to AppBarActions when it is invoked inside a row.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class AppBarActionsContent(
 private val viewState: CartFinishViewState,
 private val onEffect: (CartFinishEffect) -> Unit,
 private val visible: MutableState<Boolean>,
 private val color: Color,
) {

 @Composable
 operator fun invoke(scope: RowScope) {
  AppBarActions(
   viewState = viewState,
   onEffect = onEffect,
   visible = visible,
   color = color,
  )
 }
}
