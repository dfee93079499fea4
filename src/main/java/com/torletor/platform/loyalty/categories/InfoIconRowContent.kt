package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class InfoIconRowContent(
    private val state: CategoriesViewState,
    private val effect: (CategoriesEffect.Analytics.CategoriesTutorialShown) -> Unit
) : @Composable RowScope.() -> Unit by({
  /**
   * The icon shows only for the top-bar tutorial, and only once loading has finished without a
   * fullscreen error.
   */
  if (state.tutorialType == TutorialType.ICON_ON_TOP_BAR && !state.isContentLoading &&
      !state.isLoading && state.fullscreenError == null
  ) {
    InfoIcon(onClick = { effect(CategoriesEffect.Analytics.CategoriesTutorialShown.OnInfoIcon) })
  }
})
