/*
 * Captures a CartState.RightContent and its fourteen companion arguments, so the Compose runtime
 * can call RightContent again with exactly these values when its scope is recomposed.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.common.viewstates.CartState

/**
 * changed and changed1 are flag words, not RightContent parameters; they go after the composer in
 * the call below.
 */
class StickyBottomButtonsLambda3(
    val content: CartState.RightContent,
    val onShowCartClick: () -> Unit,
    val onExpandCartClick: () -> Unit,
    val onCollapseCartClick: () -> Unit,
    val onSelectCartClick: () -> Unit,
    val onDeselectCartClick: () -> Unit,
    val showSelectable: Boolean,
    val selectButtonText: String,
    val onAcceptSelectCartClick: () -> Unit,
    val onDeclineSelectCartClick: () -> Unit,
    val onCreateTaskButtonClick: () -> Unit,
    val createTaskButton: (Any?) -> Unit,
    val showIgnoreButton: Boolean,
    val showSearchProductsButton: Boolean,
    val onSearchProductsButtonClick: () -> Unit,
    val changed: Int,
    val changed1: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    // Arguments go in the same order as the properties, then the composer, then changed with its
    // low bit set and changed1, each through updateChangedFlags; reordering any of the fifteen
    // would hand a value to the wrong parameter.
    RightContent(
      content,
      onShowCartClick,
      onExpandCartClick,
      onCollapseCartClick,
      onSelectCartClick,
      onDeselectCartClick,
      showSelectable,
      selectButtonText,
      onAcceptSelectCartClick,
      onDeclineSelectCartClick,
      onCreateTaskButtonClick,
      createTaskButton,
      showIgnoreButton,
      showSearchProductsButton,
      onSearchProductsButtonClick,
      composer,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1)
      )
  }
}
