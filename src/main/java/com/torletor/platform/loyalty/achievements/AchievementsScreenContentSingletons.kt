/*
 * Holds the screen's list-item and tab composables as fields that are built once, so every
 * reference reads the same lambda object.
 */
package com.torletor.platform.loyalty.achievements

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of the achievements screen content, kept as single instances.
 */
internal object AchievementsScreenContentSingletons {
  @JvmField
  val largeSpacerItem: @Composable LazyItemScope.() -> Unit = { LargeSpacerItem() }

  @JvmField
  val categoriesTitleItem: @Composable LazyItemScope.() -> Unit = { CategoriesTitleItem() }

  @JvmField
  val tabsContent: @Composable BoxScope.(Pair<String, String?>) -> Unit = { pair -> AchievementTabsContent(pair) }

  @JvmField
  val sectionSpacerItem: @Composable LazyItemScope.() -> Unit = { SectionSpacerItem() }
}
