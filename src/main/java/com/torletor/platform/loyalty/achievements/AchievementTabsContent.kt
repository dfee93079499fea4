package com.torletor.platform.loyalty.achievements

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.torletor.platform.loyalty.achievements.content.TabsContent

/**
 * Forwards the star-projected pair unchanged; element types are not checked here.
 */
@Composable
internal fun BoxScope.AchievementTabsContent(pair: Pair<*, *>) {
    TabsContent(pair)
}
