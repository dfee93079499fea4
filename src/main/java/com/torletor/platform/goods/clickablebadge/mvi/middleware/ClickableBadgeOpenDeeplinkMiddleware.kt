/*
 * Handles OpenDeeplink effects by logging the redirect button press with data from the state flow
 * and closing the badge bottom sheet. It then routes the effect's deeplink either to an action
 * detail screen or to generic deeplink navigation. Like the bottom-sheet middleware, it returns an
 * empty flow, so its only work is analytics and router calls.
 */
package com.torletor.platform.goods.clickablebadge.mvi.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeEffect
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeState
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class ClickableBadgeOpenDeeplinkMiddleware(
    private val analytics: GoodsAnalytics,
    private val router: Router
) : (Flow<ClickableBadgeEffect>, Flow<ClickableBadgeState>) -> Flow<ClickableBadgeEffect> {

    override fun invoke(actions: Flow<ClickableBadgeEffect>, states: Flow<ClickableBadgeState>): Flow<ClickableBadgeEffect> =
        actions.filterIsInstance<ClickableBadgeEffect.OpenDeeplink>()
            .flatMapLatest {
                val state = states.first()
                // Analytics reports the state's deeplink, blank when null, rather than the
                // effect's deeplink, so the two values can differ.
                analytics.badgeRedirectBtnPressed(state.itemId, state.badgeName, state.deeplink.orEmpty(), state.source)
                // The dismissal is sent before either destination is opened.
                router.navigate(GoodsNavigationCommand.DismissClickableBadgeBottomSheet)
                if (it.deeplink.contains("action/detail")) {
                    // Takes the text after the last slash. For example, "…/action/detail/42" gives
                    // "42" and id 42, while a non-numeric tail such as "abc" gives id 0 and
                    // actionId stays "abc".
                    val actionId = it.deeplink.substringAfterLast("/")
                    val id = actionId.toIntOrNull() ?: 0
                    router.navigate(
                        GoodsActionCommand.OpenActionDetail(
                            ActionDetailsArguments(
                                id,
                                PageVisitSource.BADGE,
                                GoodsActionPlace.PRODUCT_PAGE,
                                null,
                                null
                            ),
                            ActionDetailArguments("", actionId)
                        )
                    )
                } else {
                    router.navigate(GoodsNavigationCommand.OpenDeeplink(it.deeplink))
                }
                emptyFlow()
            }
}
