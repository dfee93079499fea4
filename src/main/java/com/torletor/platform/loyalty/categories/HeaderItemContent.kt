/*
 * Renders the header row of the categories lazy list by passing the captured view state and
 * loading colour to HeaderContent.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class HeaderItemContent(
  private val viewState: CategoriesViewState,
  private val loadingColor: State<Color>
) : @Composable LazyItemScope.() -> Unit by({
  HeaderContent(
      viewState = viewState,
      loadingColor = loadingColor)
})
