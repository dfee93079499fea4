/*
 * Composable slot that renders SuccessContent with the captured view state, loading colour, effect
 * callback and nested content slot, in that order.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class SuccessContentSlot(
  private val viewState: CategoriesViewState,
  private val loadingColor: State<Color>,
  private val effect: (CategoriesEffect) -> Unit,
  private val content: @Composable () -> Unit
) : @Composable () -> Unit by({
  SuccessContent(viewState, loadingColor, effect, content)
})
