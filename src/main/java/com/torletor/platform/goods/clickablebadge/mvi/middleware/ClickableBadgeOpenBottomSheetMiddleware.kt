/*
 * Reacts to OpenBottomSheet effects by reporting that the badge modal was shown, using the item,
 * badge, deeplink and source from the state flow. It returns an empty flow, so it feeds no effects
 * back and only makes an analytics call.
 */
package com.torletor.platform.goods.clickablebadge.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeEffect
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class ClickableBadgeOpenBottomSheetMiddleware(
    private val analytics: GoodsAnalytics
) : (Flow<ClickableBadgeEffect>, Flow<ClickableBadgeState>) -> Flow<ClickableBadgeEffect> {

    override fun invoke(actions: Flow<ClickableBadgeEffect>, states: Flow<ClickableBadgeState>): Flow<ClickableBadgeEffect> =
        actions.filterIsInstance<ClickableBadgeEffect.OpenBottomSheet>()
            .flatMapLatest {
                // flatMapLatest cancels this block if a newer OpenBottomSheet arrives while the
                // state read is still suspended, so only the latest request is reported.
                val state = states.first()
                analytics.badgeModalShown(state.itemId, state.badgeName, state.deeplink.orEmpty(), state.source)
                emptyFlow()
            }
}
