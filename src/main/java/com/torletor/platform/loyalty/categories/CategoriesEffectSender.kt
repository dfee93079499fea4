/*
 * Sends one fixed effect through the given callback when invoked, and classId picks which effect
 * it is.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class CategoriesEffectSender(
  private val classId: Int,
  private val function: (Any) -> Unit
) : () -> Unit by({
  /**
   * classId 0 sends FetchCategories, and any other value, negatives included, sends
   * CarouselSelectionShown.
   */
  when (classId) {
    0 -> function(CategoriesEffect.FetchCategories)
    else -> function(GoodsSearchEffect.CarouselSelectionShown)
  }
})
