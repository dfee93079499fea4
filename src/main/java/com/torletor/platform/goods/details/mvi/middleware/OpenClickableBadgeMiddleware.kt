/*
 * Turns clickable-badge effects into analytics events and navigation, and never emits an effect
 * back into the stream. Effects are filtered down to OpenClickableBadge, and each one is handled
 * inside flatMapLatest. Both variants record the same badge-press event, with item id, badge name
 * and deeplink, before navigating. BottomSheet opens the badge modal with BADGE as its source.
 * Deeplink either opens the action detail screen or hands the link to generic deeplink navigation.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods.ClickableBadgeArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.BadgeModalSource
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Handle tap on clickable badge, send analytic event and open bottom sheet or process deeplink.
 * Goods action deeplinks open the action detail screen directly.
 */
class OpenClickableBadgeMiddleware(
    private val analytics: GoodsAnalytics,
    private val router: Router,
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    override operator fun invoke(flow: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> {
        // All the work runs in the transform itself, before it returns an empty flow.
        // flatMapLatest cancels any still-running transform for an older effect once a newer
        // effect arrives.
        return flow.filterIsInstance<GoodsDetailsEffect.OpenClickableBadge>().flatMapLatest { effect ->
            when (effect) {
                is GoodsDetailsEffect.OpenClickableBadge.BottomSheet -> {
                    // The analytics event is sent before navigating, so it is recorded even if
                    // navigation then leaves the screen.
                    analytics.badgePressed(effect.itemId, effect.badgeName, effect.deeplink)
                    router.navigate(
                        GoodsNavigationCommand.OpenClickableBadge(
                            arguments = ClickableBadgeArguments(
                                deeplink = effect.deeplink,
                                modal = effect.modal,
                                itemId = effect.itemId,
                                badgeName = effect.badgeName,
                                source = BadgeModalSource.BADGE,
                            )
                        )
                    )
                }

                is GoodsDetailsEffect.OpenClickableBadge.Deeplink -> {
                    val deeplink = effect.deeplink
                    analytics.badgePressed(effect.itemId, effect.badgeName, deeplink)

                    if (GOODS_ACTION_DEEPLINK in deeplink) {
                        // The marker itself contains a slash, so a slash is always present here
                        // and this takes the text after the last one. For example,
                        // "x/action/detail/42" gives "42", while a link ending exactly in
                        // "action/detail" gives "detail".
                        val actionId = deeplink.substringAfterLast("/")
                        // A non-numeric or empty id, such as one after a trailing slash, becomes
                        // actionId 0 in the new arguments, while the legacy arguments receive the
                        // raw text.
                        router.navigate(
                            GoodsActionCommand.OpenActionDetail(
                                newArgs = ActionDetailsArguments(
                                    actionId = actionId.toIntOrNull() ?: 0,
                                    pageVisitSource = PageVisitSource.BADGE,
                                    place = GoodsActionPlace.PRODUCT_PAGE,
                                    widgetId = null,
                                    widgetName = null,
                                ),
                                legacyArgs = ActionDetailArguments(
                                    title = "",
                                    actionId = actionId,
                                ),
                            )
                        )
                    } else {
                        // Any link without the action marker is passed on unchanged, including the
                        // same link that a BottomSheet effect would carry.
                        router.navigate(GoodsNavigationCommand.OpenDeeplink(deeplink))
                    }
                }
            }
            // Returning an empty flow keeps this middleware side-effect only, adding nothing
            // downstream.
            emptyFlow<GoodsDetailsEffect>()
        }
    }

    private companion object {
        /**
         * Matched by containment at the Deeplink branch check, not as a full path.
         */
        const val GOODS_ACTION_DEEPLINK = "action/detail"
    }
}
