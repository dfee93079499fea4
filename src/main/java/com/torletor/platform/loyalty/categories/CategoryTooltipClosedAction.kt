/*
 * Handles the closing of a category description tooltip. It first sends an analytics effect
 * carrying the popup's category name, then clears the popup state that the category rows share.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.MutableState

import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopupState
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class CategoryTooltipClosedAction(
  private val effect: (CategoriesEffect.Analytics.CategoriesDescriptionTooltipClosed) -> Unit,
  private val popupState: CategoryDescriptionPopupState,
  private val tooltipState: MutableState<CategoryDescriptionPopupState?>
) : () -> Unit by({
  effect(
      CategoriesEffect.Analytics.CategoriesDescriptionTooltipClosed(
          categoryName = popupState.categoryName
      ))
  /**
   * Setting null hides the popup. This runs after the analytics call, which has already read the
   * name from its own popupState.
   */
  tooltipState.value = null
})
