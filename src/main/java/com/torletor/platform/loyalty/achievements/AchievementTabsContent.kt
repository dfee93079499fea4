/*
 * Exposes the tab area as a BoxScope extension that passes the string pair unchanged to
 * TabsContent.
 */
package com.torletor.platform.loyalty.achievements

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.torletor.platform.loyalty.achievements.content.TabsContent

@Composable
internal fun BoxScope.AchievementTabsContent(pair: Pair<String, String?>) {
    TabsContent(pair)
}
