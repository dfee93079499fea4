/*
 * When invoked, sends an analytics effect saying that the description tooltip for the popup's
 * category was shown. Unlike the closing action, it does not change any popup state.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopupState
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class CategoryTooltipShownAction(
  private val effect: (CategoriesEffect.Analytics.CategoriesDescriptionTooltipShown) -> Unit,
  private val popupState: CategoryDescriptionPopupState
) : () -> Unit by({
  effect(
      CategoriesEffect.Analytics.CategoriesDescriptionTooltipShown(
          categoryName = popupState.categoryName
      ))
})
