/*
 * Starts the badge visibility analytics effect for the given list state and badge list, and
 * forwards analytics calls to onAnalytics.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

class ImageBlockLambda10(
    val state: LazyListState,
    val list: ImmutableList<*>,
    val onAnalytics: (Any?, Any?) -> Unit,
    changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VisibleBadgesAnalyticsLaunchedEffect(state, list, onAnalytics)
    }
}
