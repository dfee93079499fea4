/*
 * Renders one row of the categories lazy list. Invoked with a row index, it looks up the
 * CategoryItem at that position and hands it to CategoryContent. Every row receives the same
 * shared view state, loading colour, placeholder painter, description popup state and effect
 * callback, so a change to the popup state made from one row is seen by all rows.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopupState
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

/**
 * The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
 */
internal class CategoriesLoadedItemContent(
  private val items: List<CategoryItem>,
  private val viewState: CategoriesViewState,
  private val loadingColor: State<Color>,
  private val placeholder: Painter,
  private val descriptionPopupState: MutableState<CategoryDescriptionPopupState?>,
  private val effect: (CategoriesEffect) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit by({ index ->
  CategoryContent(
      viewState = viewState,
      item = items[index],
      loadingColor = loadingColor,
      placeholder = placeholder,
      descriptionPopupState = descriptionPopupState,
      effect = effect)
})
